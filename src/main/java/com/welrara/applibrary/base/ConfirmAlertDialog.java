package com.welrara.applibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Function：提示对话框（标题、内容和一个"确定"按钮）
 * show() 返回"确定"按钮，调用方给它设置点击事件（先调用 dismiss()）。对话框不能用返回键或点外部关闭，
 * 只有"确定"的点击事件会执行。
 */
public class ConfirmAlertDialog {

    /**
     * The dialog on screen. dismiss() takes no arguments, so the current one is kept here.
     */
    private static Dialog dialog;

    public static View show(Activity activity, String title, String message) {
        dismiss();
        Dialog current = CommonAlertDialog.create(activity, title, message, false);
        // Callers put the follow-up (closing the screen, etc.) on the button, so it is the only way out.
        current.setCancelable(false);
        dialog = current;
        return CommonAlertDialog.open(activity, current);
    }

    public static void dismiss() {
        if (dialog != null) {
            Dialog current = dialog;
            dialog = null;
            current.dismiss();
        }
    }
}
