/*
 * Reads, writes and removes string values in one private preferences file shared by the whole app.
 */
package com.example.nzkjcdz.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SPUtils {
    private static final String NAME = "nzkjcdz_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** 未保存时返回 "" */
    public static String getSharedStringData(Context context, String key) {
        // A missing key and a saved empty string both read back as "", so callers cannot tell them
        // apart.
        return sp(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // commit() writes to disk synchronously on the calling thread; its success flag is
        // ignored.
        sp(context).edit().putString(key, value).commit();
    }

    public static void removeSharedData(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }
}
