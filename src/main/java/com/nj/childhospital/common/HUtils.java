/*
 * Static helpers used across screens: null-to-empty conversion, checks on phone, amount and date
 * strings, month formatting, device ID lookup, list height measuring, keyboard hiding and dialer
 * launch. No state is kept apart from the compiled month pattern.
 */
package com.nj.childhospital.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HUtils {

    /**
     * Anchored at the start: four year digits, an optional dash, then one or two month digits;
     * anything after them is ignored.
     */
    private static final Pattern MONTH = Pattern.compile("^(\\d{4})-?(\\d{1,2})");

    public static String setNullValue(String value) {
        return value == null ? "" : value;
    }

    /** 大陆手机号：1 开头的 11 位数字 */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** yyyyMMdd… 或 yyyy-MM-dd… 转成 yyyy-MM，无法识别时返回 "" */
    public static String formatDateToMonth(String date) {
        Matcher m = MONTH.matcher(setNullValue(date).trim());
        if (!m.find()) {
            return "";
        }
        // Group 2 is one or two digits, so parseInt cannot fail here; a year followed by "13"
        // matches the pattern but is rejected by the range check below.
        int month = Integer.parseInt(m.group(2));
        if (month < 1 || month > 12) {
            return "";
        }
        // %02d pads a single-digit month, so a four-digit year followed by "-7" becomes year-07.
        return String.format(Locale.CHINA, "%s-%02d", m.group(1), month);
    }

    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** ScrollView 中的 ListView 按子项撑开高度 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built afresh from the adapter with no recycled view; measure(0, 0)
            // passes UNSPECIFIED for both sides, so the row reports its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        // Dividers sit only between rows: three rows of 40 px with a 2 px divider give 120 + 2 × 2
        // = 124, and max(0, …) keeps an empty list at 0.
        listView.getLayoutParams().height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.requestLayout();
    }

    /** 金额按数值比较："12.5" 与 "12.50" 相等 */
    public static boolean equalsCash(String cash1, String cash2) {
        try {
            // compareTo ignores scale, unlike BigDecimal.equals; null or non-numeric input throws
            // and is reported as false.
            return new BigDecimal(cash1.trim()).compareTo(new BigDecimal(cash2.trim())) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** 数字，最多两位小数 */
    public static boolean checkNumberTwo(String number) {
        // Whole-string match: "12", "12.5" and "12.50" pass, while "12.", ".5", "12.345" and "-1"
        // fail.
        return number != null && number.matches("\\d+(\\.\\d{1,2})?");
    }

    /** yyyy-MM-dd 在今天之后 */
    public static boolean isAfterTodayDate(String date) {
        // Plain string comparison orders correctly only because both sides are zero-padded
        // yyyy-MM-dd; date must not be null.
        return date.compareTo(getNowTime("yyyy-MM-dd")) > 0;
    }

    /** yyyy-MM-dd 不在今天之后 */
    public static boolean isBeforeTodayDate(String date) {
        // Today itself is not after today, so today returns true here.
        return !isAfterTodayDate(date);
    }

    public static String getIMEI(Context context) {
        String imei = null;
        try {
            // getDeviceId may throw or return null; both cases fall through to the ANDROID_ID
            // setting, and "" is returned if that is null too.
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            HLog.d("HUtils", "no device id");
        }
        if (imei == null) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return setNullValue(imei);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void startDial(Activity activity, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
