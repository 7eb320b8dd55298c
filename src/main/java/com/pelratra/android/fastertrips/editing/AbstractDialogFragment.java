package com.pelratra.android.fastertrips.editing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.smarty.SmartyFragment;
import com.pelratra.android.smarty.model.AirportInfo;
import com.pelratra.android.smarty.model.SmartyRowData;
import com.pelratra.android.widget.DateWidgetParams;

/**
 * Displays a dialog whose contents vary based on what you're editing. The hosting activity must be an
 * AbstractFragmentActivity.
 * 
 * The title field (TextView), the progress spinner (ProgressBar), the cancel button (Button), and the commit button
 * (Button) must be present in the layout.
 * 
 */
public abstract class AbstractDialogFragment extends TripsHybridDialogFragment implements HandlerMessage.HandlerMessageCallback {
	/**
	 * Set in onAttach, which runs before onCreateView. Subclasses reach the activity's handler
	 * through it.
	 */
	protected AbstractFragmentActivity activity;
	protected Button cancelButton;
	protected Button commitButton;
	protected ProgressBar spinner;
	
	/**
	 * Hides the commit button and shows the spinner.
	 */
	public void disableCommitButton() {
		// Posted rather than set directly, so callers on any thread can ask for the change. It
		// then runs on the UI thread.
		commitButton.post(new Runnable() {
			@Override
			public void run() {
				commitButton.setVisibility(View.GONE);
				spinner.setVisibility(View.VISIBLE);
			}
		});
	}


	/**
	 * Hides the spinner and shows the commit button again.
	 */
	public void enableCommitButton() {
		spinner.post(new Runnable() {
			@Override
			public void run() {
				spinner.setVisibility(View.GONE);
				commitButton.setVisibility(View.VISIBLE);
			}
		});		
	}


	/**
	 * The controller reports that the request succeeded, so the dialog closes.
	 */
	@Override
	public void handlerMessageSuccess() {
		dismiss();
	}
	
	/**
	 * On failure the dialog stays open and the commit button comes back, so the user can try
	 * again.
	 */
	@Override
	public void handlerMessageFailure() {
		enableCommitButton();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The cast throws ClassCastException if the host is not an AbstractFragmentActivity.
		this.activity = (AbstractFragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Do *not* use findViewById before this line!
		mRootView = inflater.inflate(getRootViewLayoutId(), container, false);

		// When aborting, every set-up step below is skipped, so the member views stay unset.
		if (shouldAbort() == true) {
			// The root view is still returned, the dialog is just dismissed.
			dismiss();
		} else {
			// Order matters. The title is set first, then views are looked up and fields
			// prefilled. Saved state is applied last, so it overwrites the prefilled values.
			setDialogTitle();
			initializeDialogMembers();
			prefillDialogFields();
			// Only a recreated dialog has saved state. Restoring after prefilling lets the user's
			// earlier entries win over the defaults.
			if (savedInstanceState != null) {
				reconstructSavedState(savedInstanceState);
			}
		}
		
		return mRootView;
	}

	/**
	 * Check whether TripsContext data required for this dialog is still set. If not, the dialog is dismissed.
	 * @return the dialog should abort when true
	 */
	protected boolean shouldAbort() {
		// By default the dialog never aborts. Subclasses that read TripsContext return true when
		// the data they need is gone.
		return false;
	}
	
	/**
	 * @return the layout used by this dialog
	 */
	protected abstract int getRootViewLayoutId();
	
	/**
	 * Sets the title of the dialog. Called before other dialog members are initialized.
	 */
	protected abstract void setDialogTitle();
	
	/**
	 * Sets the title of the dialog.
	 * @param resourceId the string resource ID of the dialog's title
	 */
	protected void setDialogTitle(int resourceId) {
		// Needs mRootView to be inflated already. onCreateView calls setDialogTitle() right after
		// inflating.
		TextView titleText = (TextView) findViewById(R.id.title_textview);
		MyTripsFonts.applyTypeface(titleText);
		titleText.setText(resourceId);
	}
	
	/**
	 * Adds other layout elements to the dialog. Called before state is reconstructed.
	 */
	protected void initializeDialogMembers() {
		// Every layout used by a subclass must contain these four IDs.
		cancelButton = (Button) findViewById(R.id.cancel_button);
		commitButton = (Button) findViewById(R.id.commit_button);
		MyTripsFonts.applyTypeface(cancelButton, commitButton);
		spinner = (ProgressBar) findViewById(R.id.spinner);
	}
	
	/**
	 * Prefills edit text fields. Called before state is reconstructed.
	 */
	protected void prefillDialogFields() {
		
	}

	/**
	 * Restores state to recreated dialogs. Called after fields have been prefilled.
	 * @param savedInstanceState the saved bundle returned by a previous call to onSaveInstanceState
	 */
	protected void reconstructSavedState(Bundle savedInstanceState) {
		
	}

	/**
	 * Adds or removes *all* listeners.
	 */
	@Override
	protected void setAllListeners(boolean isToNullify) {
		// Nullifying clears only the two button listeners. Subclasses that add their own listeners
		// override this and call super.
		if (isToNullify == true) {
			cancelButton.setOnClickListener(null);
			commitButton.setOnClickListener(null);
		} else {
			createCancelButtonListener();
			createCommitButtonListener();
		}
	}
	
	/**
	 * Adds the listener to the commit button. Subclasses may instead hide the commit button
	 * (e.g., AbstractChoiceListDialogFragment).
	 */
	protected abstract void createCommitButtonListener();
	
	/**
	 * Adds the listener to the cancel button.
	 */
	protected void createCancelButtonListener() {
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	protected Handler getHandler() {
		// There is no handler of its own; requests go through the activity's handler.
		return null;
	}

	@Override
	protected void nullifier() {
	}

	
	/**
	 * Returns null when the intent, its extras or the "calendarParams" entry is missing.
	 */
	protected static DateWidgetParams getDateWidgetParams(Intent data) {
		DateWidgetParams calendarParams = null;
		
		if (data != null) {
			Bundle extras = data.getExtras(); // Bundle (our DateWidgetParams stuff is returned here)
			if (extras != null) {
				calendarParams = (DateWidgetParams) extras.getSerializable("calendarParams");
			}
		}
		return calendarParams;
	}

	/**
	 * Returns null when the intent, its extras or the "SmartyRowData" entry is missing; otherwise
	 * returns whatever getInfo gives.
	 */
	protected static AirportInfo getAirportInfo(Intent data) {
		AirportInfo airportInfo = null;

		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				SmartyRowData smarty = (SmartyRowData)extras.getSerializable("SmartyRowData");
				if (smarty != null) {
					airportInfo = smarty.getInfo();
				}
			}
		}
		return airportInfo;
	}
	
	/**
	 * Performs common "Go to Smarty" stuff.
	 */
	protected void launchHotelSmarty() {
		Bundle args = new Bundle();

		// Use a dialog style for Smarty when this fragment is itself shown as a dialog.
		if (getShowsDialog() == true) {
			args.putInt("smartyDialogStyle", R.style.KayakDialogWhite);
		}

		args.putInt("smartyType", SmartyFragment.SMARTY_TYPE.HOTEL.value());
		args.putInt("smartyHintTextInputId", R.string.hotel_name);
		// The same request code 3 is used again for setTargetFragment below.
		args.putInt("smartyRequestCode", 3);

		// If no fragment comes back, no target is set.
		Fragment lookup = SmartyFragment.showDialog(getFragmentManager(), args);
		if (lookup != null) {
			lookup.setTargetFragment(this, 3);  // Deliver the user's selection back to this fragment
		}
	}
}
