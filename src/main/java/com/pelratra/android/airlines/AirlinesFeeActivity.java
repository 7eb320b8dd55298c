/*
 * Hosts the airline fee list fragment and shows a chosen airline's fee details either inline in a
 * side pane or as a separate dialog-style fragment. onCreate picks one of two layouts and sets
 * dual-pane mode from whether the details frame exists and is visible. It then records itself in a
 * static weak reference, so AirlineFeesController can reach the list fragment through
 * getCurrentInstance and getFragmentAirlineFee without holding the activity alive.
 * showAirlineFeeFragment hands the chosen AirlineInfo to a new detail fragment under the tag
 * "FeeFragmentTag", the same tag onCreate looks for.
 */
package com.pelratra.android.airlines;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.R;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.airlines.tab.AirlineFeeDetailFragment;
import com.pelratra.android.airlines.tab.AirlineFeeFragment;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.lang.ref.WeakReference;

public class AirlinesFeeActivity extends BaseFragmentActivity {
	
	/**
	 * Set only at the end of onCreate, so both static getters return null before any activity is
	 * created or after it has been collected.
	 */
	private static WeakReference<AirlinesFeeActivity> activity = null;
	
	public static AirlinesFeeActivity getCurrentInstance() {
		return ( activity != null ? activity.get() : null );
	}	
	public static AirlineFeeFragment getFragmentAirlineFee() {
		return ( getCurrentInstance() != null ? activity.get().fragmentAirlineFee : null );
	}

	
	private AirlineFeeFragment fragmentAirlineFee = null;
	
	private boolean mDualPane = false;
	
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
	
	
	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		
		setContentView(isSpecialMod ? R.layout.airlines_fee_v_layout : 
			R.layout.airlines_fee_layout);
		
		View detailsFrame = findViewById(R.id.airline_fee_details_layout);
		// A layout without the details frame, or with it hidden, gives single-pane mode.
		mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;
		
		if (mDualPane) {
			//The details are shown inline, so drop any detail dialog left over
			AirlineFeeDetailFragment portraitFragment = (AirlineFeeDetailFragment)findFragmentByTag("FeeFragmentTag"); 
			// A detail fragment already sitting in the details frame is kept; only one hosted
			// elsewhere is dismissed.
			if (portraitFragment != null && portraitFragment.getId() != R.id.airline_fee_details_layout) {
				portraitFragment.dismiss();
			}
		}
		
		activity = new WeakReference<AirlinesFeeActivity>(this);
		// Looked up after setContentView, so it is null if the chosen layout has no
		// fees_list_fragment; the controller then skips filling the list.
		fragmentAirlineFee = (AirlineFeeFragment)findFragmentById(R.id.fees_list_fragment);

	}
	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		getSupportMenuInflater().inflate(R.menu.airline_fee_menu, menu);		
		super.onCreateOptionsMenu(menu);	
		return true;	
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int itemId = item.getItemId();
			
		switch (itemId) {
		
        	case R.id.menu_item_information_fee:

        		Utilities.displayAlertInfo(this, getString(R.string.app_airlines_alertinfo_fee));
        		break;

        }
		// The info item shows its alert and still falls through to the superclass, whose result is
		// returned.
		return super.onOptionsItemSelected(item);

	}
	
	@Override
	public void finish() {
		super.finish();
	}

	public void showAirlineFeeFragment(AirlineInfo aInfo) {
		
		// A null airline does nothing; the detail fragment reads the airline from its arguments
		// under the key "AIRLINEINFO".
		if (aInfo != null) {
			
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			
			AirlineFeeDetailFragment frag = new AirlineFeeDetailFragment();
			
			Bundle b = new Bundle();
			b.putSerializable("AIRLINEINFO", aInfo);

			frag.setArguments(b);
	
			if (mDualPane) {
				ft.replace(R.id.airline_fee_details_layout, frag, "FeeFragmentTag");							
			} else {
				// In single-pane mode the fragment shows itself through the fragment manager
				// instead of using ft.
				frag.show(getSupportFragmentManager(), "FeeFragmentTag");				
			}	
			
			ft.commit();	
		
		}
	}
	
}
