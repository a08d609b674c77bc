/*
 * Draws a bottom navigation strip in which each slot shows a Lottie icon, with one white circle
 * marking the selected slot, and switches the fragment shown in a container to match. Callers
 * chain the setters and addItem calls, then call build once. Layout later fills the icon
 * rectangles and circle centers, which drawing, touch handling and the slide animation all read by
 * slot index. A tap that lifts in the same slot where it pressed calls setCurrentCheckedIndex.
 * That slides the circle with stickyAnimator and swaps fragments, and when the slide ends the new
 * slot's Lottie plays from its first frame.
 */
package com.calnemex.proofx.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends View {
    /**
     * The fragment, Lottie drawable, icon rectangle and circle center lists are parallel: index i
     * in each belongs to the slot added by the i-th addItem call.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<LottieDrawable> lottieDrawableList = new ArrayList<>();
    /**
     * Icon size is in dp, so setIconWidth and setIconHeight take dp too; initParam converts the
     * size to pixels on every layout.
     */
    private int iconWidth = 20;
    private int iconHeight = 20;
    private List<Rect> iconRectList = new ArrayList<>();
    // 父元素子元素的宽度
    private int parentItemWidth;
    /**
     * Filled by initParam on each layout and empty before the first one, which is why
     * setCurrentCheckedIndex checks the list size before it starts a slide.
     */
    private List<Float> circleCenterXList = new ArrayList<>();
    private List<Float> circleCenterYList = new ArrayList<>();
    /**
     * The animated fields describe the circle while isAnimating is true; when it is false, onDraw
     * ignores the animated X and Y.
     */
    private float animatedCircleX = 0;
    private boolean isAnimating = false;
    private float animatedCircleY = 0;
    private float animatedCircleRadius = 0;
    private int itemCount;
    private float whiteCircleRadius;
    private int firstCheckedIndex;
    private int currentCheckedIndex;
    private Paint paint;
    private final Context context;
    private int containerId;
    private Fragment currentFragment;
    private ValueAnimator stickyAnimator;
    private float targetCircleX = 0.0f;  // 目标动画圆心X坐标
    private float startCircleX = 0.0f;   // 起始动画圆心X坐标
    /**
     * Holds the slot under the last ACTION_DOWN, and is reset to -1 on ACTION_UP.
     */
    int target = -1;



    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        // 粘连动画初始化（耗时500ms）
        stickyAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        stickyAnimator.setDuration(500);
        // Example with whiteCircleRadius 58.8 and a slide from X 135 to X 405. At fraction 0.25, X
        // is 202.5 and the radius is 0.75 × 58.8 = 44.1. At 0.5, X is 270 and the radius bottoms
        // out at 29.4. At 1.0, X is 405 and the radius is 41.16, until onAnimationEnd restores the
        // full radius. Y is read through currentCheckedIndex, but initParam gives every slot the
        // same center Y, so any slot gives the same value.
        stickyAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue(); // 动画进度 0→1
            // 1. 计算动画圆心X坐标（线性插值）
            animatedCircleX = startCircleX + (targetCircleX - startCircleX) * fraction;

            // 2. 计算动画圆半径
            if (fraction < 0.5f) {
                // 前半段：半径从1倍缩小到0.5倍
                animatedCircleRadius = whiteCircleRadius * (1 - (fraction / 0.5f) * 0.5f);
                // 圆心Y保持不变
                animatedCircleY = circleCenterYList.get(currentCheckedIndex);
            } else {
                // 后半段：半径从0.5倍回升到0.7倍
                animatedCircleRadius = whiteCircleRadius * (0.5f + ((fraction - 0.5f) / 0.5f) * 0.2f);
                animatedCircleY = circleCenterYList.get(currentCheckedIndex);
            }

            invalidate(); // 触发重绘
        });
        // 监听动画结束：恢复默认绘制状态
        stickyAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true; // 标记为动画中
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the flag hands drawing back to the fixed center of currentCheckedIndex.
                // The Lottie play sits here so the icon starts only once the circle has arrived.
                isAnimating = false; // 标记为动画结束
                // 动画结束后，恢复当前选中项的圆心Y和半径
                animatedCircleRadius = whiteCircleRadius;
                animatedCircleY = circleCenterYList.get(currentCheckedIndex);
                // 启动当前选中项的Lottie动画
                playAnimation(currentCheckedIndex);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator.cancel on a running animator also calls onAnimationEnd after this,
                // so the end handler runs for a cancelled slide as well.
                isAnimating = false; // 动画取消也标记为结束
            }
            @Override public void onAnimationRepeat(Animator animation) {}
        });
    }

    public BottomBar setContainer(int container) {
        containerId = container;
        return this;
    }

    public BottomBar setIconWidth(int width) {
        iconWidth = width;
        return this;
    }

    public BottomBar setIconHeight(int height) {
        iconHeight = height;
        return this;
    }

    /**
     * Parses the Lottie composition synchronously from the raw resource on the calling thread. The
     * update listener redraws the whole bar on every Lottie frame.
     */
    public BottomBar addItem(Fragment fragment, int rawId) {
        fragmentList.add(fragment);
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromRawResSync(context, rawId);
        LottieComposition composition = result.getValue();
        LottieDrawable lottieDrawable = new LottieDrawable();
        lottieDrawable.setComposition(composition);
        lottieDrawable.addAnimatorUpdateListener(animation -> invalidate());  // 重绘
        lottieDrawableList.add(lottieDrawable);
        return this;
    }


    public BottomBar setFirstChecked(int firstCheckedIndex) {
        this.firstCheckedIndex = firstCheckedIndex;
        return this;
    }

    /**
     * Call only after all addItem calls: itemCount and the icon rectangles are sized from the
     * fragment list here, and initParam and onDraw do nothing while itemCount is 0. The first
     * selection shows its fragment without a slide, because the centers don't exist yet or the
     * index equals the default 0. For that reason the icon is played directly here rather than by
     * a slide's end.
     */
    public void build() {
        itemCount = fragmentList.size();
        for (int i = 0; i < itemCount; i++) {
            iconRectList.add(new Rect());
        }
        setCurrentCheckedIndex(firstCheckedIndex);
        // 启动第一个动画
        playAnimation(firstCheckedIndex);
    }

    // 切换时重置动画并播放
    public void setCurrentCheckedIndex(int currentCheckedIndex) {
        // An unchanged index skips the slide but still reaches switchFragment and invalidate.
        // Example with four slots after layout: moving from slot 0 to slot 2 slides from the slot
        // 0 center to the slot 2 center. Before layout, the lists are empty, so only the fragment
        // switch runs.
        if (this.currentCheckedIndex != currentCheckedIndex) {
            if (currentCheckedIndex >= 0 && currentCheckedIndex < itemCount) {
                int oldIndex = this.currentCheckedIndex;
                if (circleCenterXList.size() > oldIndex && circleCenterXList.size() > currentCheckedIndex) {
                    startStickyAnimation(oldIndex, currentCheckedIndex);
                }
            }
        }
        // The field is assigned after startStickyAnimation, so the slide starts from the old slot.
        // An index outside 0..itemCount-1 still reaches switchFragment, where the list lookup
        // throws.
        this.currentCheckedIndex = currentCheckedIndex;
        switchFragment(currentCheckedIndex);
        // 触发重绘，Lottie图标会在onDraw中绘制
        invalidate();
    }

    /**
     * 启动大白圆的粘连动画
     * @param fromIndex 起始选项索引
     * @param toIndex 目标选项索引
     */
    private void startStickyAnimation(int fromIndex, final int toIndex) {
        // 取消正在运行的动画
        if (stickyAnimator.isRunning()) {
            stickyAnimator.cancel();
        }

        // 设置动画参数
        startCircleX = circleCenterXList.get(fromIndex);
        targetCircleX = circleCenterXList.get(toIndex);
        animatedCircleX = startCircleX;
        animatedCircleY = circleCenterYList.get(fromIndex);
        animatedCircleRadius = whiteCircleRadius;

        // 启动动画
        stickyAnimator.start();
    }



    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, so a size change recomputes all rectangles and centers. The
        // center lists are rebuilt, while the Rect objects created in build are reused.
        initParam();
    }

    private void initParam() {
        if (itemCount == 0) {
            return;
        }
        // 父元素的宽度
        int parentWidth = getWidth();
        // Integer division: 1080 px shared by 4 items gives 270 px per slot, and any remainder is
        // left empty at the right edge.
        parentItemWidth = parentWidth / itemCount;

        // 父元素的高度
        int parentHeight = getHeight();

        int iconWidth = dp2px(this.iconWidth);
        int iconHeight = dp2px(this.iconHeight);

        int drawIconX = 0;
        int drawIconY = (parentHeight - iconHeight) / 2;

        // 大白圆的半径 = (父元素高度 - 圆心Y) * 0.7
        float circleCenterY = drawIconY + (iconHeight / 2f);
        // Example: height 168 and a 20 dp icon at density 3 (60 px) give drawIconY 54,
        // circleCenterY 84 and a radius of (168 − 84) × 0.7 = 58.8.
        this.whiteCircleRadius = (parentHeight - circleCenterY) * 0.7f;

        drawIconX = (parentItemWidth - iconWidth) / 2;
        // 重新布局时重新计算圆心坐标
        circleCenterXList.clear();
        circleCenterYList.clear();
        // 计算每个item所在的x. 父元素到中间居中偏移 + (父元素的x * itemWidth)
        int slotIconX = 0;
        for (int i = 0; i < itemCount; i++) {
            // With 270 px slots and a 60 px icon, the icon is inset 105 px, so slot 1 spans
            // 375..435 and its circle center X is 405.
            slotIconX = drawIconX + (parentItemWidth * i);

            // 图标的rect
            Rect rect = iconRectList.get(i);
            rect.left = slotIconX;
            rect.top = drawIconY;
            rect.right = slotIconX + iconWidth;
            rect.bottom = drawIconY + iconHeight;

            // 动画的x和y
            circleCenterXList.add(slotIconX + iconWidth / 2f);
            circleCenterYList.add(circleCenterY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount == 0) {
            return;
        }
        // 大白圆参数：有动画时用动画值，否则用当前选中项的固定值
        float drawCircleCenterX;
        float drawCircleCenterY;
        float drawCircleRadius = animatedCircleRadius;

        if (isAnimating) {
            drawCircleCenterX = animatedCircleX;
            drawCircleCenterY = animatedCircleY;
        } else {
            drawCircleCenterX = circleCenterXList.get(currentCheckedIndex);
            drawCircleCenterY = circleCenterYList.get(currentCheckedIndex);
            drawCircleRadius = whiteCircleRadius; // 恢复默认半径
        }

        // 绘制大白圆
        canvas.drawCircle(drawCircleCenterX, drawCircleCenterY, drawCircleRadius, paint);

        // 绘制Lottie图标
        for (int i = 0; i < itemCount; i++) {
            Rect rect = iconRectList.get(i);
            LottieDrawable drawable = lottieDrawableList.get(i);
            if (drawable != null) {
                drawable.setBounds(rect);
                // 未选中图标重置到第一帧，选中图标保持动画进度
                if (i != currentCheckedIndex) {
                    drawable.setProgress(0f);
                }
                drawable.draw(canvas); // 用drawable.draw(canvas)，而不是canvas.draw(drawable)
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps the whole gesture coming to this view, including
        // the ACTION_UP that completes a tap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时记录目标位置
                this.target = withinWhichArea((int) event.getX());
                break;

            case MotionEvent.ACTION_UP:
                // A release above the bar's top edge is ignored and leaves target set until the
                // next ACTION_DOWN overwrites it.
                if (event.getY() < 0) {
                    break;
                }
                // 松开时检查是否与按下时在同一个位置
                if (target == withinWhichArea((int) event.getX())) {
                    // 更新选中位置: it starts the slide from the current slot to the target, and
                    // none when the target is already checked
                    setCurrentCheckedIndex(target);
                }
                target = -1;
                break;
        }
        return true;
    }

    private void playAnimation(int index) {
        // An out-of-range index does nothing; otherwise the icon restarts from its first frame.
        if (index >= 0 && index < lottieDrawableList.size()) {
            LottieDrawable drawable = lottieDrawableList.get(index);
            if (drawable != null) {
                drawable.setProgress(0f);
                drawable.playAnimation();
            }
        }
    }

    protected void switchFragment(int checkedIndex) {
        Fragment fragment = fragmentList.get(checkedIndex);
        if (fragment != null) {
            // Precondition: the view's context must be an AppCompatActivity, or this cast throws.
            // A fragment is added to containerId only the first time it is selected; later
            // selections just hide the previous fragment and show it again.
            FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment).show(fragment);
                } else {
                    transaction.show(fragment);
                }
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment).add(containerId, fragment);
                } else {
                    transaction.add(containerId, fragment);
                }
            }
            currentFragment = fragment;
            // commitAllowingStateLoss lets the switch commit even after the activity has saved its
            // state, though that change may then be missing after a restore.
            transaction.commitAllowingStateLoss();
        }
    }

    private int withinWhichArea(int x) {
        // Maps a touch X to a slot. With 270 px slots, x = 300 gives 1, and x = 1085 gives 4,
        // clamped to 3 for four items. Java division truncates toward zero, so x from -269 to -1
        // maps to slot 0. parentItemWidth is set only by layout.
        return Math.min(x / parentItemWidth, itemCount - 1);
    }

    private int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 20 dp at density 2.625 is 52.5, plus 0.5, truncated to 53.
        return (int) (dpValue * scale + 0.5f);
    }
}
