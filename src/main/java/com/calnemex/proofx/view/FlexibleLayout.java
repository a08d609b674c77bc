/*
 * Lets a downward drag, begun while the attached scrolling view is at its top, stretch a header
 * and move a content view down with the finger, then animates both back on release.
 * onInterceptTouchEvent decides when to take the gesture from children. onTouchEvent applies the
 * pull through PullAnimatorUtil and translationY, and resetContent animates the content back.
 * setHeader and setContent must be called before any drag. The scroll view is optional; without
 * one, the content always counts as at its top. Releasing at or past mMaxPullHeight notifies the
 * PullMaxListener.
 */
package com.calnemex.proofx.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnemex.proofx.animation.PullAnimatorUtil;
import com.calnemex.proofx.listener.PullMaxListener;

public class FlexibleLayout extends LinearLayout {

    private View mHeaderView;
    private View mContentView;
    private int mHeaderHeight = 0;
    private int mHeaderWidth = 0;
    private float mInitialY;
    private boolean mIsBeingDragged;
    private View mScrollView;
    private PullMaxListener mPullMaxListener;
    private int touchSlop;

    /**
     * Pull limit in pixels, compared directly with raw touch deltas.
     */
    private int mMaxPullHeight = 200;

    public FlexibleLayout(Context context) {
        this(context, null);
    }

    public FlexibleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mInitialY;
                if (!isContentAtTop()) {
                    return super.onInterceptTouchEvent(event);
                }
                // Only a downward move larger than the touch slop is taken, and only while the
                // content is at its top. With slop 24, a 30 px drag down returns true, while a 30
                // px drag up does not, so children keep their scrolling and taps.
                if (Math.abs(deltaY) > touchSlop && deltaY > 0) {
                    mIsBeingDragged = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the content leaves its top mid-gesture, the drag flag is dropped and touches get
        // default handling.
        if (!isContentAtTop()) {
            mIsBeingDragged = false;
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    // deltaY is measured from the ACTION_DOWN point, so the pull already includes
                    // the slop distance when it begins. Moves above the start or past
                    // mMaxPullHeight are skipped rather than clamped. With a limit of 200, a jump
                    // from 150 to 250 leaves header and content at 150.
                    float deltaY = event.getY() - mInitialY;
                    if (deltaY >= 0 && deltaY <= mMaxPullHeight) {
                        changeHeader((int) deltaY);
                        mContentView.setTranslationY(deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    resetHeader();
                    resetContent();

                    // 检查是否达到最大高度
                    float finalPullDistance = event.getY() - mInitialY;
                    if (finalPullDistance >= mMaxPullHeight && mPullMaxListener != null) {
                        mPullMaxListener.onPullMax();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void changeHeader(int moveHeight) {
        // Hands PullAnimatorUtil the pull distance, the header size recorded by setHeader, and the
        // limit.
        PullAnimatorUtil.pullAnimator(mHeaderView, mHeaderHeight, mHeaderWidth, moveHeight, mMaxPullHeight);
    }

    public void resetHeader() {
        PullAnimatorUtil.resetAnimator(mHeaderView, mHeaderHeight, mHeaderWidth);
    }

    public void resetContent() {
        // Animates the content from its current offset back to 0 over 100 ms. Each animated value
        // is fed to changeHeader, so the header follows the content back in step.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY", mContentView.getTranslationY(), 0f);
        animator.setDuration(100);
        animator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            changeHeader((int) animatedValue);
        });
        animator.start();
    }

    private boolean isContentAtTop() {
        if (mScrollView == null) {
            return true;
        }

        if (mScrollView instanceof NestedScrollView) {
            return ((NestedScrollView) mScrollView).getScrollY() == 0;
        } else if (mScrollView instanceof ScrollView) {
            return ((ScrollView) mScrollView).getScrollY() == 0;
        } else if (mScrollView instanceof RecyclerView) {
            // Precondition: a RecyclerView must use a LinearLayoutManager, or this cast throws. An
            // empty list reports position -1, so it doesn't count as at its top; any other view
            // type does.
            LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) mScrollView).getLayoutManager();
            return layoutManager == null || layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        }
        return true;
    }

    // Builder methods
    public FlexibleLayout setHeader(View header) {
        this.mHeaderView = header;
        // The size is read in a posted runnable, so it reflects the header after layout; until the
        // runnable runs, both values stay 0.
        mHeaderView.post(new Runnable() {
            @Override
            public void run() {
                mHeaderHeight = mHeaderView.getHeight();
                mHeaderWidth = mHeaderView.getWidth();
            }
        });
        return this;
    }

    public FlexibleLayout setContent(View content) {
        this.mContentView = content;
        return this;
    }

    public FlexibleLayout setScrollView(View scrollView) {
        this.mScrollView = scrollView;
        return this;
    }

    public FlexibleLayout setMaxPullHeight(int maxPullHeight) {
        this.mMaxPullHeight = maxPullHeight;
        return this;
    }

    public FlexibleLayout setPullMaxListener(PullMaxListener listener) {
        this.mPullMaxListener = listener;
        return this;
    }
}
