/*
 * Reads and writes values in the shared "chenzao" preferences file through static methods, so
 * every caller sees the same values.
 */
package com.dornemex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息存储，全部保存在 "chenzao" 这个 SharedPreferences 文件中。
 * A missing string reads as "".
 */
public class SharedPreferenceUtil {

    public static final String FILE_NAME = "chenzao";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getInfoString(Context context, String key) {
        // A missing key gives "", so a caller cannot tell an empty string from an absent one.
        return getPreferences(context).getString(key, "");
    }

    public static boolean getInfoBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static int getInfoInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInfoString(Context context, String key, String value) {
        // commit writes synchronously before returning.
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static void putInfoBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /** 是否已登录 ("is_login"). */
    public static boolean isLogin(Context context) {
        // False until something stores true under this key.
        return getInfoBoolean(context, ArgsKeyList.IS_LOGIN, false);
    }
}
