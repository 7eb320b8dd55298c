/*
 * Shows one airline received as a serialized AirlineInfo under "AIRLINEINFO": its name with code,
 * a star toggle, phone and website buttons, and a fees button. Each contact button is hidden with
 * its label when its value is empty. The fees button shows only when the fees preference is on and
 * the server is US or UK. onCreate starts a background fee search. A fee tap that comes before the
 * search is reported complete shows a toast and sets feeClicked, so that setSearchComplete repeats
 * the navigation. Starring via the image or the menu is saved through AirlinesController, and Back
 * returns the final starred state as the result.
 */
package com.pelratra.android.airlines;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import android.view.Menu;
import android.view.MenuItem;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.airlines.controller.AirlineFeesController;
import com.pelratra.android.airlines.controller.AirlinesController;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;

public class AirlineDetailActivity extends BaseActivity {

	private AirlineInfo aInfo;
	/**
	 * Current instance for getCurrentInstance; set in onCreate and cleared in goFinish and
	 * onDestroy.
	 */
	private static AirlineDetailActivity activity = null;
	private Button backButton = null;
	private Button callButton = null;
	private Button goOnlineButton = null;
	private Button feeButton = null;
	private ImageView iconImage = null;
	/**
	 * Set through setSearchComplete; decides between the "not yet loaded" toast and the "fees not
	 * available" dialog.
	 */
	private boolean searchComplete = false;
	/**
	 * Set by the first fee tap and never reset, so each later setSearchComplete call runs the fee
	 * navigation again.
	 */
	private boolean feeClicked = false;

