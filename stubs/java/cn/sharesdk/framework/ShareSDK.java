package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's entry point (cn.sharesdk, not served by any registry): hands out one
 * Platform per name. The app calls initSDK once, so platforms can reach the app context.
 */
public class ShareSDK {

    private static Context appContext;
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name, appContext);
            platforms.put(name, platform);
        }
        return platform;
    }
}
