package com.pelratra.android.car;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;

/**
 * Encapsulates a transient-dialog bar. This is a bar that displays 
 * a message for a brief amount of time, before disappearing. It can
 * also be dismissed manually by tapping the close dialog button.
 */
public class TransientDialog {

	private View mBarView;
	private TextView mMessageView;

	/**
	 * Callback interface for when the alert dismiss/close has been pressed.
	 */
	public interface DialogListener {
		public void onDismiss(Parcelable token);
	}

	private DialogListener mDialogListener;

	private CharSequence mDialogMessage;
	private Parcelable mDialogToken;

	private ViewPropertyAnimator mBarAnimator;
	private boolean bSupportsAnimation;

	// Handling for delayed runnables or tasks that we may wish to cancel
	private Handler mHideHandler = new Handler();

	/**
	 * Must be constructed on a thread with a Looper, since mHideHandler binds to it. The 2000 ms
	 * auto-hide is counted from construction, not from when the bar is shown.
	 */
	public TransientDialog(View view, DialogListener listener) {
		mBarView = view;
		// Without ViewPropertyAnimator the platform throws NoSuchMethodError, and mBarAnimator
		// stays null.
		try {
			mBarAnimator = mBarView.animate();
			bSupportsAnimation = true;
		} catch (NoSuchMethodError err) {
			// Animation not supported: the views are just shown/hidden
			Utilities.print("animation not supported");
			bSupportsAnimation = false;
		}
		
		mDialogListener = listener;
		mMessageView = (TextView)mBarView.findViewById(R.id.dialog_message);		
		// Handle taps on the dismiss button
		mBarView.findViewById(R.id.dismiss_dialog_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Animation is skipped whenever it is unsupported, because the animated path needs
				// mBarAnimator.
				hideDialogBar(!bSupportsAnimation);
				mDialogListener.onDismiss(mDialogToken);
			}
		});

		// Make the dialog disappear after a certain time
		mHideHandler.postDelayed(mHideRunnable, 2000L);
	}

	/**
	 * The view.
	 */
	public View getView() {
		return mBarView; 
	}

	/**
	 * The runnable that will be called to hide the dialog bar
	 * after a certain period of time. We store it so that we can remove
	 * the callbacks to it if the dialog bar is needed to disappear
	 * earlier.
	 */
	private Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			hideDialogBar(!bSupportsAnimation);
		}
	};

	/**
	 * Removing the pending runnable first keeps the timer from hiding a bar that was already
	 * dismissed. The immediate path only makes the bar transparent when animation is supported;
	 * otherwise it sets GONE. The animated path clears the message and token only when the fade
	 * ends.
	 */
	public void hideDialogBar(boolean bImmediate) {
		// Remove the old hide runnable callback
		mHideHandler.removeCallbacks(mHideRunnable);
		if (bImmediate) {
			// Hide immediately
			if(bSupportsAnimation)
				mBarView.setAlpha(0);
			else
				mBarView.setVisibility(View.GONE);
				
			mDialogMessage = null;
			mDialogToken = null;
		} else {
			// Animate out
			mBarAnimator.alpha(0)
			.setDuration(mBarView.getResources().getInteger(
					android.R.integer.config_shortAnimTime))
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							mBarView.setVisibility(View.GONE);
							mDialogMessage = null;
							mDialogToken = null;
						}
					});
		}
	}

}
