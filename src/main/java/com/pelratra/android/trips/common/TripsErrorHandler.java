/*
 * Turns a failed trips API call into a reaction on a drawer activity. The error is logged first. A
 * network failure opens the no-internet dialog, a coded API error or a session error queues an
 * error dialog, and any other error is rethrown.
 */
package com.pelratra.android.trips.common;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.session.SessionException;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.dialogs.ErrorDialog;

public final class TripsErrorHandler {

    private TripsErrorHandler() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static void checkApiRetrofitErrorOrThrow(BaseDrawerActivity activity, Throwable error) {
        KayakLogger.crashlytics(error);
        if (NetworkUtils.isRetrofitError(error)) {
            activity.showNoInternetDialog();
        } else if (error instanceof ErrorCodeException) {
            // Queued as a pending action rather than shown directly. The message comes from the
            // exception, with TRIPS_UNEXPECTED_ERROR passed as the fallback resource.
            activity.addPendingAction(() -> ErrorDialog
                    .newInstance(activity.getString(R.string.TRIPS_ERROR_TITLE), ((ErrorCodeException) error).getDisplayMessage(activity, R.string.TRIPS_UNEXPECTED_ERROR))
                    .show(activity.getSupportFragmentManager(), "TripsErrorDialogFragment"));
        } else if (error instanceof SessionException) {
            activity.addPendingAction(() -> ErrorDialog
                    .newInstance(activity.getString(R.string.TRIPS_ERROR_TITLE), activity.getString(R.string.TRIPS_UNEXPECTED_ERROR))
                    .show(activity.getSupportFragmentManager(), "TripsErrorDialogFragment"));
        } else {
            // Any other error type leaves wrapped in an unchecked exception, after being logged
            // above.
            throw new RuntimeException(error);
        }
    }

}