	public static AirlineDetailActivity getCurrentInstance() {
		return activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airlinedetailview);
		activity = this;

		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			aInfo = (AirlineInfo) extra.getSerializable("AIRLINEINFO");
		}

		// With no AirlineInfo extra, the view is left unpopulated, with no fee search and no
		// listeners.
		if (aInfo == null)
			return;

		// The fee fetch starts before the views are filled, so it runs while the user reads the
		// page.
		loadAirlineFeeData();

		
		TextView airlineName = (TextView) findViewById(R.id.airlineName);
		airlineName.setText(aInfo.getNameWithCode());
		iconImage = ((ImageView) findViewById(R.id.starAirLine));
		toggleStarImage();
		iconImage.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Flips the model, redraws the icon, then saves the new state for this airline
				// code.
				aInfo.setStarred(!aInfo.getIsStarred());
				toggleStarImage();
				AirlinesController.getController().markAirlineAsStarred(aInfo.getCode(), aInfo.getIsStarred());
			}
		});

		setActionBarBackMode();

		{
			this.callButton = (Button) this.findViewById(R.id.telephone);
			if (Utilities.isEmpty(aInfo.getPhone())) {
				this.callButton.setVisibility(View.GONE);
				TextView phone = (TextView) this.findViewById(R.id.phoneLabel);
				phone.setVisibility(View.GONE);
			}
			else {
				this.callButton.setText(aInfo.getPhone());
				this.callButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						final Button button = (Button) view;
						try {
							EventsTracker.getInstance(getApplicationContext());
							EventsTracker.netLog(getApplicationContext(), "airline.detail.phone");
							// Dashes are stripped before dialing, e.g. "800-123-4567" becomes
							// "8001234567".
							if (aInfo.getPhone() != null && !aInfo.getPhone().equals("")) {
								Utilities.dialNumber(AirlineDetailActivity.this, aInfo.getPhone().replaceAll("-", ""));
							}
						}
						catch (Exception e) {
							Toast.makeText(AirlineDetailActivity.this, "Unable to place the call.", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}
		{
			this.goOnlineButton = (Button) this.findViewById(R.id.onlChkButton);
			if (Utilities.isEmpty(aInfo.getSiteDisplay())) {
				this.goOnlineButton.setVisibility(View.GONE);
				TextView online = (TextView) this.findViewById(R.id.onlChkLabel);
				online.setVisibility(View.GONE);
			}
			else {
				// The button shows getSiteDisplay, but the tap opens getSite.
				this.goOnlineButton.setText(aInfo.getSiteDisplay());
				this.goOnlineButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						try {
							EventsTracker.getInstance(getApplicationContext());
							EventsTracker.netLog(getApplicationContext(), "airline.detail.online");
							if (!aInfo.getSite().equals("")) {
								Utilities.goOnline(aInfo.getSite(), false, AirlineDetailActivity.this);
							}
						}
						catch (Exception e) {
							Toast.makeText(AirlineDetailActivity.this, "Unable to open the website.", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}

		{
			TextView feeLabel = (TextView) this.findViewById(R.id.feeChkLabel);
			feeButton = (Button) this.findViewById(R.id.feeChkButton);
			
			// Both the preference and a US or UK server are needed; otherwise the label and the
			// button are hidden.
			if ((Utilities.isFeatureEnabled(R.string.preference_fees_enable))
					&& (Constants.SERVER_SELECTED.isServerUs() || Constants.SERVER_SELECTED.isServerUk())) {
				feeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View button) {
						goAirLineFeeDetailActvity();
					}
				});
			}
			else {
				feeLabel.setVisibility(View.GONE);
				feeButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Clears the static reference only if no newer instance has replaced it.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

	/**
	 * Returns the starred flag under "AIRLINE_STARRED_VALUE" with RESULT_OK, so the caller can
	 * update its list.
	 */
	private void goFinish() {
		Intent toReturn = new Intent();
		toReturn.setAction(null);
		toReturn.putExtra("AIRLINE_STARRED_VALUE", aInfo.getIsStarred());
		setResult(RESULT_OK, toReturn);
		activity = null;
		finish();
	}

	private void toggleStarImage() {
		if (aInfo.getIsStarred()) {

			this.iconImage.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.a_star_on));
		}
		else {
			this.iconImage.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.a_star_list_off));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getSupportMenuInflater().inflate(R.menu.mailairlinemenu, menu);
		MenuItem item = menu.findItem(R.id.fav_action);
		if (aInfo.getIsStarred()) {
			item.setIcon(R.drawable.a_star_on);
		}
		else {
			item.setIcon(R.drawable.a_star_list_off);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		if (item.getItemId() == R.id.mail_action) {
			EventsTracker.getInstance(getApplicationContext());
			EventsTracker.netLog(getApplicationContext(), "airline.detail.email");
			// Email is only offered when the airlines tab activity is alive, because its fragment
			// builds the message.
			if (com.pelratra.android.airlines.tab.AirlinesActivity.getCurrentInstance() != null) {
				com.pelratra.android.airlines.tab.AirlinesActivity.getFragmentAirlines().emailToUser(this, aInfo)
						.openMailBox();
			}
		}
		else if (item.getItemId() == R.id.fav_action) {
			// Does the same as the star image, but updates the menu icon instead of the ImageView.
			aInfo.setStarred(!aInfo.getIsStarred());
			if (aInfo.getIsStarred())
				item.setIcon(R.drawable.a_star_on);
			else
				item.setIcon(R.drawable.a_star_list_off);
			AirlinesController.getController().markAirlineAsStarred(aInfo.getCode(), aInfo.getIsStarred());
		}
		else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is consumed and routed through goFinish so that the starred result is always set
		// before closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goFinish();
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void loadAirlineFeeData() {
		Utilities.print("<><><> Fetching fee data.");
		// The search runs on a plain thread so the UI is not blocked; nothing here waits for it.
		new Thread() {
			@Override
			public void run() {
				AirlineFeesController.getController().startSearch(false, null);
			}
		}.start();
	}

	/**
	 * Looks up the fee data for this airline code. Missing data shows a toast while the search is
	 * pending and a dialog once it is complete; otherwise the detail screen is opened with the
	 * fee-bearing AirlineInfo under "AIRLINEINFO". Synchronized on the activity, so concurrent
	 * calls run one at a time.
	 */
	public synchronized void goAirLineFeeDetailActvity() {
		feeClicked = true;
		if (aInfo != null) {
			AirlineInfo airlineInfoWithFee = AirlineFeesController.getController().getAirlineInfo(aInfo.getCode());
			if (airlineInfoWithFee == null || airlineInfoWithFee.getFees() == null) {
				if (!searchComplete) {
					Toast.makeText(this, getString(R.string.no_airline_fee_info_toast), Toast.LENGTH_SHORT).show();
				}
				else {
					Utilities.print("<><><> Fee Info not available..");
					AlertDialog.Builder no_fee_alert = new AlertDialog.Builder(this);
					no_fee_alert.setMessage(getString(R.string.fee_not_available, aInfo.getName())).setCancelable(false)
							.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// do nothing
								}
							});
					AlertDialog alert = no_fee_alert.create();
					alert.setTitle(R.string.no_optin_flight_tip);
					alert.show();
				}
			}
			else {
				Intent intent = new Intent(this, AirlineFeeDetailActivity.class);
				intent.putExtra("AIRLINEINFO", airlineInfoWithFee);
				startActivity(intent);
			}
		}
	}

	/**
	 * Records completion and, if the user already tapped fees, retries the navigation at once with
	 * the new state.
	 */
	public void setSearchComplete(boolean val) {
		searchComplete = val;
		if (feeClicked) {
			goAirLineFeeDetailActvity();
		}
	}
}
