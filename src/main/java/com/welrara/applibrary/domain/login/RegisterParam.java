package com.welrara.applibrary.domain.login;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * 注册
 */
@Data
public class RegisterParam extends BaseParam {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 短信验证码
     */
    private String code;
    /**
     * 密码
     */
    private String password;
    /**
     * 确认密码
     */
    private String password_confirmation;
}
