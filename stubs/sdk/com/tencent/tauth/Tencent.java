// Stand-in for the QQ Open SDK (not served by any registry): a QQ sign-in that never signs anyone
// in. There is never a valid session; login reports cancel to its listener (on the main thread)
// and requestAsync reports a failure, so the app's own signed-out paths run.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private final String appId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    /** Always false: nobody is ever signed in. */
    public boolean isSessionValid() {
        return false;
    }

    public String getOpenId() {
        return null;
    }

    public String getAccessToken() {
        return null;
    }

    /** Reports cancel to the listener; returns 0 as the login was started. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
        return 0;
    }

    public void logout(Context context) {
    }

    /** There is no session, so every request fails: the listener hears onException (main thread). */
    public void requestAsync(String graphPath, Bundle params, String httpMethod,
            final IRequestListener listener, final Object state) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onException(new IllegalStateException("not signed in to QQ"), state);
                }
            });
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
