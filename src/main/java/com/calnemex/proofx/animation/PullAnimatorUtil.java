package com.calnemex.proofx.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 下拉放大：the header grows from its top edge by the pulled distance (at most maxPullHeight),
 * keeping its proportions, and shrinks back when released.
 */
public class PullAnimatorUtil {
    private static final long RESET_DURATION = 100;

    public static void pullAnimator(View headerView, int headerHeight, int headerWidth, int moveHeight, int maxPullHeight) {
        // The size is 0 until the header has been laid out; there is nothing to scale then.
        if (headerView == null || headerHeight <= 0 || headerWidth <= 0) {
            return;
        }
        int offset = Math.max(0, Math.min(moveHeight, maxPullHeight));
        float scale = (headerHeight + offset) / (float) headerHeight;
        headerView.setPivotX(headerWidth / 2f);
        headerView.setPivotY(0f);
        headerView.setScaleX(scale);
        headerView.setScaleY(scale);
    }

    public static void resetAnimator(View headerView, int headerHeight, int headerWidth) {
        if (headerView == null || headerHeight <= 0 || headerWidth <= 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(headerView.getScaleY(), 1f);
        animator.setDuration(RESET_DURATION);
        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            headerView.setScaleX(scale);
            headerView.setScaleY(scale);
        });
        animator.start();
    }
}
