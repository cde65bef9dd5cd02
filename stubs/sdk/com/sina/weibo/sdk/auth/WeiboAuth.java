// Stand-in for the Weibo SDK (not served by any registry): a Weibo web authorization that never
// signs anyone in; anthorize/authorize report cancel to the listener (on the main thread).
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeiboAuth {

    private final Context context;
    private final String appKey;
    private final String redirectUrl;
    private final String scope;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.context = context;
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getScope() {
        return scope;
    }

    public void anthorize(WeiboAuthListener listener) {
        reportCancel(listener);
    }

    public void authorize(WeiboAuthListener listener) {
        reportCancel(listener);
    }

    void reportCancel(final WeiboAuthListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
    }
}
