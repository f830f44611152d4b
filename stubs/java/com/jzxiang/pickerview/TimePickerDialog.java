package com.jzxiang.pickerview;

import android.support.v4.app.DialogFragment;

/**
 * Stand-in for com.jzxiang:pickerview's TimePickerDialog (not served by any registry): only the
 * type handed to OnDateSetListener; the picker shown is the app's own subclass, TimePickerExpect.
 */
public class TimePickerDialog extends DialogFragment {

    public TimePickerDialog() {
    }
}
