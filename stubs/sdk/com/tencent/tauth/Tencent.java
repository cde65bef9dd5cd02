// Stand-in for the QQ Open SDK (not served by any registry): a QQ sign-in that never signs anyone
// in. There is never a valid session and login reports cancel to its listener (on the main
// thread), so the app's own signed-out paths run.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Always false: nobody is ever signed in. */
    public boolean isSessionValid() {
        return false;
    }

    /** Reports cancel to the listener; returns 0 as the login was started. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
        return 0;
    }

    /** Asked only with a valid session, which there never is. */
    public void requestAsync(String graphPath, Bundle params, String httpMethod,
            IRequestListener listener, Object state) {
    }
}
