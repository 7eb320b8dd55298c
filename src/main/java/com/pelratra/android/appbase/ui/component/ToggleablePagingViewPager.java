/*
 * A ViewPager whose swipe paging can be switched off and on at runtime. While it is disabled, both
 * touch hooks return false without calling the superclass, so the pager neither steals touches
 * from its children nor handles drags itself.
 */
package com.pelratra.android.appbase.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ToggleablePagingViewPager extends ViewPager {

    /**
     * Read on every touch event, so a toggle takes effect on the next event.
     */
    private boolean isPagingEnabled = true;

    public ToggleablePagingViewPager(Context context) {
        super(context);
    }

    public ToggleablePagingViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void disablePaging() {
        isPagingEnabled = false;
    }

    public void enablePaging() {
        isPagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isPagingEnabled && super.onTouchEvent(ev);
    }
}
