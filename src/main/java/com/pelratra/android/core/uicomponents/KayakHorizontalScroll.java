package com.pelratra.android.core.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll container of the app's layouts (e.g. the row of sort tabs); its scrollbar is
 * hidden.
 */
public class KayakHorizontalScroll extends HorizontalScrollView {

    public KayakHorizontalScroll(Context context) {
        this(context, null);
    }

    public KayakHorizontalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }
}
