package com.pelratra.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratra.android.common.uicomponents.gallary.FlingOneGallery;

/**
 * Gallery of the date widget's months (MonthViewAdapter); a fling moves exactly one month.
 */
public class CalendarGallery extends FlingOneGallery {

	public CalendarGallery(Context context) {
		super(context);
	}

	public CalendarGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
