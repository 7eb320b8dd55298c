package com.pelratra.android.fastertrips;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.fastertrips.util.ReferenceUnbinder;
import com.pelratra.android.fastertrips.util.ViewUtils;

/**
 * Base class for trip screens that appear as a dialog on tablet or special devices and full screen
 * otherwise. The mode travels in the fragment arguments.
 */
public abstract class TripsHybridDialogFragment extends BaseDialogFragment {

	public static TripsHybridDialogFragment launchDialog(AbstractFragmentActivity activity, Class<? extends TripsHybridDialogFragment> clazz) {
		return launchInternal(activity, clazz, new Bundle());
	}
	
	public static TripsHybridDialogFragment launchDialog(AbstractFragmentActivity activity, Class<? extends TripsHybridDialogFragment> clazz, Bundle bundle) {
		return launchInternal(activity, clazz, bundle);
	}
	
	private static TripsHybridDialogFragment launchInternal(AbstractFragmentActivity activity, Class<? extends TripsHybridDialogFragment> clazz, Bundle bundle) {
		// A null bundle is replaced, so both overloads share one path. A bundle passed in by the
		// caller is modified in place.
		if (bundle == null) {
			bundle = new Bundle();
		}
		
		// Sets exactly one of the two mode flags to true.
		if (Utilities.amISpecialOrTablet(activity)) {
			bundle.putBoolean("com.pelratra.android.fastertrips.showAsDialog", true);
		} else {
			bundle.putBoolean("com.pelratra.android.fastertrips.showAsFullscreen", true);
		}
		
		FragmentManager manager = activity.getSupportFragmentManager();
		return (TripsHybridDialogFragment) showDialog(manager, clazz, bundle);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Only dialog mode gets the rectangular border. Full-screen mode keeps the layout's own
		// backgrounds.
		if (inDialogMode()) {
			displayDialogBorder();
		}
	}
	
	/**
	 * You <b>MUST</b> call super.onDestroy() if you override this
	 * in the subclass!
	 */
	@Override
	public void onDestroy() {
		// The root view is unbound before the base class teardown runs.
		View view = getRootView();
		ReferenceUnbinder.unbind(view);
		super.onDestroy();
	}
	
	/**
	 * @return true if you are in landscape mode.
	 */
	protected boolean isLandscape() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	/**
	 * @return true if the current usage is to show the dialog as a dialog.
	 */
	protected boolean inDialogMode() {
		// With no arguments, for instance when the fragment is added directly by a transaction,
		// both mode checks return false.
		return getArguments() != null && getArguments().getBoolean("com.pelratra.android.fastertrips.showAsDialog");
	}
	
	/**
	 * @return true if the current usage is to show the dialog as a fullscreen.
	 */
	protected boolean inFullscreenMode() {
		return getArguments() != null && getArguments().getBoolean("com.pelratra.android.fastertrips.showAsFullscreen");
	}
	
	/**
	 * This is a convenience method for setting the current dialog
	 * to rectangular with the border and white background.
	 */
	protected void displayDialogBorder() {
		ViewUtils.setBackgroundResource(mRootView, R.id.outer, R.drawable.tab_fds_rectangle);
		ViewUtils.setBackgroundResource(mRootView, R.id.inner, R.drawable.tab_fds_rectangle_inner_shape);
	}
	
	/**
	 * Does nothing: instead of using one set of listeners for all buttons,
	 * each subclass handles listeners itself, possibly with more than one
	 * listener per object.
	 */
	@Override
	protected void setAllListeners(boolean nullSetting) {
	}
	
	/**
	 * Callers of getHandler must expect null here.
	 */
	@Override
	protected Handler getHandler() {
		// We don't allow using this for the trips dialogs.
		return null;
	}
	
	@Override
	protected void nullifier() {
		// Not used in FasterTrips
	}
	
	
	
	/**
	 * A convenience DismissDialogClickListener simply dismisses the dialog.
	 */
	protected class DismissDialogClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			TripsHybridDialogFragment.this.dismiss();
		}
	}
}
