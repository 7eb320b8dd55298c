/*
 * Hosts a fare alert detail screen: the alert comes from the "farealertdata" extra, or from
 * FareAlert.getSearch() when absent, and fillDetail adds the matching detail fragment, which reads
 * the alert back through getFareAlertObject. A static weak reference exposes the running instance,
 * so other code can call showFareAlertDetailFragment, which stores a new alert and posts message 1
 * to the handler to run fillDetail again. Edits are signalled with setFareEdited and confirmed in
 * onResume. The handler also shows a not-found dialog for message 286, and nullifier releases the
 * popup, handler and static reference.
 */
package com.pelratra.android.farealert.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.SliderActivity;
import com.pelratra.android.common.uicomponents.tab.SortMenuPopup;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.farealert.CreateFareAlertFragment;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.farealert.util.FareAlertUtil;

import java.lang.ref.WeakReference;

public class FareAlertDetailFragmentActivity extends BaseFragmentActivity implements SortMenuPopup.ISortMenuPopup {

	/**
	 * Weak, so the static field does not keep the activity alive; getRunningInstance returns null
	 * before onCreate, after nullifier, or once the activity is collected.
	 */
	private static WeakReference<FareAlertDetailFragmentActivity> activity = null;

	public static FareAlertDetailFragmentActivity getRunningInstance() {
		return activity != null ? activity.get() : null;
	}

	private FareAlert _detailItem = null;
	private SortMenuPopup sortMenuPopup = null;

	/**
	 * Set from outside through setFareEdited and consumed once in showEditedMessage.
	 */
	private boolean isFareEdited = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.farealertdetail_layout);
		activity = new WeakReference<FareAlertDetailFragmentActivity>(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			final FareAlert fafromFareList = (FareAlert) extras.getSerializable("farealertdata");
			if (fafromFareList != null) {
				_detailItem = fafromFareList;
			}

		}
		// No usable extra falls back to FareAlert.getSearch().
		if(_detailItem==null){
			_detailItem = FareAlert.getSearch(); 
		}

		// Only on a fresh start; when savedInstanceState is present, the fragment manager restores
		// the previous fragment instead of adding a second one.
		if (savedInstanceState == null) {
			fillDetail();

			TextView headerLabel = (TextView) findViewById(R.id.header_title_textview);
			ViewGroup headerBar = (ViewGroup) findViewById(R.id.faredetail_id_header_detail);

		}

	}

	/**
	 * Goes through the handler rather than calling fillDetail directly; message 1 is the case that
	 * calls it.
	 */
	public void showFareAlertDetailFragment(FareAlert fareAlertDetailItem) {
		_detailItem = fareAlertDetailItem;
		// 1: fill the detail
		sendMessage(1);
	}

	// alert types: 0 exact date, 1 lowest fare, 2 top cities
	private void fillDetail() {
		android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		ft.addToBackStack(null);
		String headerTextStr = "";

		BaseDialogFragment newFragment;

		// Type 0 gets the exact-date fragment, and every other type, unknown values included, gets
		// the lowest/top fragment.
		if (_detailItem.getAlertType() == 0) {
			newFragment = new FareAlertExactDateFragment();
			headerTextStr = String.format(getString(R.string.farealert_fareexact_shortname_format), _detailItem.getOrigin().getAirportCode(), _detailItem.getDestination().getAirportCode());
		} else {

			newFragment = new FareAlertLowestTopFareFragment();
			if (_detailItem.getAlertType() == 1)
				headerTextStr = String.format(getString(2131429316), _detailItem.getOrigin().getAirportCode(), _detailItem.getDestination().getAirportCode());
			if (_detailItem.getAlertType() == 2)
				headerTextStr = String.format(getString(R.string.farealert_faretop_shortname_format), _detailItem.getOrigin().getAirportCode(), FareAlertUtil.regionNameFromCode(this, _detailItem.getTopName()).toUpperCase());

		}
		ft.add(R.id.faredetail_root, newFragment, "DetailFragmentTag");

		ft.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {

			// The popup may never have been created here, hence the null check.
			if (sortMenuPopup != null)
				sortMenuPopup.dismiss();

			int selected = data.getIntExtra("SORT_PARAMETER", -1);

			// 0 shows the help text, 1 edits the alert
			switch (selected) {
			case 0:
				final String detailsFA = getString(R.string.faredetail_help_detailsheet);
				StringBuilder msgBuilderFA = new StringBuilder();

				msgBuilderFA.append(detailsFA);
				msgBuilderFA.append("\n\n");
				msgBuilderFA.append(getString(R.string.flightresult_help_default));

				Intent launchSlider = new Intent(this, SliderActivity.class);
				launchSlider.putExtra("DISPLAY_TEXT", msgBuilderFA.toString());
				startActivity(launchSlider);

				break;

			case 1:
				CreateFareAlertFragment.showDialog(getSupportFragmentManager(), _detailItem);

				break;
			}
		}
	}

	public FareAlert getFareAlertObject() {
		return this._detailItem;
	}

	public void setFareEdited(boolean val) {
		isFareEdited = val;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// check here if tehre was a edit fare
		showEditedMessage();

	}

	// when the edit of fare alert happens done via dialog, this tells that it
	// was actually successful
	public void showEditedMessage() {
		// Clearing the flag afterwards shows the message once per edit, even across later resumes.
		if (isFareEdited) {
			final String message = FareAlertUtil.getFareAlertNotificationMessage(this);
			FareAlertUtil.showDialog(message, this);
			setFareEdited(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly; every other key returns false, unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {

	}

	@Override
	protected void nullifier() {
		if (sortMenuPopup != null) {
			sortMenuPopup.dismiss();
		}
		sortMenuPopup = null;
		// After this, getHandler returns null and getRunningInstance no longer finds this
		// activity.
		handler = null;

		activity = null;
	}

	/**
	 * Message 1 refills the detail and message 286 reports a missing fare.
	 */
	private Handler handler = new HandlerCustom() {
		public synchronized void handleMessage(Message msg) {

			switch (msg.what) {

			// fill the detail
			case 1:
				fillDetail();
				break;

			// fare detail not found
			case 286: {
				String error = null;
				if (msg.obj instanceof String) {
					error = (String) msg.obj;
				}
				// A non-empty String in msg.obj is shown as is; otherwise the default not-found
				// text is used.
				error = Utilities.isEmpty(error) ? getString(R.string.fare_not_found_dialog) : error;
				FareAlertUtil.showDialog(error, FareAlertDetailFragmentActivity.this);
			}
				break;

			}

		}
	};

}
