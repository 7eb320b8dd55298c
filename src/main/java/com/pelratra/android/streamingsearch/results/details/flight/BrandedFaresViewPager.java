/*
 * ViewPager whose height is measured from its own children, not taken from the parent's height
 * spec.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BrandedFaresViewPager extends ViewPager {
    public BrandedFaresViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandedFaresViewPager(Context context) {
        super(context);
    }

    /**
     * Measures the view at the given width with an unspecified height and returns its natural
     * height.
     */
    private int getMeasuredHeight(View view, int widthMeasureSpec) {
        view.measure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                0,
                MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    // Sizes the pager to its tallest page plus the decor height
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets the pager measure itself and its children normally before their
        // heights are read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = 0;
        int decorHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int childHeight = getMeasuredHeight(child, widthMeasureSpec);
            // A decor child's height replaces the previous one rather than being summed. For pages
            // of 300 and 450 and one 48px decor, the required height is 498.
            if (lp.isDecor) {
                decorHeight = childHeight;
            } else if (childHeight > measuredHeight) {
                measuredHeight = childHeight;
            }
        }

        int requiredHeight = measuredHeight + decorHeight;

        // But check min height
        if (requiredHeight < getSuggestedMinimumHeight()) {
            requiredHeight = getSuggestedMinimumHeight();
        }

        // The EXACTLY spec fixes the pager to the computed height.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(requiredHeight, MeasureSpec.EXACTLY));
    }
}
