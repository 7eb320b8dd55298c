/*
 * Screen that hosts one BuzzResultFragment and passes messages on to it. On a fresh start it adds
 * the fragment; on a restore it finds the restored fragment again by its class-name tag. Messages
 * posted to its handler are rebuilt and sent on to the fragment, and the back key simply finishes
 * the screen.
 */
package com.pelratra.android.buzz;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.pelratra.android.buzz.tab.BuzzResultFragment;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.lang.ref.WeakReference;

/**
 * Hosts the buzz search results fragment.
 */
public class BuzzResultActivity extends BaseFragmentActivity {
    BuzzResultFragment buzzFragment = null;
    private static WeakReference<BuzzResultActivity> activity = null;

    private Handler handler = new HandlerCustom() {
        // Every message, whatever its code, goes to showError.
        public synchronized void handleMessage(Message msg) {
            showError(msg.what, msg.obj);
        }
    };

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(2130903349);
        // A saved state means the fragment manager has already restored the fragment, so adding it
        // again would create a second copy.
        if (icicle == null) {
            buzzFragment = (BuzzResultFragment) BuzzResultFragment.add(getSupportFragmentManager(), BuzzResultFragment.class, 2131559924);
        } else {
            buzzFragment = (BuzzResultFragment) getSupportFragmentManager().findFragmentByTag(BuzzResultFragment.class.getName());
        }
        // A weak reference, so getRunningInstance can reach the screen without keeping it alive.
        activity = new WeakReference<BuzzResultActivity>(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static BuzzResultActivity getRunningInstance() {
        return activity != null ? activity.get() : null;
    }

    public void showError(int what, Object obj) {
        // Copies what and obj into a new Message; once nullifier has cleared buzzFragment, the
        // message is dropped.
        if (buzzFragment != null) {
            Message m = new Message();
            m.what = what;
            m.obj = obj;
            buzzFragment.sendMessage(m);
        }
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
        // After this, getHandler returns null and showError forwards nothing.
        handler = null;
        buzzFragment = null;
    }
}
