// Stand-in for the Weibo SDK (not served by any registry): a Weibo web authorization that never
// signs anyone in; anthorize reports cancel to the listener (on the main thread).
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeiboAuth {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
    }

    public void anthorize(final WeiboAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
