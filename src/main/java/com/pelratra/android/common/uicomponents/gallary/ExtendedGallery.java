/*
 * A Gallery whose selected page holds an ExtendedScrollView. Vertical drags scroll that inner
 * view, and a page changes only when a drag or fling spans more than 100 px horizontally.
 * currScrollView is refreshed in onInterceptTouchEvent and onScroll, then read in onFling. Turning
 * scrolling off pins any selection request to position 0 and stops onScroll from forwarding.
 */
package com.pelratra.android.common.uicomponents.gallary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.pelratra.android.checkfelix.R;

public class ExtendedGallery extends Gallery {
	boolean isEnableScrolling = true ;
	public ExtendedGallery(Context context) {
		super(context);
	}

	ExtendedScrollView currScrollView;

	public ExtendedGallery(Context context, AttributeSet attrs) {
		super(context, attrs) ;
	}

	@Override
	public void setSelection(int position) {
		// With scrolling disabled, any requested position becomes 0.
		super.setSelection(isEnableScrolling() ? position : 0);
	}

	@Override
	public void setSelection(int position, boolean animate) {
		super.setSelection(isEnableScrolling() ? position : 0, animate);
	}

	public void setEnableScrolling(boolean isEnableScrolling) {
		this.isEnableScrolling = isEnableScrolling;
	}

	public boolean isEnableScrolling() {
		return isEnableScrolling;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean retval = false;
		try {
			retval = super.onTouchEvent(ev);
		} catch (Throwable e) {
			// exceptions from the superclass are ignored
		}
		// Stays false whenever the superclass threw.
		return retval;
	}

	@Override
	public int pointToPosition(int x, int y) {
		// Touch points never map to an item, so taps do not select children through this lookup.
		return Gallery.INVALID_POSITION;
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Cached here so onFling has the selected page's scroll view even if onScroll never ran.
		currScrollView = getCurrScrollView();
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (isEnableScrolling) {
			currScrollView = getCurrScrollView();
			if (currScrollView != null) {
				// The vertical part of the drag goes to the inner view unchanged.
				currScrollView.scrollBy(0, (int) distanceY);
			}

			// to prevent page switching on vertical scroll
			if ((e1.getX() - e2.getX()) > 100 || (e2.getX() - e1.getX()) > 100) {
				// A drag from x=300 to x=150 (150 px apart) reaches the gallery. A 60 px
				// horizontal drift does not, and is consumed below.
				return super.onScroll(e1, e2, distanceX, distanceY);
			}
		}

		return true;
	}


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// fling the current scroll view vertically and, on a wide horizontal drag, move one page horizontally
		int Kevent = KeyEvent.KEYCODE_DPAD_RIGHT;
		if (isScrollingLeft(e1, e2)) {
			Kevent = KeyEvent.KEYCODE_DPAD_LEFT;
		}

		if (currScrollView != null) {
			// Negated because a downward finger fling gives a positive velocity, and
			// ScrollView.fling moves toward the bottom of the content for positive values.
			currScrollView.fling(-(int) distanceY);
		}

		if (e1 != null && e2 != null && Math.abs(e1.getX() - e2.getX()) > 100) {
			// A synthetic d-pad key moves the selection by exactly one item. A rightward finger
			// move sends LEFT and shows the previous page.
			onKeyDown(Kevent, null);
		}
		return true;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		// True when the finger moved to the right.
		return e2 != null && e1 != null && e2.getX() > e1.getX();
	}


	private ExtendedScrollView getCurrScrollView() {
		return getSelectedView() != null ? (ExtendedScrollView)getSelectedView().findViewById(R.id.packing_list_gallery_item_scrollview) : null;
	}

}
