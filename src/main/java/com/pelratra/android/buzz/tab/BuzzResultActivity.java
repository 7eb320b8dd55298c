/*
 * Hosts one BuzzResultFragment and relays messages from its handler to that fragment through
 * showError. onCreate sets a weak static reference to the current instance. nullifier clears only
 * the fragment field, after which showError drops messages.
 */
package com.pelratra.android.buzz.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.lang.ref.WeakReference;

@Deprecated
public class BuzzResultActivity extends BaseFragmentActivity {

    BuzzResultFragment buzzFragment = null;
	private static WeakReference<BuzzResultActivity> activity = null;
	

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
            activity = new WeakReference<BuzzResultActivity>(this);

	        setContentView(R.layout.activity_bazz_result);

        // Only a fresh start adds the fragment. A recreated activity finds the one the fragment
        // manager restored, by its class-name tag.
        if (savedInstanceState == null)
            buzzFragment = (BuzzResultFragment) BuzzResultFragment.add(getSupportFragmentManager(), BuzzResultFragment.class, R.id.fragmentContainer);
        else
            buzzFragment = (BuzzResultFragment) getSupportFragmentManager().findFragmentByTag(BuzzResultFragment.class.getName());

	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        // Back finishes the activity and counts as handled; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          finish();
          returnValue = true;
        } else {
          returnValue = super.onKeyDown(keyCode, event);
        }// end of else
        return returnValue;
    }
    
	public void showError(int what, Object obj) {
        // There is no tag lookup here, so with a null fragment field the message is dropped.
        if( buzzFragment!=null ){
		//In this case the error message is sent only if the fragment was already loaded
            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            buzzFragment.sendMessage(msg);
        }
	}

    @Override
	protected void setAllListeners(boolean isToNullify) {
		//nothing to do here
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

    private Handler handler = new com.pelratra.android.common.HandlerCustom(){
        public synchronized void handleMessage(Message msg) {
            showError(msg.what, msg.obj);
        }
    };

	@Override
	protected void nullifier(){
		buzzFragment = null;
	}
}
