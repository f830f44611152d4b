/*
 * Keeps one static list of live BaseActivity instances, each added in its onCreate and removed in
 * its onDestroy.
 */
package com.welrara.applibrary.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面：BaseActivity 创建时加入，销毁时移除
 */
public class ActivityManager {

    public static List<Activity> activityList = new ArrayList<>();
}
