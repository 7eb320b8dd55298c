/*
 * A Gallery in which any fling moves exactly one item, by sending a d-pad key event, and only when
 * the adapter has at least two items. It intercepts a touch once the horizontal movement since
 * ACTION_DOWN exceeds a fixed 13 px, which takes the gesture from its children. Point-to-position
 * lookups always report no item.
 */
package com.pelratra.android.common.uicomponents.gallary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Gallery;

public class FlingOneGallery extends Gallery {

	protected float lastX;
	protected int mTouchSlap;

	public FlingOneGallery(Context context) {
		super(context);
		init();

	}

	public FlingOneGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FlingOneGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		@SuppressWarnings("unused")
		ViewConfiguration vc = ViewConfiguration.get(getContext());
		// A fixed pixel count, not scaled to screen density.
		mTouchSlap = 13;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// we need this to prevent onFling from activating when there's one
		// child in gallery
		if (getAdapter() != null && (getAdapter().getCount() < 2)) {
			// Leaves the fling unhandled, so nothing moves.
			return false;
		}

		// move exactly one item in the fling direction
		int Kevent = KeyEvent.KEYCODE_DPAD_RIGHT;
		if (isScrollingLeft(e1, e2)) {
			Kevent = KeyEvent.KEYCODE_DPAD_LEFT;
		}
		// One key press gives one position step, whatever the fling velocity.
		onKeyDown(Kevent, null);
		return true;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2 != null && e1 != null && e2.getX() > e1.getX();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The down point is the reference for the slop test on later moves. Passing the event
			// to onTouchEvent starts the gallery's own gesture tracking even though the event is
			// not intercepted.
			lastX = ev.getX();
			// let the gallery handle the down event as well
			onTouchEvent(ev);

			break;
		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(ev.getX() - lastX);

			// For example, a down at x=100 and a move to x=115 gives 15 > 13, so the gesture is
			// intercepted. A move to x=110 is not.
			if (xDiff > mTouchSlap) {
				return true;
			}

			break;
		}
		// Up, cancel and small moves go on to the children.
		return false;
	}

	@Override
	public int pointToPosition(int x, int y) {
		return INVALID_POSITION;
	}

	@Override
	public void removeDetachedView(View child, boolean animate) {
		super.removeDetachedView(child, animate);
	}

}
