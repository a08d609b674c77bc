/*
 * Counts a TextView's text through whole numbers from 0 to count over the given duration,
 * rewriting it on each frame; a negative count counts down toward it.
 */
package com.calnemex.proofx.animation;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * 数字滚动动画：counts the text up from 0 to count.
 */
public class NumberAnimationUtils {

    public static void setNumberAnimation(TextView textView, int count, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(0, count);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> textView.setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }
}
