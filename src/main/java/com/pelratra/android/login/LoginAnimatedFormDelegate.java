/*
 * Switches the login screen between a main layout and the login form, either at once or with
 * chained fades, and keeps the drawer-open flag inherited from the parent delegate in step. Hiding
 * fades the form out, then fades the main layout, and in landscape the signup footer, back in.
 * Showing runs the same steps in reverse. Each next view is made visible and faded in only from
 * the previous fade's end listener, so the two views never fade at the same time.
 */
package com.pelratra.android.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TextViewUtils;

public class LoginAnimatedFormDelegate extends EmailLoginDelegate {

	private static final int FADE_START_DELAY_MILLIS = 25;
	private static final int ANIMATION_DURATION_LONG_MILLIS = 100;

	private View mainLoginLayout;
	private View signupFooterText;

	LoginAnimatedFormDelegate(LoginSignupActivity activity, Bundle savedState) {
		super(activity, savedState);
		this.mainLoginLayout = activity.findViewById(R.id.mainLoginLayout);
		this.signupFooterText = activity.findViewById(R.id.signupFooterText);
	}

	@Override
	protected void hideFormViewNoAnimation() {

		mainLoginLayout.setVisibility(View.VISIBLE);
		loginFormView.setVisibility(View.GONE);
		setDrawerOpen(false);
	}

	@Override
	protected void hideFormViewWithAnimation() {
		setDrawerOpen(false);

		// The form fades to 0 with no delay, and everything that follows waits for that fade to
		// end.
		fadeViewInOut(loginFormView, 0, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				loginFormView.setVisibility(View.GONE);
				activity.updateCloseButtonsVisibility(isDrawerOpen);

				// Alpha is set to 0 before the view becomes VISIBLE so it does not flash at full
				// opacity before its fade-in starts.
				mainLoginLayout.setAlpha(0);
				mainLoginLayout.setVisibility(View.VISIBLE);
				fadeViewInOut(mainLoginLayout, 1, null, FADE_START_DELAY_MILLIS);

				// The footer is restored only in landscape, matching the show path, which hides it
				// only in landscape.
				if (activity.deviceIsLandscape()) {
					signupFooterText.setAlpha(0);
					signupFooterText.setVisibility(View.VISIBLE);
					fadeViewInOut(signupFooterText, 1, null, 0);
				}
			}
		}, 0);

		// The keyboard is hidden as soon as the fade starts, not when it ends.
		TextViewUtils.hideSoftKeyboard(loginFormView);
		isDrawerDismissed = true;
	}

	@Override
	protected void showFormViewNoAnimation() {
		mainLoginLayout.setVisibility(View.GONE);
		loginFormView.setVisibility(View.VISIBLE);
		setDrawerOpen(true);
	}

	@Override
	protected void showFormViewWithAnimation() {
		setDrawerOpen(true);

		// In portrait the footer is left untouched.
		if (activity.deviceIsLandscape()) {
			fadeViewInOut(signupFooterText, 0, new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					signupFooterText.setVisibility(View.GONE);
				}
			}, 0);
		}

		fadeViewInOut(mainLoginLayout, 0, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mainLoginLayout.setVisibility(View.GONE);

				loginFormView.setAlpha(0);
				loginFormView.setVisibility(View.VISIBLE);
				fadeViewInOut(loginFormView, 1, new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Close buttons are updated only after the form has fully faded in, using
						// the drawer flag set at the start of this method.
						activity.updateCloseButtonsVisibility(isDrawerOpen);
					}
				}, FADE_START_DELAY_MILLIS);
			}
		}, 0);
	}


	/**
	 * Animates alpha to the target over 100 ms with an accelerating curve after startDelay ms. The
	 * view's animator is shared, so passing a null listener also clears any listener left from an
	 * earlier fade on the same view.
	 */
	private void fadeViewInOut(View view, float alpha, AnimatorListenerAdapter animatorListener, int startDelay) {
		view.animate()
			.alpha(alpha)
			.setStartDelay(startDelay)
			.setInterpolator(new AccelerateInterpolator())
			.setDuration(ANIMATION_DURATION_LONG_MILLIS)
			.setListener(animatorListener);
	}
}
