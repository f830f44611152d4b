package com.welrara.applibrary.domain.login;

import lombok.Data;

/**
 * 第三方登录结果。For the boolean is_bind_mobile Lombok names the getter is_bind_mobile().
 */
@Data
public class ThridLoginTo {
    private String token;
    /**
     * 是否已绑定手机号
     */
    private boolean is_bind_mobile;
}
