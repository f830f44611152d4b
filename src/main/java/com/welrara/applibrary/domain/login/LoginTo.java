/*
 * Holds only the token that a login response carries.
 */
package com.welrara.applibrary.domain.login;

import lombok.Data;

/**
 * 登录结果
 */
@Data
public class LoginTo {
    private String token;
}
