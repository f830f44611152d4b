package com.welrara.applibrary.domain.login;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * 获取短信验证码
 */
@Data
public class VerificationParam extends BaseParam {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 验证码用途：1 注册，7 忘记密码
     */
    private int type;
}
