package cn.sharesdk.framework;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (cn.sharesdk, not served by any registry). The share and
 * sign-in services are not rebuilt: share() only logs and keeps the last share, and authorize()
 * answers at once with an auth code for this device.
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final Context context;
    private PlatformActionListener listener;

    Platform(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", name + " share: type " + params.shareType + ", title " + params.title
                + ", text " + params.text + ", url " + params.url + ", titleUrl " + params.titleUrl);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in: the code is "auth-" + platform name + "-" + this device's ANDROID_ID. */
    public void authorize() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        HashMap<String, Object> res = new HashMap<>();
        res.put("code", "auth-" + name + "-" + androidId);
        listener.onComplete(this, ACTION_AUTHORIZING, res);
    }

    public static class ShareParams {
        private int shareType;
        private String text;
        private String title;
        private String titleUrl;
        private String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
