/*
 * Converts dp to whole pixels by screen density; adding 0.5 rounds positive values half up.
 */
package com.calnemex.proofx.utils;

import android.content.Context;

public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
