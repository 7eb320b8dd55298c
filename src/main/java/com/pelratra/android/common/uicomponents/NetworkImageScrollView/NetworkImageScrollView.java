/*
 * Horizontal list that slides one item at a time, with a divider width of 3. It keeps a runnable
 * that calls flingNext and reposts itself every 5000 ms on a Handler. Both an intercepted touch
 * and detaching from the window remove that pending runnable.
 */
package com.pelratra.android.common.uicomponents.NetworkImageScrollView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelratra.android.common.Utilities;

public class NetworkImageScrollView extends HorizontalListView
{
	private Handler handler = new Handler();
	public static int FLING_THRESHOLD = 13;

	private boolean mSingleSlide = false;

	public NetworkImageScrollView(Context context, AttributeSet attr)
	{
		super(context, attr);

		setDividerWidth(3);

		mSingleSlide = true;
		this.setSlideNext(mSingleSlide);
	}

	private Runnable runnable = new Runnable() {
		public void run()
		{
			flingNext();
			// The runnable reposts itself, so once posted it repeats until removeCallbacks removes
			// it.
			handler.postDelayed(this, 5000);
		}
	};

	private boolean mAutoScroll = false;

	public void setAutoScroll(boolean doScroll)
	{
		mAutoScroll = doScroll;
	}

	public void stopAutoScroll()
	{
		handler.removeCallbacks(runnable);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		final int action = ev.getAction();
		stopAutoScroll();
		Utilities.print("on down");

		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
			{

				// save the start x
				lastPosX = ev.getX();
				// Passes the down event to onTouchEvent so the list sees where the gesture starts,
				// while children still receive the event.
				onTouchEvent(ev);
				break;
			}

		}// end switch
		// never intercept the touch events
		return false;
	}

	private float lastPosX;

	@Override
	protected void onDetachedFromWindow()
	{
		// Removed before detaching so that the handler stops calling flingNext on a view that has
		// left the window.
		handler.removeCallbacks(runnable);
		super.onDetachedFromWindow();
	}

}
