/*
 * Stacks rows vertically and, while measuring, gives the leading TextView or ImageView of each
 * qualifying row the same minimum width, so the row contents line up in a column. onMeasure first
 * measures the children and scans the rows for the widest leading view and the tallest row. Only
 * when either value changed does it make a second pass: that pass applies the width, re-measures
 * the rows, and resets their height and side padding. Rows may be nested one level deep: a row
 * whose first child is a LinearLayout is treated as a group of rows. Adding a view or requesting
 * layout flags every row, so the shared sizes are worked out again.
 */
package com.pelratra.android.common.uicomponents.tab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

/**
 * Dynamically created the searches option in rows layout:
 *
 */
public class SearchesFrontDoorLayout extends LinearLayout {
    /**
     * False until init() runs, because a subclass field keeps its default during the superclass
     * constructor; any requestLayout or addView reached from there skips the row loops.
     */
    private boolean mInitialized;
    /**
     * Starts at 0 and is compared in onMeasure with the freshly scanned value to decide whether
     * the second pass runs.
     */
    private int mMaxHeight;
    /**
     * Example: leading labels measured 120 and 90 px give 120, and in the second pass both labels
     * get a minimum width of 120 px.
     */
    private int mMaxWidth;

    public SearchesFrontDoorLayout(final Context context) {
        super(context);
        init();
    }

