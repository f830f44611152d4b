package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * Stand-in for com.jzxiang:pickerview's OnDateSetListener (not served by any registry): receives
 * the picked date in milliseconds.
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
