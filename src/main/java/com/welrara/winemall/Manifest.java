/*
 * Keeps the app's custom push message permission name as a constant.
 */
package com.welrara.winemall;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.welrara.winemall.permission.JPUSH_MESSAGE";
    }
}
