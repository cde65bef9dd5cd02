/*
 * Keeps the single loading dialog in one static field, so a new dialog always replaces the old one
 * and any screen can close it. Both methods read and write that field without locking, which is
 * why they must run on the main thread.
 */
package com.velvolix.chenzao.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog shown while a request runs. One at a time; call both methods on the main
 * thread.
 */
public class LoadingViewManager {

    private static ProgressDialog progressDialog;

    /** Shows a progress dialog on the activity, in place of the one shown before. */
    public static ProgressDialog getProgressDialog(Context context) {
        // Closing first keeps at most one dialog alive; without it the earlier dialog would stay
        // on screen with nothing left to dismiss it.
        dimissProgressDialog(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        return progressDialog;
    }

    /** Dismisses the dialog if one is showing. */
    public static void dimissProgressDialog(Context context) {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its activity's window is already gone
            }
            // Cleared even when dismiss threw, so the next call never touches a dialog whose
            // window is gone.
            progressDialog = null;
        }
    }
}
