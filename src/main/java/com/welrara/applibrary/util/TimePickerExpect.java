/*
 * Shows a year, month and day picker in place of the picker library's wheel dialog, while keeping
 * a Builder whose setters match that library's. The Builder collects the callback, title, theme
 * color and minimum date, and buildNew copies them into a new instance. onCreateDialog then wraps
 * a platform DatePicker in an AlertDialog, and the OK button passes the picked day to the
 * callback.
 */
package com.welrara.applibrary.util;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * 年月日选择对话框。Built with {@link Builder}; the OK button hands the chosen day (00:00, in
 * milliseconds) to the callback.
 */
public class TimePickerExpect extends TimePickerDialog {

    private OnDateSetListener callBack;
    private String title;
    private int themeColor;
    private long minMillseconds;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePicker datePicker = new DatePicker(getActivity());
        // When setMinMillseconds was never called this is 0, the epoch start.
        datePicker.setMinDate(minMillseconds);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(datePicker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar calendar = Calendar.getInstance();
                    // clear() wipes the current time of day, so the result is local midnight of
                    // the picked day. Without it, the hour, minute and second from getInstance
                    // would end up in the millis.
                    calendar.clear();
                    // DatePicker months are 0-based like Calendar's, so getMonth is passed through
                    // unchanged.
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    // The dialog passes itself as the first argument, so the listener gets the
                    // same object the Builder produced.
                    callBack.onDateSet(this, calendar.getTimeInMillis());
                })
                .create();
        // 0 is the int default, meaning setThemeColor was never called, so the buttons keep their
        // default color.
        if (themeColor != 0) {
            // 按钮使用主题色
            dialog.setOnShowListener(d -> {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor);
            });
        }
        return dialog;
    }

    /**
     * Same setters as the picker library's builder. The platform DatePicker shows year, month and
     * day and has no wheel styling, so the type, texts, text size and cyclic are not used.
     */
    public static class Builder {
        private OnDateSetListener callBack;
        private String title;
        private int themeColor;
        private long minMillseconds;

        public Builder setType(Type type) {
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setYearText(String yearText) {
            return this;
        }

        public Builder setMonthText(String monthText) {
            return this;
        }

        public Builder setDayText(String dayText) {
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setWheelItemTextSize(int wheelItemTextSize) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long minMillseconds) {
            this.minMillseconds = minMillseconds;
            return this;
        }

        /**
         * Each call makes a fresh instance holding the builder's current values. Setter calls made
         * afterwards do not change a picker that was already built.
         */
        public TimePickerExpect buildNew() {
            TimePickerExpect picker = new TimePickerExpect();
            picker.callBack = callBack;
            picker.title = title;
            picker.themeColor = themeColor;
            picker.minMillseconds = minMillseconds;
            return picker;
        }
    }
}
