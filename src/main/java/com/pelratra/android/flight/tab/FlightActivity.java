/*
 * Hosts the flight search screen. On first creation it adds a FlightFragment into the main frame.
 * After recreation it finds the existing fragment by its class-name tag instead of adding a
 * duplicate. Key presses and calendar picker completion are forwarded to that fragment, and
 * nullifier drops the reference.
 */
package com.pelratra.android.flight.tab;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageButton;

import com.actionbarsherlock.view.Menu;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.kayakcalendarwidget.KayakCalendarPicker;

public class FlightActivity extends BaseFragmentActivity implements KayakCalendarPicker.KayakCalendarPickerListener {
	FlightFragment flightFragment = null;
	ImageButton headerButtonImageRight = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_main);
		
		if (savedInstanceState == null) {
			flightFragment = (FlightFragment) FlightFragment.add(getSupportFragmentManager(), FlightFragment.class, R.id.main_frame);
		} else {
			flightFragment = (FlightFragment)getSupportFragmentManager().findFragmentByTag(FlightFragment.class.getName());
		}

		getSupportActionBar().setTitle(R.string.menuflights);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bHandle = false;
		// Back finishes the activity and consumes the key, skipping the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
			// The reference may have been cleared by nullifier, so it is looked up again by tag.
			if (flightFragment == null) flightFragment = (FlightFragment)getSupportFragmentManager().findFragmentByTag(FlightFragment.class.getName());
			flightFragment.startSearch();
			bHandle = true;
		} 
		if (!bHandle) bHandle = super.onKeyDown(keyCode, event);
		return bHandle;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_flight_tab, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void setAllListeners(boolean toNullify) {
	}

	@Override
	protected void nullifier() {
		flightFragment = null;
	}

	@Override
	public void onKayakCalendarPickerDone() {
		// Nothing happens when no fragment reference is held.
		if (flightFragment != null) flightFragment.onKayakCalendarPickerDone();
	}
}
