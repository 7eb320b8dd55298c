/*
 * Hosts the Buzz tab: it shows a header tinted with the Buzz section colour and places one
 * BuzzFragment in the container. Handler messages are relayed through showError to that fragment.
 * A weak static reference exposes the live instance without keeping it alive, and nullifier clears
 * it along with the handler and fragment.
 */
package com.pelratra.android.buzz.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.uicomponents.HeaderLayout;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.lang.ref.WeakReference;

public class BuzzActivity extends BaseFragmentActivity{

    BuzzFragment buzzFragment = null;
	private static WeakReference<BuzzActivity> activity = null;

    /**
     * Returns null before the first onCreate, after nullifier has run, or once the activity has
     * been garbage collected.
     */
    public static BuzzActivity getCurrentInstance() {
        return activity != null ? activity.get() : null;
    }

    private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			showError(msg.what, msg.obj);
		}
	};

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buzz);

		activity = new WeakReference<BuzzActivity>(this);

        // A fresh start adds the fragment. After recreation the fragment manager has already
        // restored it, so it is looked up by its class-name tag rather than added a second time.
        if (savedInstanceState == null)
            buzzFragment = (BuzzFragment) BuzzFragment.add(getSupportFragmentManager(), BuzzFragment.class, R.id.fragmentContainer);
        else
            buzzFragment = (BuzzFragment) getSupportFragmentManager().findFragmentByTag(BuzzFragment.class.getName());

        com.pelratra.android.common.Utilities.fillNewHeader(this, getString(R.string.TitleBuzzTab));

		((HeaderLayout) findViewById(R.id.custom_header_root)).setBackgroundColor(getResources().getColor(R.color.section_buzz));

    }

	/**
	 * Uses the same class-name tag lookup when the field is null, for instance after nullifier. A
	 * new Message carries what and obj instead of reusing the one being dispatched.
	 */
	private void showError(int what, Object obj) {
        if (buzzFragment == null)
            buzzFragment = (BuzzFragment) getSupportFragmentManager().findFragmentByTag(BuzzFragment.class.getName());
		//In this case the error message is sent only if the fragment was already loaded
		if (buzzFragment != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = obj;
			buzzFragment.sendMessage(msg);
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            returnValue = true;
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }


	@Override
	protected void setAllListeners(boolean isToNullify) {
		//nothing to do here
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

	@Override
	protected void nullifier(){
		handler = null;
		buzzFragment = null;
		activity = null;
	}
}
