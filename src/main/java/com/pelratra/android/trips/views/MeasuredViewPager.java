/*
 * ViewPager that wraps its height to its content. After the normal measure, it measures children
 * at a fraction of its own width and caps its height at the tallest child, or at one chosen
 * child's height.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.AppStyleables;

public class MeasuredViewPager extends ViewPager {

    /**
     * Fraction of the pager width offered to each child when measuring; it is 1 when the attribute
     * is absent or the pager is built without attributes.
     */
    private float childWidth = 1.f;
    private int useHeightPosition = -1;

    public MeasuredViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.MeasuredViewPager);
        this.childWidth = ta.getFloat(0, 1.f);
        ta.recycle();
    }

    public MeasuredViewPager(Context context) {
        super(context);
    }

    /**
     * Returns the larger of currentMax and the child's unconstrained height, or -1 when no child
     * exists at that index.
     */
    private int getChildHeight(int currentMax, int parentWidth, int childPosition) {
        View child = getChildAt(childPosition);
        if (child == null) {
            return -1;
        }
        child.measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int h = child.getMeasuredHeight();

        return h > currentMax ? h : currentMax;
    }

    protected void onMeasure(final int widthSpec, final int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        final int childWidth = (int) (getMeasuredWidth() * this.childWidth);
        int height = 0;
        // The chosen position goes to getChildAt, so it is a child index. A missing child (-1) or
        // a zero height falls back to the tallest of all children, each measured at, say, 800 px
        // for width 1000 and fraction 0.8.
        if (useHeightPosition != -1) {
            height = getChildHeight(0, childWidth, useHeightPosition);
        }

        if (height <= 0) {
            for (int i = 0; i < getChildCount(); ++i) {
                height = getChildHeight(height, childWidth, i);
            }
        }

        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    public void usePositionHeight(int position) {
        this.useHeightPosition = position;
    }
}
