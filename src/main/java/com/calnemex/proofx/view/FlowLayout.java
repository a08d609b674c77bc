/*
 * Places children left to right in rows, starting a new row when the next child plus its margins
 * would pass the inner width. onMeasure and onLayout apply the same wrap rule, so the measured
 * size matches where children are placed. horizontalSpacing follows every child in a row, and
 * verticalSpacing separates rows. Children must carry MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.calnemex.proofx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available to dp2px here. Both gaps are stored in pixels.
     */
    private int horizontalSpacing = dp2px(30);
    private int verticalSpacing = dp2px(10);

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private int dp2px(int value){
        float v = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * v + 0.5f);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // measureChildren measures children against this view's padding but not their margins;
        // margins are added below for wrapping.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int totalHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

                // Example with an inner width of 600, three 200 px children without margins, and a
                // 30 px gap. After the first child lineWidth is 230, after the second 460. Then
                // 460 + 200 > 600 wraps the third, so maxWidth becomes 460, trailing gap included.
                if (lineWidth + childWidth > width - getPaddingLeft() - getPaddingRight()) {
                    // 换行
                    maxWidth = Math.max(maxWidth, lineWidth);
                    // The row's first child is followed by the gap, as in the branch below.
                    lineWidth = childWidth + horizontalSpacing;
                    totalHeight += lineHeight + verticalSpacing;
                    lineHeight = childHeight;
                } else {
                    lineWidth += childWidth + horizontalSpacing;
                    lineHeight = Math.max(lineHeight, childHeight);
                }
            }
        }
        // 计入最后一行
        maxWidth = Math.max(maxWidth, lineWidth);
        // The last row adds its height with no gap after it, so rows 40 and 50 tall with a 10 px
        // gap give 100.
        totalHeight += lineHeight;

        int measuredWidth = maxWidth + getPaddingLeft() + getPaddingRight();
        int measuredHeight = totalHeight + getPaddingTop() + getPaddingBottom();

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only EXACTLY replaces the content size; with AT_MOST or UNSPECIFIED, the content size
        // plus padding is reported.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? width : measuredWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : measuredHeight
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int childCount = getChildCount();

        int currentLeft = paddingLeft;
        int currentTop = paddingTop;
        int lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // Same wrap rule as onMeasure: the row so far, from the inner left edge, with its
                // gaps, plus this child must fit the inner width.
                if (currentLeft - paddingLeft + params.leftMargin + childWidth + params.rightMargin > width - paddingLeft - paddingRight) {
                    // 换行
                    currentLeft = paddingLeft;
                    currentTop += lineHeight + verticalSpacing;
                    // Resetting to 0 makes the new row's height depend only on its own children.
                    lineHeight = 0;
                }

                int childLeft = currentLeft + params.leftMargin;
                int childTop = currentTop + params.topMargin;
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

                // The gap is added after each child, matching onMeasure's lineWidth. In the
                // example above, children land at inner left 0 and 230, and the third at 0 on the
                // next row.
                currentLeft += params.leftMargin + childWidth + params.rightMargin + horizontalSpacing;
                // Row height includes vertical margins, as onMeasure's childHeight does.
                lineHeight = Math.max(lineHeight, childHeight + params.topMargin + params.bottomMargin);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML-inflated children get MarginLayoutParams here. Children added without params get
        // wrap_content ones from generateDefaultLayoutParams, so the casts in onMeasure and
        // onLayout hold for both.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * 设置水平和垂直间距（单位dp）
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        // Takes dp and stores pixels; requestLayout re-runs measure and layout with the new gaps.
        this.horizontalSpacing = dp2px(horizontalSpacing);
        this.verticalSpacing = dp2px(verticalSpacing);
        requestLayout();
    }

    /**
     * 动态添加子View的便捷方法
     */
    public void addChildView(View child) {
        // A child with no params receives wrap_content MarginLayoutParams from
        // generateDefaultLayoutParams.
        addView(child);
    }

    public void addChildViews(View... children) {
        for (View child : children) {
            addView(child);
        }
    }
}
