/*
 * Static helpers used across the app: debug-gated logging, regex checks for phone numbers, emails
 * and plate numbers, keyboard and screen helpers, distance from the last known location,
 * coordinate conversion, reading a file as Base64, and a site's opening-hours status. The methods
 * do not depend on each other, except isAllTimeOpen, which parses the four SiteInfo times with
 * toMinutes and formats them back with hhmm. The only shared mutable state is the public isDebug
 * flag, which out and idd read on every call. getDistance reads the current location from the App
 * singleton.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具：日志、校验、键盘、距离、营业时间
 */
public class Utils {
    /**
     * Every log line uses this one tag, and the caller's tag is folded into the message instead,
     * so all app output can be filtered by a single tag.
     */
    private static final String TAG = "nzkjcdz";
    /**
     * Public and mutable, so setting it to false at runtime silences both out and idd from then
     * on.
     */
    public static boolean isDebug = true;

    public static void out(String tag, String msg) {
        if (isDebug) {
            Log.d(TAG, tag + " : " + msg);
        }
    }

    public static void idd(String tag, String msg) {
        if (isDebug) {
            Log.i(TAG, tag + " : " + msg);
        }
    }

    public static boolean isMobelPhone(String phone) {
        // Eleven digits: a leading 1, a second digit from 3 to 9, then nine more. matches() must
        // cover the whole string, so "13800138000" passes while "12800138000" or a 12-digit string
        // fails. Null returns false rather than throwing.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean isEmail(String email) {
        // The address is trimmed before matching, so leading and trailing spaces are accepted. The
        // part after the last dot must be at least two letters.
        return email != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email.trim());
    }

    /** 车牌号：省份简称 + 字母 + 5 位（新能源 6 位） */
    public static boolean isCarNo(String carNo) {
        if (carNo == null) {
            return false;
        }
        // Upper-casing with Locale.US lets lowercase letters pass the A-Z classes without
        // locale-specific case rules.
        String s = carNo.trim().toUpperCase(Locale.US);
        return Pattern.matches("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$", s);
    }

    public static void hideSoftKeyBoard(View view, Activity activity) {
        // A null view or activity makes this a no-op instead of throwing.
        if (view == null || activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to the window whose
            // keyboard should close.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 光标移到末尾 */
    public static void setSelection(EditText editText) {
        // Puts the cursor after the last character; an empty field puts it at 0.
        editText.setSelection(editText.getText().length());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 当前位置到 latLng 的距离(km)，未定位时为 "0" */
    public static String getDistance(LatLng latLng) {
        // Until whereLocation has been filled, the method reports "0".
        NaviLatLng where = App.getInstance().whereLocation;
        if (where == null || latLng == null) {
            return "0";
        }
        double lat1 = Math.toRadians(where.getLatitude());
        double lat2 = Math.toRadians(latLng.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(latLng.longitude - where.getLongitude());
        // Haversine great-circle distance with an earth radius of 6371 km. Example: two points one
        // degree of latitude apart on the same meridian give dLat of about 0.01745 rad and roughly
        // 111.195 km, formatted as "111.19".
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // Locale.US forces a dot as the decimal separator on every device. Zero distance gives
        // "0.00", unlike the bare "0" returned when there is no location.
        return String.format(Locale.US, "%.2f", km);
    }

    /** 高德(GCJ-02) 转 百度(BD-09)，返回 {lat, lng} */
    public static double[] gaoDeToBaidu(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // An unknown package makes getPackageInfo throw NameNotFoundException, and that
            // exception is the "not installed" answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 读取图片文件并 Base64 编码，失败返回 null */
    public static String imageToBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole file is read into memory in 4 KB chunks before encoding, so memory use
            // grows with file size.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // NO_WRAP yields one line with no inserted newlines.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed on every path, including after an exception. Close failures are
            // ignored so they cannot replace the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 营业状态：tag 0 全天营业，1 全天不开放(升级中)，2 当前不在营业时间，3 营业中 */
    public static class OpenInfo {
        public int tag;
        /**
         * Display text of the hours, e.g. "08:00-12:00,14:00-18:00". It stays empty in the all-day
         * case with no times set.
         */
        public String allopentime;
    }

    /**
     * Converts the four times to minutes since midnight and normalises the noon joins and the
     * 23:59 close. It then decides which half-day periods exist, builds the display text, and
     * finally compares the device's current time against those periods.
     */
    public static OpenInfo isAllTimeOpen(SiteInfo info) {
        OpenInfo result = new OpenInfo();
        result.allopentime = "";
        // No site, or a site with all four times null, counts as open all day with an empty
        // display text.
        if (info == null || (info.amOpenTime == null && info.amCloseTime == null
                && info.pmOpenTime == null && info.pmCloseTime == null)) {
            result.tag = 0;
            return result;
        }
        int amOpen = toMinutes(info.amOpenTime);
        int amClose = toMinutes(info.amCloseTime);
        int pmOpen = toMinutes(info.pmOpenTime);
        int pmClose = toMinutes(info.pmCloseTime);
        // 与列表显示一致：11:59/12:00 与 12:00/12:01 视为相接，23:59 视为 24:00
        if (amClose == 11 * 60 + 59 && pmOpen == 12 * 60) {
            amClose = 12 * 60;
        }
        if (amClose == 12 * 60 && pmOpen == 12 * 60 + 1) {
            pmOpen = 12 * 60;
        }
        if (pmClose == 23 * 60 + 59) {
            pmClose = 24 * 60;
        }
        // A period counts only when its open time is strictly before its close. Equal or inverted
        // times, including unparseable ones that become 0, disable it, and a period crossing
        // midnight is never recognised.
        boolean amOpenPeriod = amOpen < amClose;
        boolean pmOpenPeriod = pmOpen < pmClose;
        if (!amOpenPeriod && !pmOpenPeriod) {
            result.tag = 1;
            result.allopentime = "全天不开放";
            return result;
        }
        // Two periods that meet are shown as one range.
        if (amOpenPeriod && pmOpenPeriod && amClose == pmOpen) {
            result.allopentime = hhmm(amOpen) + "-" + hhmm(pmClose);
            // Example: 00:00-11:59 and 12:00-23:59 become 0-720 and 720-1440. They join and return
            // tag 0 with the text "00:00-24:00".
            if (amOpen == 0 && pmClose == 24 * 60) {
                result.tag = 0;
                return result;
            }
        } else {
            StringBuilder sb = new StringBuilder();
            if (amOpenPeriod) {
                sb.append(hhmm(amOpen)).append("-").append(hhmm(amClose));
            }
            if (pmOpenPeriod) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(hhmm(pmOpen)).append("-").append(hhmm(pmClose));
            }
            result.allopentime = sb.toString();
        }
        // Periods include the opening minute but not the closing one, so at exactly the close time
        // the site is shut. Example: with 08:00-12:00 and 14:00-18:00, 12:30 (750) falls in
        // neither and gives tag 2, while 15:00 gives tag 3.
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        boolean open = (amOpenPeriod && current >= amOpen && current < amClose)
                || (pmOpenPeriod && current >= pmOpen && current < pmClose);
        result.tag = open ? 3 : 2;
        return result;
    }

    /** "H:mm" 转分钟，无法解析为 0 */
    private static int toMinutes(String time) {
        if (time == null) {
            return 0;
        }
        try {
            // Only the first two colon-separated parts are used, so "8:30:45" gives 510 and "8"
            // gives 480. Values are not range-checked, so "25:00" gives 1500.
            String[] parts = time.trim().split(":");
            int h = Integer.parseInt(parts[0].trim());
            int m = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            return h * 60 + m;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String hhmm(int minutes) {
        // Example: 1440 formats as "24:00", which is how the normalised 23:59 close is displayed.
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
