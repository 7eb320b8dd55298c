package com.pelratra.android.appbase.ui.component.scrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling can be switched off, for example while the user drags a slider
 * inside it. While disabled it neither intercepts nor handles touch events.
 */
public class DisablableScrollView extends ScrollView {

    private boolean scrollingEnabled = true;

    public DisablableScrollView(Context context) {
        super(context);
    }

    public DisablableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisablableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enableScrolling() {
        scrollingEnabled = true;
    }

    public void disableScrolling() {
        scrollingEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }
}
