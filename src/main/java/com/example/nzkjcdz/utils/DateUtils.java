/*
 * Formats the current time with a caller-supplied pattern.
 */
package com.example.nzkjcdz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期
 */
public class DateUtils {

    /** 当前时间按 pattern 格式化，如 "yyyy"、"MM" */
    public static String getSimpleDate(String pattern) {
        // A new formatter is built on every call, so no instance is shared between threads; the
        // fixed Chinese locale keeps the output from depending on the device locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
