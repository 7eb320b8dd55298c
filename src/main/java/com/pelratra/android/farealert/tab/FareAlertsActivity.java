/*
 * Hosts the fare alert list fragment and shows a chosen alert's detail in a side pane or as a
 * dialog. onCreate picks the layout and sets dual-pane mode from whether detailsFrame is visible;
 * in that mode it dismisses any leftover detail fragment. It then publishes itself through a
 * static weak reference, so other classes can reach the activity and its list fragment. Login
 * opens either a settings dialog fragment or SettingActivity with request code 200, and the result
 * goes back to the fragment that asked or else to the list fragment. Handler messages are
 * forwarded to the list fragment, and the options menu offers login or logout and refresh.
 */
package com.pelratra.android.farealert.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.farealert.FareAlertsFragment;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.login.model.UserLogin;
import com.pelratra.android.setting.SettingActivity;
import com.pelratra.android.setting.SettingFragment;

import java.lang.ref.WeakReference;

public class FareAlertsActivity extends BaseFragmentActivity {

	/** Current running Instance */
	private static WeakReference<FareAlertsActivity> activity = null;

	/** Holds the FareAlert fragment for live access */
	private FareAlertsFragment fareAlertsFragment = null;

	/**
	 * True only when the layout has a visible detailsFrame. It decides between pane and dialog for
	 * details.
	 */
	private boolean mDualPane = false;

	/**
	 * Set by each goLogin call and used to route the request-200 result. It is not reset here.
	 */
	private Fragment loginCaller = null;

	/**
	 * Each message is passed on, with its what and obj, to the list fragment through showError. It
	 * is dropped when there is no list fragment.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message m) {
			showError(m.what, m.obj);
		}

	};

	public static FareAlertsActivity getRunningInstance() {
		// Returns null before the first onCreate, after nullifier clears the reference, or once
		// the activity is collected.
		return (activity != null) ? activity.get() : null;
	}

	public static FareAlertsFragment getFareAlertFragment() {
		return (getRunningInstance() != null) ? getRunningInstance().fareAlertsFragment : null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isSpecialMod) {
			setContentView(R.layout.fare_alerts_main_screen_special);
		}
		else {
			setContentView(R.layout.fare_alerts_main_screen);
		}

		View detailsFrame = findViewById(R.id.detailsFrame);
		// A layout without detailsFrame, or with it hidden or gone, gives single-pane mode.
		mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

		if (mDualPane) {
			BaseDetailFragment frag = (BaseDetailFragment) getSupportFragmentManager().findFragmentByTag(
				"DetailFragmentTag");
			if (frag != null) {
				frag.dismiss();
			}
		}

		// Published only after the layout and pane mode are set.
		activity = new WeakReference<FareAlertsActivity>(this);

		fareAlertsFragment = (FareAlertsFragment) findFragmentById(R.id.fareAlertFragment);

	}

	/**
	 * Shows the detail fragment in the details pane if the layout has one, otherwise as a dialog
	 */
	public void showFareAlertDetailFragment(FareAlert fareAlertForDetail) {

		try {
			if (fareAlertForDetail != null) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

				Bundle b = new Bundle();
				b.putSerializable("farealertdata", fareAlertForDetail);

				// An existing detail shown as a dialog is dismissed first; one in the pane is
				// swapped out by replace below.
				BaseDialogFragment frag = (BaseDialogFragment) findFragmentByTag("DetailFragmentTag");
				if (frag != null && frag.isDialog()) {
					frag.dismiss();
				}

				BaseDialogFragment frag1;
				int type = fareAlertForDetail.getAlertType();
				// Type 0 gets the exact-date screen, and every other type gets the lowest or top
				// fare screen.
				if (type == 0) {
					frag1 = new FareAlertExactDateFragment();
				}
				else {
					frag1 = new FareAlertLowestTopFareFragment();
				}

				frag1.setArguments(b);
				if (mDualPane) {
					ft.replace(R.id.detailsFrame, frag1, "DetailFragmentTag");
				}
				else {
					// DialogFragment.show commits its own transaction, so in this branch ft is
					// committed with no operations.
					frag1.show(getSupportFragmentManager(), "DetailFragmentTag");
				}
				ft.commit();
			}
		}
		catch (Throwable t) {
			Utilities.print(t);
		}

	}

	public void removeDetailFragment() { 
		try {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			Fragment fragToRemove = findFragmentByTag("DetailFragmentTag");
			// With no detail fragment, the transaction is never committed.
			if (fragToRemove != null) {
				ft.remove(fragToRemove);
				ft.commit();
			}
		}
		catch (Throwable e) {
			Utilities.print(e);

		}
	}

	public void goLogin(Fragment caller) {
		// Remembered so onActivityResult can send the login result back to this fragment.
		loginCaller = caller;
		if (isSpecialMod) {
			Bundle b = new Bundle();
			b.putString("param_called_from", SettingFragment.HIDE_LIST_PANEL);
			Fragment f = SettingFragment.showDialog(getSupportFragmentManager(), SettingFragment.class, b);
			
			// Both login paths use request code 200, which onActivityResult routes.
			f.setTargetFragment(caller, 200);
		}
		else {
			Intent login = new Intent(this, SettingActivity.class);
			login.putExtra("param_called_from", SettingFragment.HIDE_LIST_PANEL);
			startActivityForResult(login, 200);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 200) {
			if (loginCaller != null)
				loginCaller.onActivityResult(requestCode, resultCode, data);
			else if(fareAlertsFragment!=null)
				fareAlertsFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void showError(int what, Object obj) {
		if (fareAlertsFragment != null) {
			// A fresh Message carries the same what and obj to the list fragment.
			Message m = new Message();
			m.what = what;
			m.obj = obj;
			fareAlertsFragment.sendMessage(m);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back always finishes the activity and reports the key as consumed. Other keys return
		// false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			consumed = true;
			finish();
		}

		return consumed;
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	protected void nullifier() {
		handler = null;
		// Clearing the reference makes getRunningInstance and getFareAlertFragment return null
		// from now on.
		if (activity != null) {
			activity.clear();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.fare_alert_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean nReturn = true;
		if (item.getItemId() == R.id.menuLogin) {
			// The same item serves login and logout. Both handled items return true without
			// calling super.
			goLogin(getFareAlertFragment());
		}

		else if (item.getItemId() == R.id.menuRefresh) {
			if (getFareAlertFragment() != null)
				getFareAlertFragment().refreshAlerts();
		}
		else {
			nReturn = super.onOptionsItemSelected(item);
		}
		return nReturn;
	}

	protected boolean userIsLoggedIn() {
		Context ctx = getApplicationContext();
		UserLogin li = UserLogin.getUserLogin(ctx);
		return li.isSignedIn();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean handled = false;
		// When signed in, the item reads as logout and true is returned without calling super;
		// otherwise it reads as sign-in and super's result is returned.
		if (userIsLoggedIn()) {
			MenuItem item = menu.findItem(R.id.menuLogin);
			item.setTitle(R.string.logoutactivity);
			handled = true;
		}
		else {
			MenuItem item = menu.findItem(R.id.menuLogin);
			if (item != null) {
				item.setTitle(R.string.LOGIN_SCREEN_BUTTON_SIGNIN);
			}
			handled = super.onPrepareOptionsMenu(menu);
		}
		return handled;
	}

}
