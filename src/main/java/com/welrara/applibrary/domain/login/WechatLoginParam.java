package com.welrara.applibrary.domain.login;

import com.welrara.applibrary.domain.BaseParam;

import lombok.Data;

/**
 * 第三方登录
 */
@Data
public class WechatLoginParam extends BaseParam {
    /**
     * 第三方类型
     */
    private String type;
    /**
     * 第三方授权码
     */
    private String auth_code;
}
