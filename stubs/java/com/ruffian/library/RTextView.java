package com.ruffian.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Stand-in for com.ruffian.library's RTextView (not served by any registry): a TextView whose
 * background colour and corner radius can be set from code; both go into one GradientDrawable.
 */
public class RTextView extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RTextView setBackgroundColorNormal(int color) {
        shape.setColor(color);
        setBackground(shape);
        return this;
    }

    public RTextView setCornerRadius(int radius) {
        shape.setCornerRadius(radius);
        setBackground(shape);
        return this;
    }
}
