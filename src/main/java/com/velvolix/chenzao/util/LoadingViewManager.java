package com.velvolix.chenzao.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog shown while a request runs. One at a time; call both methods on the main
 * thread.
 */
public class LoadingViewManager {

    private static ProgressDialog progressDialog;
    private static Context owner;

    /**
     * Shows a progress dialog on the activity, or keeps the one it already shows. Nothing is shown
     * when the context is not a running Activity.
     */
    public static ProgressDialog getProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing() && owner == context) {
            return progressDialog;
        }
        dismiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        owner = context;
        return progressDialog;
    }

    /** Dismisses the dialog if one is showing. */
    public static void dimissProgressDialog(Context context) {
        dismiss();
    }

    private static void dismiss() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // its activity's window is already gone
            }
            progressDialog = null;
            owner = null;
        }
    }
}
