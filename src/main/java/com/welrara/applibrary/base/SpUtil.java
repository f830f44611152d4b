/*
 * Keeps one app-wide SharedPreferences file in a static field, so init must run before put or any
 * getter, which otherwise find it null. put picks the typed setter from the value's runtime class,
 * and the getters return fixed defaults for missing keys.
 */
package com.welrara.applibrary.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（MainApp 启动时 init）
 */
public class SpUtil {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("WineMall", Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存；null 删除该键
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored through toString, so a Double 1.5 becomes the string "1.5"
            // and can only be read back with getString.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, but the getters see the new value at once.
        editor.apply();
    }

    /**
     * 没有保存过时返回 ""
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    /**
     * 没有保存过时返回 false
     */
    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * 没有保存过时返回 0
     */
    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }
}
