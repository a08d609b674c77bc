/*
 * Fades a view from fully transparent to opaque over 500 ms, first cancelling whatever animation
 * the view was already running.
 */
package com.calnemex.proofx.animation;

import android.view.View;

/**
 * 渐显动画
 */
public class FadeInUtils {
    private static final long DURATION = 500;

    public static void applyFadeInAnimation(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }
}
