package com.pelratra.android.common.uicomponents.NetworkImageScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A horizontal row of its adapter's views with a gap between them. With slide-next on, a fling moves one view at a
 * time, as flingNext does.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery
{
	private boolean mSlideNext = false;

	public HorizontalListView(Context context, AttributeSet attr)
	{
		super(context, attr);
	}

	public void setDividerWidth(int width)
	{
		setSpacing(width);
	}

	public void setSlideNext(boolean slideNext)
	{
		mSlideNext = slideNext;
	}

	/** Moves to the next view; false at the last one. */
	public boolean flingNext()
	{
		return onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		if (!mSlideNext)
		{
			return super.onFling(e1, e2, velocityX, velocityY);
		}
		return onKeyDown(velocityX < 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT, null);
	}
}
