/*
 * Runnable that swaps which of two layouts is visible and plays a 3D flip on the one being shown.
 * When mIsFirstView is set, layout is hidden and wvlayout turns in from -90 degrees; otherwise
 * wvlayout is hidden and layout turns in from 90 degrees. Both rotations end at 0 over 500 ms,
 * slowing as they finish, and fill-after keeps the final frame.
 */
package com.pelratra.android.flightstatus;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

public final class SwapViews implements Runnable {
	private boolean mIsFirstView;
	LinearLayout layout,wvlayout;

	public SwapViews(boolean isFirstView, LinearLayout l,LinearLayout w) {
		mIsFirstView = isFirstView;
		layout=l;
		wvlayout=w;
	}

	@Override
	public void run() {
		// The pivot comes from layout's size for both directions, so the two layouts are expected
		// to share dimensions for a centred flip.
		final float centerX = layout.getWidth() / 2.0f;
		final float centerY = layout.getHeight() / 2.0f;
		Flip3dAnimation rotation;

		if (mIsFirstView) {
			layout.setVisibility(View.INVISIBLE);
			wvlayout.setVisibility(View.VISIBLE);
			wvlayout.bringToFront();
			wvlayout.requestFocus();

			rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
		} else {

			wvlayout.setVisibility(View.INVISIBLE);
			layout.setVisibility(View.VISIBLE);
			layout.bringToFront();
			layout.requestFocus();
			rotation = new Flip3dAnimation(90, 0, centerX, centerY);
		}

		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());

		if (this.mIsFirstView) {
			wvlayout.startAnimation(rotation);
		} else {
			layout.startAnimation(rotation);
		}
	}
}
