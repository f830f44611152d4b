package com.welrara.applibrary.domain.login;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * 第三方登录后绑定手机号
 */
@Data
public class ThirdLoginParam extends BaseParam {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 短信验证码
     */
    private String code;
    /**
     * 第三方账号ID
     */
    private String openid;
}
