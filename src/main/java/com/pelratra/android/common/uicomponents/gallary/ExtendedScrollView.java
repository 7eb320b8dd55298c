package com.pelratra.android.common.uicomponents.gallary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The vertical scroll view of an ExtendedGallery page. The gallery takes the touch gestures and
 * moves it through scrollBy and fling.
 */
public class ExtendedScrollView extends ScrollView {

	public ExtendedScrollView(Context context) {
		super(context);
	}

	public ExtendedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtendedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
