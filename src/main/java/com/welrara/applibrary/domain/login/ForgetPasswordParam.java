package com.welrara.applibrary.domain.login;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * 忘记密码：same four fields as RegisterParam.
 */
@Data
public class ForgetPasswordParam extends BaseParam {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 短信验证码
     */
    private String code;
    /**
     * 新密码
     */
    private String password;
    /**
     * 确认新密码
     */
    private String password_confirmation;
}
