/*
 * Thin gate over android.util.Log: one static switch, off by default, decides whether any call
 * reaches Log.
 */
package com.calnemex.proofx.utils;

import android.util.Log;

/**
 * 日志工具：nothing is logged until init(true).
 */
public class KLog {
    private static final String DEFAULT_TAG = "KLog";
    private static boolean isShowLog = false;

    public static void init(boolean showLog) {
        isShowLog = showLog;
    }

    public static void d(String tag, String msg) {
        if (isShowLog) {
            // String.valueOf turns a null message into the text "null", so Log is not handed null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isShowLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isShowLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
