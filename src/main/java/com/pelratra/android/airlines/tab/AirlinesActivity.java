/*
 * Hosts the airline list and fee detail screen, choosing a large or regular layout from
 * isSpecialMod and turning on dual-pane mode only when a visible details container exists. A
 * static weak reference to the most recently created instance lets other code reach its list and
 * detail fragments without keeping the activity alive. showAirlineFeeFragment either puts a new
 * detail fragment into the details pane or shows it as a dialog, depending on the pane mode set in
 * onCreate.
 */
package com.pelratra.android.airlines.tab;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.pelratra.android.R;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.lang.ref.WeakReference;

public class AirlinesActivity extends BaseFragmentActivity {

	/**
	 * Weak, so a destroyed activity can be collected; the static getters return null once it is
	 * gone or before any onCreate.
	 */
	private static WeakReference<AirlinesActivity> activity = null;

	public static AirlinesActivity getCurrentInstance() {
		return (activity != null) ? activity.get() : null;
	}

	public static AirlinesListFragment getFragmentAirlines() {
		return (getCurrentInstance() != null) ? activity.get().fragmentAirlines
				: null;
	}

	public static AirlineFeeDetailFragment getFragmentAirlineFeeDetail() {
		return (getCurrentInstance() != null) ? activity.get().fragmentAirlineFeeDetail
				: null;
	}

	private AirlinesListFragment fragmentAirlines = null;
	private AirlineFeeDetailFragment fragmentAirlineFeeDetail = null;
	private boolean mDualPane = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView((isSpecialMod) ? R.layout.screen_fare_calendar_tab_xlarge
				: R.layout.screen_fare_calendar_tab);
		View detailsFrame = findViewById(R.id.details);
		mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;
		if (mDualPane) {
			AirlineFeeDetailFragment fcdf = (AirlineFeeDetailFragment) findFragmentByTag("FeeFragmentTag");
			// In dual-pane mode, a fee fragment found under the tag but not placed in the details
			// container is left over from single-pane use, so it is dismissed.
			if (fcdf != null && fcdf.getId() != R.id.details) {
				fcdf.dismiss();
			}
		}
		// Fields are filled right after registration, so a static getter called before onCreate
		// finishes can see null fragments.
		activity = new WeakReference<AirlinesActivity>(this);
		fragmentAirlines = (AirlinesListFragment) findFragmentById(R.id.fragmentListView);
		fragmentAirlineFeeDetail = (AirlineFeeDetailFragment) findFragmentByTag("FeeFragmentTag");
	}

	public void showAirlineFeeFragment(AirlineInfo aInfo) {
		if (aInfo != null) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			// A new fragment is built on every call, so the detail fragment getter returns the
			// latest one.
			fragmentAirlineFeeDetail = new AirlineFeeDetailFragment();
			Bundle arg = new Bundle();
			arg.putSerializable("AIRLINEINFO", aInfo);
			fragmentAirlineFeeDetail.setArguments(arg);
			// The same tag is used in both branches so onCreate can find the fragment again after
			// the activity is recreated.
			if (mDualPane) {
				ft.replace(R.id.details, fragmentAirlineFeeDetail, "FeeFragmentTag");
			} else {
				fragmentAirlineFeeDetail.show(getSupportFragmentManager(),
						"FeeFragmentTag");
			}
			ft.commit();
		}
	}

	@Override
	protected void nullifier() {
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

}
