/*
 * Lombok bean pairing a mobile number with an int type code, extending BaseParam.
 */
package com.welrara.applibrary.domain.myself;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class ModifyTypeParam extends BaseParam {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 类型
     */
    private int type;


}
