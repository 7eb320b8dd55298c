package com.pelratra.android.account.trips.flightstatusalerts;

import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.dialogs.UnexpectedErrorDialog;
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse;

/**
 * A screen that manages who gets flight status alerts. The network fragments hand it the server's
 * answer, or the error of a request.
 */
public abstract class FlightStatusAlertsBaseActivity extends BaseDrawerActivity {

    public abstract void onTripFlightStatusAlertsResponse(FlightStatusAlertsResponse response);

    /**
     * Offline the no-internet dialog is shown, otherwise the unexpected-error dialog.
     */
    public void handleError(Throwable error) {
        if (NetworkUtils.deviceIsOffline(this)) {
            showNoInternetDialog();
        } else {
            new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this).showWithPendingAction();
        }
    }
}
