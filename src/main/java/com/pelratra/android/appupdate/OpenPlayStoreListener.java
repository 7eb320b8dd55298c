/*
 * Builds a market-scheme view intent for the activity's own package name and starts it from that
 * activity when the button is pressed.
 */
package com.pelratra.android.appupdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's Play Store listing from the update dialogs' positive button.
 */
public class OpenPlayStoreListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public OpenPlayStoreListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored, so any button given this listener opens the
        // same listing.
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(playStoreIntent);
    }
}
