/*
 * Makes a view pager scroll pages more slowly by swapping ViewPager's internal scroller for a
 * SlowDownScroller. It also stops touch interception from throwing IllegalArgumentException.
 */
package com.pelratra.android.streamingsearch.params.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.core.uicomponents.KayakViewPager;
import com.pelratra.android.core.util.KayakLogger;

import java.lang.reflect.Field;

public class ScrollSpeedViewPager extends KayakViewPager {

    public ScrollSpeedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reflection reaches ViewPager's private scroller instance and its static interpolator.
        // Any failure, such as a renamed field, is logged and the stock scroller stays in place.
        try {
            Class<?> viewPager = ViewPager.class;
            Field scroller = viewPager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = viewPager.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            // get(null) reads the static field; reusing that interpolator keeps the same curve
            // while the scroller stretches the time.
            SlowDownScroller slowDownScroller = new SlowDownScroller(getContext(), (Interpolator) interpolator.get(null), true);
            scroller.set(this, slowDownScroller);
        } catch (Exception ex) {
            KayakLogger.crashlytics(ex);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the children instead of intercepting it.
            return false;
        }
    }

}
