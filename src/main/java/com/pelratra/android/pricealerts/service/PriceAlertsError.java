/*
 * Turns a failed price-alert request into an error kind that carries string resource ids for a
 * dialog title and message. fromThrowable picks the kind in order: offline for a network error on
 * a new request, invalid login for a session error, duplicate for a 400 response that reports
 * duplicate alerts, and otherwise the fallback the caller passes in. OFFLINE and INVALID_LOGIN
 * hold 0 for both ids, and PriceAlertsState handles those two without reading their text.
 */
package com.pelratra.android.pricealerts.service;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.error.ApiErrorResponse;
import com.pelratra.android.core.session.SessionException;
import com.pelratra.android.core.util.KayakLogger;

import retrofit2.HttpException;
import retrofit2.Response;

public enum PriceAlertsError {
    OFFLINE(0, 0),
    INVALID_LOGIN(0, 0),
    ADD(R.string.PRICE_ALERTS_CREATION_FAILED_TITLE, R.string.PRICE_ALERTS_CREATION_FAILED_MESSAGE),
    DUPLICATE(R.string.PRICE_ALERTS_CREATION_FAILED_TITLE, R.string.PRICE_ALERTS_CREATION_DUPLICATE_ERROR_MESSAGE),
    EDIT(R.string.PRICE_ALERTS_EDITING_FAILED_TITLE, R.string.PRICE_ALERTS_EDITING_FAILED_MESSAGE),
    FETCH(R.string.PRICE_ALERTS_FETCHING_FAILED_TITLE, R.string.PRICE_ALERTS_FETCHING_FAILED_MESSAGE),
    DELETE(R.string.PRICE_ALERTS_DELETION_FAILED_TITLE, R.string.PRICE_ALERTS_DELETION_FAILED_MESSAGE),
    PAUSE(R.string.PRICE_ALERTS_PAUSING_FAILED_TITLE, R.string.PRICE_ALERTS_PAUSING_FAILED_MESSAGE),
    UNPAUSE(R.string.PRICE_ALERTS_UNPAUSING_FAILED_TITLE, R.string.PRICE_ALERTS_UNPAUSING_FAILED_MESSAGE),
    RENEW(R.string.PRICE_ALERTS_RENEW_FAILED_TITLE, R.string.PRICE_ALERTS_RENEW_FAILED_MESSAGE);
    
    private final int errorMessageId;
    private final int errorTitleId;

    /**
     * Arguments come title first, then message, which is the reverse of the field declarations
     * above.
     */
    PriceAlertsError(int errorTitleId, int errorMessageId) {
        this.errorTitleId = errorTitleId;
        this.errorMessageId = errorMessageId;
    }

    /**
     * A network error with isNew false does not give OFFLINE; it falls through to the later checks
     * and ends at the fallback unless it is a session or HTTP error.
     */
    public static PriceAlertsError fromThrowable(boolean isNew, Throwable th, PriceAlertsError priceAlertsError) {
        if (NetworkUtils.isRetrofitError(th) && isNew) {
            return OFFLINE;
        }
        if (!(th instanceof SessionException)) {
            if (th instanceof HttpException) {
                Response response = ((HttpException) th).response();
                // Only a 400 body is parsed, and any other status code returns the fallback
                // without logging.
                if (response.code() == 400) {
                    ApiErrorResponse fromResponse = ApiErrorResponse.fromResponse(response);
                    if (fromResponse != null && fromResponse.containsError("DUPLICATE_ALERTS")) {
                        return DUPLICATE;
                    }
                    // A 400 without the duplicate marker, including a body that parses to null, is
                    // logged and then ends at the fallback.
                    KayakLogger.crashlyticsLogExtra("HTTP_REPORT", fromResponse);
                }
            }
            return priceAlertsError;
        }
        return INVALID_LOGIN;
    }

    public String getErrorMessage(Context context) {
        return context.getString(this.errorMessageId);
    }

    public int getErrorMessageId() {
        return this.errorMessageId;
    }

    public String getErrorTitle(Context context) {
        return context.getString(this.errorTitleId);
    }

    public int getErrorTitleId() {
        return this.errorTitleId;
    }
}
