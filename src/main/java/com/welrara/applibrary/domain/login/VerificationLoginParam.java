package com.welrara.applibrary.domain.login;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * 验证码登录
 */
@Data
public class VerificationLoginParam extends BaseParam {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 短信验证码
     */
    private String code;
}
