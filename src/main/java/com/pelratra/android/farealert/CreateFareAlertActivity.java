/*
 * Hosts a CreateFareAlertFragment under the tag "createfarealert", built from the launching
 * intent's extras. The back key finishes the activity. A login screen is started with request code
 * 200, and its result is passed on to the fragment. Messages reaching the handler are forwarded to
 * whichever fragment holds that tag.
 */
package com.pelratra.android.farealert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.pelratra.android.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.setting.SettingActivity;
import com.pelratra.android.setting.SettingFragment;

/**
 * The CreateFareAlertActivity class is responsible to drive and respond to create fare alert events.
 * 
 */
public class CreateFareAlertActivity extends BaseFragmentActivity {
	private CreateFareAlertFragment createFareAlertFragment = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903157);
		// Add the fragment to the activity as the first screen of our app
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Removing an existing fragment with the same tag in this transaction leaves only the new
		// one attached when the activity is created again.
		Fragment prev = getSupportFragmentManager().findFragmentByTag("createfarealert");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		createFareAlertFragment = new CreateFareAlertFragment();
		// This is null when the intent has no extras, and the fragment then gets no arguments.
		Bundle arg = getIntent().getExtras();
		createFareAlertFragment.setArguments(arg);
		ft.add(R.id.create_fare_framelayout, createFareAlertFragment, "createfarealert");
		ft.commit();
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		// Back finishes the whole activity instead of popping the back stack entry added in
		// onCreate; other keys return false.
		case KeyEvent.KEYCODE_BACK:
			finish();
			handled = true;
			break;
		}
		return handled;
	}

    @Override
	protected void setAllListeners(boolean largeLayout) {

	}

	public void goLogin(Fragment dialogFragment) {
		Intent it = new Intent(this, SettingActivity.class);
		it.putExtra("param_called_from", SettingFragment.HIDE_LIST_PANEL);
		startActivityForResult(it, 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the request code that goLogin uses is forwarded to the fragment.
		if (requestCode == 200) {
			if (createFareAlertFragment != null) {
				createFareAlertFragment.onActivityResult(requestCode, resultCode, data);
			}
		}

	}

    @Override
    protected Handler getHandler() {
        return this.handler;
    }

    @Override
    protected void nullifier() {
        handler = null;
        createFareAlertFragment = null;
    }

    /** The handler. */
    Handler handler = new HandlerCustom() {
        @Override
        public void handleMessage(Message msg) {
			int what = msg.what;
			// The fragment is looked up by tag on each message, so when no fragment holds the tag
			// the message is simply dropped.
			CreateFareAlertFragment dialog = (CreateFareAlertFragment) getSupportFragmentManager()
					.findFragmentByTag("createfarealert");
			if (dialog != null) {
				dialog.sendMessage(msg);
			}
		}
	};

}
