package com.welrara.applibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing the given layout at the bottom of the screen, sized to width x height (px).
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int width, int height, int layoutRes, int styleRes) {
        super(context, styleRes);
        setContentView(layoutRes);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
