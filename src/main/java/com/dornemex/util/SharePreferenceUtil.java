/*
 * Reads and writes one int, under the key "version", in the preferences file named by the caller.
 */
package com.dornemex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the version of the copied city database in the given preferences file.
 * getVersion is -1 until setVersion is called.
 */
public class SharePreferenceUtil {

    private static final String VERSION = "version";

    private SharedPreferences sp;

    public SharePreferenceUtil(Context context, String file) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public int getVersion() {
        return sp.getInt(VERSION, -1);
    }

    public void setVersion(int version) {
        // commit writes synchronously, so the new version is saved when this returns.
        sp.edit().putInt(VERSION, version).commit();
    }
}
