/*
 * Shows a non-cancelable alert saying a search has expired, with a refresh button and an ignore
 * button. Each FragmentManager holds at most one instance, found by its tag. Each button calls
 * back into the hosting activity through SearchExpiredHost and reports the choice to
 * SearchResultTracker.
 */
package com.pelratra.android.streamingsearch.service;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.tracking.analytics2.SearchResultTracker;

public class SearchExpiredDialog extends DialogFragment {

    private static final String TAG = "SearchExpiredDialog.TAG";

    /**
     * Returns null when no fragment with this tag has been added to the manager.
     */
    private static SearchExpiredDialog findWith(FragmentManager fm) {
        return (SearchExpiredDialog) fm.findFragmentByTag(TAG);
    }

    /**
     * Does nothing for a finishing activity. The shown event is tracked even when a dialog already
     * existed and showWith added nothing.
     */
    public static void show(AppCompatActivity activity) {
        if (!activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            showWith(fragmentManager);
            SearchResultTracker.onExpirationDialogShown();
        }
    }

    /**
     * Behaves like show, but only when the given state is flagged expired.
     */
    public static void showIfExpired(StreamingSearchState state, AppCompatActivity activity) {
        if (state.isExpired() && !activity.isFinishing()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            showWith(fm);
            SearchResultTracker.onExpirationDialogShown();
        }
    }

    public static void showWith(FragmentManager fm) {
        SearchExpiredDialog dialog = findWith(fm);
        // The tag lookup keeps repeated calls from stacking a second dialog on top of the first.
        if (dialog == null) {
            dialog = new SearchExpiredDialog();
            // Back presses and outside taps cannot dismiss it, so the user must choose one of the
            // two buttons.
            dialog.setCancelable(false);
            dialog.show(fm, TAG);
        }
    }

    /**
     * The hosting activity must implement SearchExpiredHost or the cast throws. A detached
     * fragment has a null activity, so only the tracking event is sent.
     */
    private void onIgnoreClick() {
        SearchExpiredHost activity = (SearchExpiredHost) getActivity();
        if (activity != null) {
            activity.postponeSearchExpiration();
        }

        SearchResultTracker.onExpirationIgnore();
    }

    /**
     * Restarts the search before tracking the restart. The refresh choice is tracked even when no
     * activity is attached.
     */
    private void onRefreshClick() {
        SearchExpiredHost activity = (SearchExpiredHost) getActivity();
        if (activity != null) {
            activity.restartSearch();
            activity.trackRestartSearch();
        }

        SearchResultTracker.onExpirationRefresh();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.HOTEL_WHISKY_PRICES_EXPIRED_TITLE)
                .setMessage(R.string.HOTEL_WHISKY_PRICES_EXPIRED_BODY)
                .setPositiveButton(R.string.HOTEL_WHISKY_PRICES_EXPIRED_REFRESH, (dlg, w) -> onRefreshClick())
                .setNegativeButton(R.string.HOTEL_WHISKY_PRICES_EXPIRED_IGNORE, (dlg, w) -> onIgnoreClick())
                .create();
    }
}
