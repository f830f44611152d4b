/*
 * Checks for a ready SIM card before a call. Only SIM_STATE_READY returns true; a missing
 * telephony service or any other state shows a toast on the activity and returns false.
 */
package com.welrara.applibrary.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class AppUtil {

    /**
     * 检查SIM卡是否可用；不可用时提示，调用方不再拨号。
     *
     * @return true when the device has a ready SIM card
     */
    public static boolean readSIMCard(Context context, Activity activity) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            return true;
        }
        Toast.makeText(activity, "未检测到SIM卡，无法拨打电话", Toast.LENGTH_SHORT).show();
        return false;
    }
}
