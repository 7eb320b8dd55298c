/*
 * A LinearLayout whose every constructor ends in init, which forces vertical orientation. Children
 * therefore stack top to bottom even if an XML attribute asked for another orientation.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Just a regular {@link LinearLayout} that has its orientation set to {@link LinearLayout#VERTICAL}.
 */
public class VerticalLinearLayout extends LinearLayout {

    public VerticalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalLinearLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * The four-argument form calls the matching LinearLayout constructor, which exists from API 21
     * onward.
     */
    public VerticalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();

    }
}
