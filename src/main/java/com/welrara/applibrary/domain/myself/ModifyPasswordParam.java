/*
 * Lombok bean carrying a new password, its repeated entry and a phone code, on top of BaseParam's
 * fields.
 */
package com.welrara.applibrary.domain.myself;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

@Data
public class ModifyPasswordParam extends BaseParam {
    /**
     * 新密码
     */
    private String password;
    /**
     * 确认新密码
     */
    private String password_confirmation;
    /**
     * 手机获取的动态码
     */
    private String code;
}
