package com.welrara.applibrary.util;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView used throughout the layouts. No PingFang font file ships with the app, so it draws
 * with the default typeface.
 */
public class PingFangTextView extends AppCompatTextView {

    public PingFangTextView(Context context) {
        super(context);
    }

    public PingFangTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PingFangTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
