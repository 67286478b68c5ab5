/*
 * Wraps Log.d and Log.i so that messages are written only when BuildConfig.DEBUG is true; release
 * builds log nothing through it.
 */
package com.nj.childhospital.common;

import android.util.Log;

import com.nj.childhospital.BuildConfig;

public class HLog {

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, msg);
        }
    }
}
