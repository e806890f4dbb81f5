/*
 * Writes debug logs under a fixed tag or a caller's tag, and only while the public isDebug switch
 * is on. logjson pretty-prints JSON objects and arrays.
 */
package com.example.nzkjcdz.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "nzkjcdz";
    /**
     * Public and mutable, so any code can turn all logging here on or off at runtime.
     */
    public static boolean isDebug = true;

    public static void logd(String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logd(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void loge(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    /** 格式化输出 JSON */
    public static void logjson(String json) {
        if (!isDebug) {
            return;
        }
        String text = String.valueOf(json);
        try {
            String trimmed = text.trim();
            if (trimmed.startsWith("{")) {
                // Indents by two spaces; text that looks like JSON but fails to parse is logged as
                // given.
                text = new JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(2);
            }
        } catch (Exception e) {
            // 非 JSON，按原文输出
        }
        Log.d(TAG, text);
    }
}
