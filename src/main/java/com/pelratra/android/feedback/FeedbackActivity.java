/*
 * Hosts one FeedbackFragment in a container under the tag "feedback", with a back-mode action bar
 * titled from the Feedback string. onCreate removes any fragment already under that tag and adds a
 * fresh one in the same transaction, and the back key closes the activity directly. The listener,
 * nullifier and handler hooks do nothing here.
 */
package com.pelratra.android.feedback;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.pelratra.android.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

public class FeedbackActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, true);
        setActionBarBackMode(R.string.Feedback);
        setContentView(R.layout.fragment_feedback_container);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager restores the earlier fragment under this tag, so
        // removing it first leaves only one feedback fragment in the container.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("feedback");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Replace any previous Feedback Fragment with a new one
        FeedbackFragment df = new FeedbackFragment();
        ft.add(R.id.feedback_fragment_container, df, "feedback");

        ft.commit();
    }

    @Override
    protected void setAllListeners(boolean isToNullify) {
    }

    @Override
    protected void nullifier() {
    }

    @Override
    protected Handler getHandler() {
        return null;
    }

    @Override
    public void showAppRater() {
        super.showAppRater();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back always finishes the activity and reports the key as handled; other keys return
        // false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                Fragment prev = getSupportFragmentManager().findFragmentByTag("feedback");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
            } catch (Exception e) {
            }
            finish();
            handled = true;
        }

        return handled;
    }

}
