/*
 * Runs once when the process starts, before any activity. It stores the server address from
 * resources and initialises SpUtil and ShareSDK, so ApiClient and the screens can use them.
 */
package com.welrara.applibrary;

import android.app.Application;

import com.welrara.applibrary.base.SpUtil;
import com.welrara.winemall.R;

import cn.sharesdk.framework.ShareSDK;

/**
 * Application：读取服务器地址，初始化 SpUtil 和 ShareSDK
 */
public class MainApp extends Application {

    /**
     * 服务器地址（以 / 结尾），来自字符串资源 base_url
     */
    public static String baseUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        baseUrl = getString(R.string.base_url);
        SpUtil.init(this);
        ShareSDK.initSDK(this);
    }
}
