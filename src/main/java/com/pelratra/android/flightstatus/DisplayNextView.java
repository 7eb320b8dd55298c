/*
 * Listens for an animation and, when it ends, posts a SwapViews task to the first layout's message
 * queue with the stored flag and both layouts. Start and repeat events are ignored.
 */
package com.pelratra.android.flightstatus;

import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class DisplayNextView implements Animation.AnimationListener {
	private boolean mCurrentView;
	LinearLayout layout;
	LinearLayout wvlayout;

	public DisplayNextView(boolean currentView,LinearLayout layout, LinearLayout wvlayout) {
		mCurrentView = currentView;
		this.layout = layout;
		this.wvlayout = wvlayout;
	}

	public void onAnimationStart(Animation animation) {
	}	
	public void onAnimationEnd(Animation animation) {	
		layout.post(new SwapViews(mCurrentView,layout,wvlayout));
	}
	
	public void onAnimationRepeat(Animation animation) {
	}
}
