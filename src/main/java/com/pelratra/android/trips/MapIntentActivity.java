/*
 * Base for map screens that adds an action-bar item opening the subclass's location in an external
 * app. startExternalAppActivity appends getIntentString to a geo: URI and, if no app resolves
 * that, to a Google Maps web URL. For "48.85,2.35(Louvre)" the first try is
 * "geo:0,0?q=48.85,2.35(Louvre)". When neither intent resolves, a dialog is shown instead of a
 * launch.
 */
package com.pelratra.android.trips;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.checkfelix.R;

public abstract class MapIntentActivity extends ProgressActivity {

    public static final String MAP_INTENT_PREFIX = "geo:0,0?q=";
    public static final String BROWSER_INTENT_PREFIX = "https://maps.google.com/maps?q=";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_trips_static_map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionbar_trips_open_map) {
            startExternalAppActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract String getIntentString();

    /**
     * Try to start a map intent, otherwise, try a map in a browser.
     */
    public void startExternalAppActivity() {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MAP_INTENT_PREFIX + getIntentString()));
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(BROWSER_INTENT_PREFIX + getIntentString()));
        // resolveActivity returns null when no installed app handles the intent, which lets the
        // code pick a fallback without risking ActivityNotFoundException.
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        } else if (browserIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(browserIntent);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.TRIPS_NO_SUITABLE_APPLICATION_FOUND)
                    .setMessage(R.string.ERROR_MSG_NO_APP_OR_PERMISSIONS)
                    .setPositiveButton(R.string.OK, null)
                    .show();
        }
    }
}
