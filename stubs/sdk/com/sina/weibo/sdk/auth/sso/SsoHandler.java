// Stand-in for the Weibo SDK (not served by any registry): Weibo single sign-on, which the
// stand-in never starts.
package com.sina.weibo.sdk.auth.sso;

import android.content.Intent;

public class SsoHandler {

    /** Nothing was started, so there is no result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
