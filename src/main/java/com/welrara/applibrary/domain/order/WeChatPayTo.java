/*
 * Holds WeChat payment fields as strings, serializable, with Lombok-generated accessors.
 */
package com.welrara.applibrary.domain.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class WeChatPayTo implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson maps this field to the JSON key package, a Java keyword that cannot be a field name.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
}