    public SearchesFrontDoorLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mInitialized = true;
        setOrientation(VERTICAL);
    }

    @Override
    public void requestLayout() {
        // forceLayout only marks each row as needing measure and layout, without propagating
        // upward, so the next pass re-measures the rows instead of reusing cached sizes.
        if (mInitialized) {
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                getChildAt(i).forceLayout();
            }
        }
        super.requestLayout();
    }

    /**
     * Each row's requestLayout bubbles up to this view's override, which in turn force-flags every
     * row.
     */
    private void requestRowsLayout() {
        if (mInitialized) {
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                getChildAt(i).requestLayout();
            }
        }
    }

    @Override
    public void addView(final View child) {
        // A new row can change the shared width or height that the existing rows must adopt, so
        // every row is re-requested after an insertion, in each overload.
        super.addView(child);
        requestRowsLayout();
    }

    @Override
    public void addView(final View child, final int index) {
        super.addView(child, index);
        requestRowsLayout();
    }

    @Override
    public void addView(final View child, final ViewGroup.LayoutParams params) {
        super.addView(child, params);
        requestRowsLayout();
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        requestRowsLayout();
    }

    // spec for option container width
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // measure kids
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // find out largest dimensions
        final int count = getChildCount();

        // measureChildren must run first so that the measured sizes read here come from this pass.
        // Returns {tallest leaf row, widest leading label}; if no LinearLayout row contributes,
        // both stay Integer.MIN_VALUE and are stored that way.
        int[] arrDimen = measureLargestHeightAndWidth(false, count, widthMeasureSpec, heightMeasureSpec, SearchesFrontDoorLayout.this, 0);

        // update
        if (mMaxHeight != arrDimen[0] || mMaxWidth != arrDimen[1]) {
            if (mMaxHeight != arrDimen[0]) {
                mMaxHeight = arrDimen[0];
            }
            if (mMaxWidth != arrDimen[1]) {
                mMaxWidth = arrDimen[1];
            }

            // The applying pass sets mMaxWidth as the minimum width and re-measures each leaf row,
            // so row heights may change; only the height from this result is kept.
            arrDimen = measureLargestHeightAndWidth(true, count, widthMeasureSpec, heightMeasureSpec, SearchesFrontDoorLayout.this, 0);
            if (mMaxHeight != arrDimen[0]) {
                mMaxHeight = arrDimen[0];
            }

            // set height
            setLargestHeight(count, SearchesFrontDoorLayout.this, 0, widthMeasureSpec, heightMeasureSpec);
        }

        // Runs in every case after the row sizes and params are settled, so LinearLayout sets this
        // view's own size from the updated rows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Children that are not LinearLayouts are ignored. The recursion goes at most one level deeper
     * (depthLevel < 1), into a row whose first child is a LinearLayout.
     */
    private int[] measureLargestHeightAndWidth(final boolean isToSetMWidth, final int count, final int widthMeasureSpec, final int heightMeasureSpec,
            final LinearLayout mainLinearLayout, final int depthLevel) {
        View linearLayout;
        final int[] arrDimen = {Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (int i = 0; i < count; i++) {
            linearLayout = mainLinearLayout.getChildAt(i);
            if (linearLayout != null && linearLayout instanceof LinearLayout) {
                final int childCount = ((LinearLayout) linearLayout).getChildCount();
                View childLinearLayout;
                if (childCount > 0) {
                    childLinearLayout = ((LinearLayout) linearLayout).getChildAt(0);
                } else {
                    childLinearLayout = null;
                }
                // get linear layout for ovrride layout and set height of their container
                if (depthLevel < 1 && childLinearLayout != null && childLinearLayout instanceof LinearLayout) {
                    // find the count of linear layout
                    final LinearLayout layout = (LinearLayout) linearLayout;
                    final int layoutCount = layout.getChildCount();
                    // find out the max height
                    final int[] childDimen = measureLargestHeightAndWidth(isToSetMWidth, layoutCount, widthMeasureSpec, heightMeasureSpec, layout, depthLevel + 1);
                    arrDimen[0] = Math.max(childDimen[0], arrDimen[0]);
                    arrDimen[1] = Math.max(childDimen[1], arrDimen[1]);
                } else {
                    // display text + image - check if the inner linear layout container is having a text view or not
                    if (childCount > 1) {
                        final View childView = ((LinearLayout) linearLayout).getChildAt(0);
                        // Only a leaf with at least two children, whose first child is a TextView
                        // or ImageView, takes part in width alignment; every other leaf still
                        // counts toward height.
                        if (childView != null && (childView instanceof TextView || childView instanceof ImageView)) {
                            // In this pass the width is written rather than read, so arrDimen[1]
                            // stays Integer.MIN_VALUE.
                            if (isToSetMWidth) {
                                // Set the min width
                                childView.setMinimumWidth(mMaxWidth);
                                // set Layout params
                                final ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                                childView.getLayoutParams();
                                layoutParams.width = LayoutParams.WRAP_CONTENT;
                                // set ellipsize if it is TextView
                                if (childView instanceof TextView) {
                                    ((TextView) childView).setEllipsize(TextUtils.TruncateAt.END);
                                }
                            } else {
                                // else we retrieve the max measured width for local child
                                final int childWidth = childView.getMeasuredWidth();
                                arrDimen[1] = Math.max(childWidth, arrDimen[1]);
                            }
                        }
                    }
                    // Re-measuring only in the applying pass makes the measured height reflect the
                    // new minimum width; the reading pass uses the sizes from measureChildren.
                    if (isToSetMWidth) {
                        linearLayout.measure(widthMeasureSpec, heightMeasureSpec);
                    }
                    // now retrieving the depth level linear layout
                    final int childHeight = View.MeasureSpec.getSize(linearLayout.getMeasuredHeight());
                    arrDimen[0] = Math.max(childHeight, arrDimen[0]);
                }
            }
        }
        return arrDimen;
    }

    /**
     * Follows the same traversal as measureLargestHeightAndWidth. Each leaf row gets WRAP_CONTENT
     * height and common_tab_val_margin as its left and right padding, keeping its top and bottom
     * padding.
     */
    private void setLargestHeight(final int count, final LinearLayout mainLinearLayout, final int depthLevel, final int widthMeasureSpec, final int heightMeasureSpec) {
        View linearLayout;
        for (int i = 0; i < count; i++) {
            linearLayout = mainLinearLayout.getChildAt(i);
            if (linearLayout != null && linearLayout instanceof LinearLayout) {
                final int childCount = ((LinearLayout) linearLayout).getChildCount();
                View childLinearLayout;
                if (childCount > 0) {
                    childLinearLayout = ((LinearLayout) linearLayout).getChildAt(0);
                } else {
                    childLinearLayout = null;
                }
                // get linear layout for ovrride layout and set height of their container
                if (depthLevel < 1 && childLinearLayout != null && childLinearLayout instanceof LinearLayout) {
                    // find the count of linear layout
                    final LinearLayout layout = (LinearLayout) linearLayout;
                    final int layoutCount = layout.getChildCount();
                    // find out the max height
                    setLargestHeight(layoutCount, layout, depthLevel + 1, widthMeasureSpec, heightMeasureSpec);
                } else {
                    // display text + image
                    final int oldHeight = mMaxHeight;

                    // update height of linear layout container
                    final ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                    // left and right paddings are set
                    final int paddingLeftRight = getResources().getDimensionPixelSize(R.dimen.common_tab_val_margin);
                    linearLayout.setPadding(paddingLeftRight, linearLayout.getPaddingTop(), paddingLeftRight, linearLayout.getPaddingBottom());
                }
            }
        }
    }

    /**
     * Adds nothing to LinearLayout's vertical placement; rows are laid out with the sizes fixed in
     * onMeasure.
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
