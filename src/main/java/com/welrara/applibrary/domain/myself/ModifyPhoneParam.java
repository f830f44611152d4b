/*
 * Lombok bean with a new mobile number and two separate verification codes, besides whatever
 * BaseParam adds.
 */
package com.welrara.applibrary.domain.myself;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class ModifyPhoneParam extends BaseParam {
    /**
     * 新手机号
     */
    private String new_mobile;
    /**
     * 验证码
     */
    private String code;

    /**
     * 新手机获取的验证码
     */
    private String new_mobile_code;
}
