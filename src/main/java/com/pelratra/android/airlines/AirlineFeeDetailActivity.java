/*
 * Hosts an AirlineFeeDetailFragment for the AirlineInfo received under "AIRLINEINFO" and passes it
 * to the fragment as an argument under the same key. The menu's info item shows an explanatory
 * alert. The base-class hooks for listeners and cleanup do nothing here, and getHandler returns
 * null.
 */
package com.pelratra.android.airlines;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.airlines.tab.AirlineFeeDetailFragment;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.lang.ref.WeakReference;

public class AirlineFeeDetailActivity extends BaseFragmentActivity {

	/**
	 * A weak reference, so the static field does not keep a finished activity in memory.
	 */
	private static WeakReference<AirlineFeeDetailActivity> activity = null;
	private AirlineInfo aInfo = null;
	private AirlineFeeDetailFragment fragmentAirlineFeeDetail = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fees_detail_frame_layout);

		activity = new WeakReference<AirlineFeeDetailActivity>(this);

		Bundle b = getIntent().getExtras();

		// aInfo stays null without the extra, and the fragment then receives a null argument.
		if (b != null && b.containsKey("AIRLINEINFO"))
			aInfo = (AirlineInfo) b.getSerializable("AIRLINEINFO");

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		fragmentAirlineFeeDetail = new AirlineFeeDetailFragment();
		Bundle args = new Bundle();
		args.putSerializable("AIRLINEINFO", aInfo);
		fragmentAirlineFeeDetail.setArguments(args);
		// replace removes any fragment already in the container before adding this one under
		// "FeeFragmentTag".
		ft.replace(R.id.airline_fees_detail_frame_layout, fragmentAirlineFeeDetail, "FeeFragmentTag");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getSupportMenuInflater().inflate(R.menu.airlinefeesinfomenu, menu);
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// After the alert, control still falls through to the super call, so the base class sees
		// every item.
		case R.id.airlineFeeInfo:
			// show fee info dialog
			Utilities.displayAlertInfo(this, getString(R.string.info_fee_icon_ui));
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void nullifier() {
	}

}
