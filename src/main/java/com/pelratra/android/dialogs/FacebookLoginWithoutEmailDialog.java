/*
 * Explains that a Facebook login returned no email and offers a button that opens Facebook's
 * settings so the user can grant it. The click handler prefers the Facebook app's settings URI and
 * falls back to the settings web page when no activity handles the app URI. If launching still
 * fails, it shows an ExpectedErrorDialog instead. showWith keeps at most one instance by checking
 * the fragment manager for TAG first.
 */
package com.pelratra.android.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

import java.util.List;

/**
 * Dialog displaying instructions on the Facebook app/website for the user to update their permissions and give us their email.
 */
public class FacebookLoginWithoutEmailDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = "FacebookLoginWithoutEmailDialog.TAG";
    /**
     * Tag for the follow-up error dialog, kept distinct from this dialog's TAG.
     */
    private static final String TAG_FACEBOOK_ERROR = "TAG_FACEBOOK_ERROR";

    private static final Uri FACEBOOK_APP_URI = Uri.parse("facebook://settings");
    private static final Uri FACEBOOK_BROWSER_URI = Uri.parse("https://www.facebook.com/settings");

    public static FacebookLoginWithoutEmailDialog findWith(FragmentManager fragmentManager) {
        return (FacebookLoginWithoutEmailDialog) fragmentManager.findFragmentByTag(TAG);
    }

    public static void showWith(FragmentManager fragmentManager) {
        if (findWith(fragmentManager) == null) {
            new FacebookLoginWithoutEmailDialog().show(fragmentManager, TAG);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // we can have the app or the browser open the settings page, so check if either is available before anything else
        Intent facebookAppSettingsIntent = new Intent(Intent.ACTION_VIEW, FACEBOOK_APP_URI);
        // Flag 0 asks for all matching activities without extra filtering. An empty list means no
        // installed app handles the facebook scheme.
        List<ResolveInfo> availableIntents = getContext().getPackageManager().queryIntentActivities(facebookAppSettingsIntent, 0);
        if (availableIntents.isEmpty()) {
            facebookAppSettingsIntent = new Intent(Intent.ACTION_VIEW, FACEBOOK_BROWSER_URI);
        }

        try {
            // Even the web URI can fail to resolve, for example when no browser is installed; that
            // case is caught below.
            startActivity(facebookAppSettingsIntent);
        } catch (ActivityNotFoundException e) {
            // neither the Facebook app or a browser was found - just let the user know there's an error
            FragmentActivity activity = getActivity();
            // The fragment may already be detached when the click arrives, and then the error
            // dialog is skipped.
            if (activity != null) {
                ExpectedErrorDialog.withMessage(R.string.ERROR_CAN_NOT_OPEN_FACEBOOK_SETTINGS)
                        .show(activity.getSupportFragmentManager(), TAG_FACEBOOK_ERROR);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.INVALID_FACEBOOK_LOGIN_WITHOUT_EMAIL_TITLE);
        String brandName = getString(R.string.BRAND_NAME);
        // The brand name is passed as a format argument into the message string.
        String invalidFacebookLoginString = getResources().getString(R.string.INVALID_FACEBOOK_LOGIN_WITHOUT_EMAIL, brandName);
        builder.setMessage(invalidFacebookLoginString);
        builder.setPositiveButton(R.string.CLOSE, null);
        // The negative button is the one that acts; the positive Close button has no listener, so
        // it only dismisses.
        builder.setNegativeButton(R.string.GO_TO_FACEBOOK, this);
        return builder.create();
    }
}
