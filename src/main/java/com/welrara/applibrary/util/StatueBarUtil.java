/*
 * Switches the status bar text between dark and light by setting or clearing the light-status-bar
 * flag on the window's decor view. The two named setters only pass a fixed choice into
 * setStatueBarTextColor.
 */
package com.welrara.applibrary.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏文字颜色。Dark status bar text needs API 23; below it the text stays white.
 */
public class StatueBarUtil {

    /**
     * 状态栏文字黑色
     */
    public static void setStatueBarTextBlack(Window window) {
        setStatueBarTextColor(window, false);
    }

    /**
     * 状态栏文字白色
     */
    public static void setStatueBarTextWhite(Window window) {
        setStatueBarTextColor(window, true);
    }

    /**
     * @param white true 白色文字，false 黑色文字
     */
    public static void setStatueBarTextColor(Window window, boolean white) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Reads the current flags first so only the light-status-bar bit changes and any other
            // system UI flags already on the window are kept.
            int flags = decorView.getSystemUiVisibility();
            if (white) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
