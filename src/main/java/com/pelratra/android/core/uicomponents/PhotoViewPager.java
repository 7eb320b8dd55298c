package com.pelratra.android.core.uicomponents;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of photos. Zoomable photo pages may lose their pointers while pinching; like every
 * {@link KayakViewPager}, it ignores the touch events that the pager then fails on.
 */
public class PhotoViewPager extends KayakViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
