package com.welrara.applibrary.domain.login;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * 密码登录
 */
@Data
public class LoginParam extends BaseParam {
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 密码
     */
    private String password;
}
