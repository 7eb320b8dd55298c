package com.pelratra.android.trips;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.pelratra.android.trips.common.TripsPreferences;

/**
 * An activity that may change content while it is in progress where it should notify its
 * caller that the content might have changed on back as well as on the up-cursor.
 *
 */
public abstract class OverrideBackActivity extends ProgressActivity {

    public final static String KEY_ACTIVITY_RESULT = "TripsOverrideBackActivity.KEY_ACTIVITY_RESULT";

    /**
     * Result sent back on back and up. It stays RESULT_CANCELED (0) until setContentChanged(true)
     * and is saved across recreation.
     */
    protected int activityResult;

    /**
     * Finishes the activity with {@code RESULT_OK} so the caller knows the content changed.
     */
    public void finishContentChanged() {
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored so a recreated activity still reports changed content.
        if (savedInstanceState != null) {
            activityResult = savedInstanceState.getInt(KEY_ACTIVITY_RESULT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press sets the result and queues onBackPressed.
        // Repeats from a held key do not.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
        ) {
            setResult(activityResult);
            addPendingAction(() -> onBackPressed());
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up navigation reports the same result that back does.
        if (itemId == android.R.id.home) {
            setResult(activityResult);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        TripsPreferences.checkForSilentPush(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ACTIVITY_RESULT, activityResult);
    }

    /**
     * Whether the trip itself changed.
     *
     * @param flag true if so.
     */
    public void setContentChanged(boolean flag) {
        activityResult = flag ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }
}
