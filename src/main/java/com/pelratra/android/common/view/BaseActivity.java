package com.pelratra.android.common.view;

import android.content.Intent;
import android.view.MenuInflater;

import androidx.appcompat.app.ActionBar;

import com.pelratra.android.appwidget.alert.TerminateAllActivitiesBroadcastReciever;

/**
 * Base of the plain (non-list) screens: the drawer activity's behaviour plus the back-mode action
 * bar helpers that its subclasses call. onActivityResult is public so that dialogs and fragments
 * can forward a result to the hosting activity.
 */
public abstract class BaseActivity extends BaseDrawerActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Shows the action bar's home button as "up", keeping the current title.
     */
    protected void setActionBarBackMode() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Shows the action bar's home button as "up" with the given title.
     */
    protected void setActionBarBackMode(String title) {
        setActionBarBackMode();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Finishes through this class's finish, skipping any finish override of a subclass.
     */
    public void forceFinish() {
        super.finish();
    }

    /**
     * Closes this screen and, through the broadcast that every screen's receiver answers, all the others.
     */
    public void ExitFromMenu() {
        finish();
        sendBroadcast(new Intent(this, TerminateAllActivitiesBroadcastReciever.class).putExtra("EXTRA", true));
    }

    protected MenuInflater getSupportMenuInflater() {
        return getMenuInflater();
    }
}
