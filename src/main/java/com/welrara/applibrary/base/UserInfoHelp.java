/*
 * Keeps the logged-in user as Gson JSON under one key and the login flag under another, both
 * through SpUtil, so SpUtil.init must have run first.
 */
package com.welrara.applibrary.base;

import com.google.gson.Gson;

/**
 * 用户信息与登录状态的存取（保存在 SpUtil）
 */
public class UserInfoHelp {

    private static final String USER_INFO = "UserInfo";
    private static final String USER_LOGIN = "UserLogin";

    /**
     * 保存用户信息，null 清除
     */
    public void saveUserInfo(UserInfoTo userInfoTo) {
        SpUtil.put(USER_INFO, userInfoTo == null ? null : new Gson().toJson(userInfoTo));
    }

    /**
     * 读取缓存的用户信息，没有时为 null
     */
    public UserInfoTo getUserInfo() {
        // With nothing saved, getString gives "", which Gson turns into null.
        return new Gson().fromJson(SpUtil.getString(USER_INFO), UserInfoTo.class);
    }

    /**
     * 保存登录状态
     */
    public void saveUserLogin(boolean isLogin) {
        SpUtil.put(USER_LOGIN, isLogin);
    }

    /**
     * 是否已登录（登录页加载个人信息后保存为 true，退出登录时为 false）
     */
    public boolean isUserLogin() {
        return SpUtil.getBoolean(USER_LOGIN);
    }
}
