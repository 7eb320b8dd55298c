/*
 * Shows the widget alerts screen with a titled header and a home button, keeping a static
 * reference to itself so other code can reach it while it is open. The home button (by click or
 * touch), the back key and the exit menu item are the ways out. The first three finish this screen
 * and also finish FlightStatusHomeActivity when it has a current instance. The static reference is
 * set at the end of onCreate and cleared in finish.
 */
package com.pelratra.android.appwidget.alert;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import com.facebook.android.R;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.flightstatus.FlightStatusHomeActivity;

public class AppwidgetAlertListActivity extends BaseActivity {
	private static AppwidgetAlertListActivity runningInstance = null;
	private boolean isBroadcastSeandAlready = false;

	public int indexOfDeleteBtn = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_flight_alerts_main);

		// The tracker is obtained with the application context before the static netLog call
		// records this screen's path.
		EventsTracker.getInstance(getApplicationContext());
		EventsTracker.netLog(this, "/home/widget");
		setHeader();
		// Set only after the layout and header are ready, so getRunningInstance returns null until
		// setup is done and again after finish.
		runningInstance = this;
	}

	@SuppressWarnings("deprecation")
	private void setHeader() {
		TextView screenTitle = (TextView) findViewById(R.id.screenTitle);
		screenTitle.setText(getString(R.string.ALERTS_TITLE_WIDGET));
		screenTitle.setTextAppearance(this, R.style.Font20Bold);
		screenTitle.setTextColor(getResources().getColor(R.color.white));
		final Button home = (Button) findViewById(R.id.home_btn);
		home.setText(getString(R.string.home_btn_txt));
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is removed first, so later clicks on the same button do nothing
				// while the screen closes.
				home.setOnClickListener(null);
				AppwidgetAlertListActivity.this.finish();

				FlightStatusHomeActivity fsa = FlightStatusHomeActivity.getCurrentInstance();
				if (fsa != null)
					fsa.finish();

			}
		});
		// Returning true consumes the touch, so the touch path does the same closing work that the
		// click listener would do.
		home.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				home.setOnTouchListener(null);
				AppwidgetAlertListActivity.this.finish();

				FlightStatusHomeActivity fsa = FlightStatusHomeActivity.getCurrentInstance();
				if (fsa != null)
					fsa.finish();
				return true;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here; every other key returns false, reporting it as not
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

			FlightStatusHomeActivity fsa = FlightStatusHomeActivity.getCurrentInstance();
			if (fsa != null)
				fsa.finish();

			return true;
		}

		return false;
	}

	@Override
	public void finish() {
		super.finish();
		// Cleared after super.finish so callers of getRunningInstance stop getting this instance
		// once it is closing.
		runningInstance = null;
	}

	/**
	 * Adds the exit item to the options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Group id 2 is the value onOptionsItemSelected checks to choose the exit path.
		SubMenu subMenuOne = menu.addSubMenu(2, 1, 1, getString(R.string.EXIT_APPLICATION));
		subMenuOne.setIcon(com.pelratra.android.checkfelix.R.drawable.menuicon_exit);
		return super.onCreateOptionsMenu(menu);
	}

	// ========================================================================
	// ========================= Events - Actions =============================
	// ========================================================================
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		// Items in group 2 run the exit and return true; any other item goes to the base class.
		if (item.getGroupId() == 2) {
			ExitFromMenu();
			if (item.getGroupId() == 1) {
			}
		} else
			retValue = super.onOptionsItemSelected(item);

		return retValue;
	}

	public static AppwidgetAlertListActivity getRunningInstance() {
		return runningInstance;
	}

}
