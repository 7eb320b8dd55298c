/*
 * Holds the local list of price alerts and at most one pending fatal error, and parcels itself
 * through FakeParcelableDefaults. Alerts are matched by id: addOrUpdateAlert replaces the first
 * match in place or appends, and removeAlert drops the first match. setFatal records an error, and
 * showErrorDialog consumes it. OFFLINE shows the no-internet dialog once per setFatal,
 * INVALID_LOGIN shows nothing, and any other error shows a title and message dialog, after which
 * the error is cleared.
 */
package com.pelratra.android.pricealerts.service;

import android.content.Context;
import android.os.Parcel;

import androidx.fragment.app.FragmentManager;

import com.pelratra.android.common.uicomponents.SimpleDialogFragment;
import com.pelratra.android.core.FakeParcelable;
import com.pelratra.android.core.FakeParcelableDefaults;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker;

import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public class PriceAlertsState implements FakeParcelable {
    private PriceAlertsError fatal;
    private boolean offlineDialogAlreadyShown;
    private List<PriceAlert> priceAlerts;

    public PriceAlertsState() {
    }

    /**
     * A linear scan returns the position of the first alert whose id equals appID, or null when
     * the list is null or holds no match; each alert's getId() must be non-null.
     */
    private final Integer getIndexOfAlert(String appID) {
        List<PriceAlert> list = this.priceAlerts;
        if (list != null) {
            int i2 = 0;
            for (PriceAlert priceAlert : list) {
                if (!priceAlert.getId().equals(appID)) {
                    i2++;
                } else {
                    return Integer.valueOf(i2);
                }
            }
            return null;
        }
        return null;
    }

    public void addOrUpdateAlert(PriceAlert priceAlert) {
        Integer indexOfAlert = getIndexOfAlert(priceAlert.getId());
        if (indexOfAlert != null) {
            // The replacement keeps the alert's position, and a later alert with the same id is
            // left as it is.
            this.priceAlerts.set(indexOfAlert, priceAlert);
            return;
        }
        // The list is created lazily on the first append when nothing was set before.
        if (this.priceAlerts == null) {
            this.priceAlerts = new ArrayList<>();
        }
        this.priceAlerts.add(priceAlert);
    }

    public List<PriceAlert> getPriceAlerts() {
        return this.priceAlerts;
    }

    public boolean isCreatePriceAlertFatal() {
        return this.fatal == PriceAlertsError.ADD;
    }

    public boolean isFatalError() {
        return this.fatal != null;
    }

    public boolean isRemovePriceAlertFatal() {
        return this.fatal == PriceAlertsError.DELETE;
    }

    public void removeAlert(String appID) {
        Integer indexOfAlert = getIndexOfAlert(appID);
        if (indexOfAlert != null) {
            // intValue() selects remove(int) by position, whereas passing the Integer would call
            // remove(Object) and find no such element.
            this.priceAlerts.remove(indexOfAlert.intValue());
        }
    }

    public void setFatal(PriceAlertsError error) {
        this.fatal = error;
        // Resetting the flag lets a freshly set OFFLINE error show its dialog again, even after an
        // earlier one was shown.
        this.offlineDialogAlreadyShown = false;
    }

    public void setPriceAlerts(List<PriceAlert> list) {
        this.priceAlerts = list;
        // A null list marks FETCH as the fatal error, while a non-null list leaves any existing
        // error in place.
        if (list == null) {
            this.fatal = PriceAlertsError.FETCH;
        }
    }

    public void showErrorDialog(Context context, FragmentManager fragmentManager) {
        PriceAlertsError priceAlertsError = this.fatal;
        if (priceAlertsError == PriceAlertsError.OFFLINE) {
            if (!this.offlineDialogAlreadyShown) {
                ((PriceAlertTracker) KoinJavaComponent.get(PriceAlertTracker.class)).trackCreatePriceAlertNetworkError();
                NoInternetDialog.showWith(fragmentManager);
                this.offlineDialogAlreadyShown = true;
            }
        } else if (priceAlertsError != PriceAlertsError.INVALID_LOGIN) {
            if (priceAlertsError != null) {
                SimpleDialogFragment.showDialog(fragmentManager, priceAlertsError.getErrorTitle(context), this.fatal.getErrorMessage(context));
            } else {
                KayakLogger.crashlyticsNoContext(new IllegalStateException("There is no error message to display...cleared already?"));
            }
        }
        // The error is cleared in every branch, so a second call with no new setFatal logs the
        // IllegalStateException instead of showing a dialog.
        this.fatal = null;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return FakeParcelableDefaults.describeContents(this);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i2) {
        FakeParcelableDefaults.writeToParcel(this, parcel, i2);
    }
}
