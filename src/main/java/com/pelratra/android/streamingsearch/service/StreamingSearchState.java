/*
 * Base state for a streaming search, which subclasses extend with their own poll response type. It
 * holds the progress animation, the inline ad response, the expired flag and any fatal error, and
 * uses them to choose which error dialog to show. The copy constructor hands the same progress
 * instance to the new state, so the animation continues across state copies. Parceling writes and
 * reads the common fields in a fixed order.
 */
package com.pelratra.android.streamingsearch.service;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAdResponse;
import com.pelratra.android.streamingsearch.results.list.SearchFailedDialog;
import com.pelratra.android.streamingsearch.results.list.SearchStartErrorDialog;

public abstract class StreamingSearchState<RESPONSE extends StreamingPollResponse> implements Parcelable {

    /**
     * An OFFLINE fatal error does not disqualify a response that succeeded. Any other fatal type,
     * a null state or an unsuccessful response does.
     */
    public static boolean hasSafePollResponse(StreamingSearchState formerState) {
        if (formerState != null && (formerState.fatal == null || formerState.fatal.isSafe()) &&
                formerState.getPollResponse() != null && formerState.getPollResponse().isSuccessful()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for a null state or a state without a fatal error.
     */
    public static boolean isSafeFatal(StreamingSearchState state) {
        return state != null && state.fatal != null && state.fatal.isSafe();
    }

    /**
     * The no-argument constructor creates this, which starts the running animation immediately.
     */
    private final StreamingSearchProgress pollProgress;
    private KNInlineAdResponse adResponse = null;

    private boolean expired = false;
    private FatalErrorType fatal = null;
    /**
     * Keeps the offline dialog to one showing per fatal error. setFatal resets it.
     */
    private boolean offlineDialogAlreadyShown = false;

    protected StreamingSearchState() {
        pollProgress = new StreamingSearchProgress();
    }

    public KNInlineAdResponse getAdResponse() {
        return adResponse;
    }

    public StreamingSearchProgress getPollProgress() {
        return pollProgress;
    }

    public abstract RESPONSE getPollResponse();

    public boolean isExpired() {
        return expired;
    }

    /**
     * True for any fatal error, OFFLINE included, or for an unsuccessful poll response. A null
     * response alone does not count as an error.
     */
    public boolean isFatalOrPollError() {
        return (fatal != null || (getPollResponse() != null && !getPollResponse().isSuccessful()));
    }

    /**
     * False until a poll response exists. True only when a completed search reports zero raw
     * results.
     */
    public boolean searchCompleteWithZeroResults() {
        RESPONSE pollResponse = getPollResponse();
        if (pollResponse == null) {
            return false;
        }
        return (pollResponse.getRawResultsCount() == 0 && pollResponse.isSearchComplete());
    }

    public void setAdResponse(KNInlineAdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setFatal(FatalErrorType fatal) {
        this.fatal = fatal;
        // Resetting here lets the offline dialog show again for the newly set error, even when the
        // same type is set twice.
        offlineDialogAlreadyShown = false;
    }

    public abstract boolean evaluateChangesAndUpdateActiveFilterState();

    public abstract boolean shouldHideInterstitial();

    public void showErrorDialog(Context context, FragmentManager fragmentManager, Throwable fatalError) {
        // Treats the device as connected when the caller does not say otherwise.
        showErrorDialog(context, fragmentManager, fatalError, true);
    }

    /**
     * Checks in a fixed order. A search start error in the poll response wins first. Next, an
     * OFFLINE fatal or an offline device shows the offline dialog at most once until setFatal.
     * Otherwise the generic failure dialog gets the response and the throwable. hasConnection only
     * reaches the start-error dialog.
     */
    public void showErrorDialog(Context context, FragmentManager fragmentManager, Throwable fatalError, boolean hasConnection) {
        RESPONSE pollResponse = getPollResponse();
        if (SearchStartErrorDialog.isSearchStartError(pollResponse)) {
            SearchStartErrorDialog.showWith(fragmentManager, pollResponse, hasConnection);
        } else if (fatal == FatalErrorType.OFFLINE || NetworkUtils.deviceIsOffline(context)) {
            if (!offlineDialogAlreadyShown) {
                NoInternetDialog.showWith(fragmentManager);
                offlineDialogAlreadyShown = true;
            }
        } else {
            SearchFailedDialog.showWith(fragmentManager, pollResponse, fatalError);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: progress, ad response, expired, fatal,
        // dialog flag.
        ParcelUtils.writeParcelable(dest, pollProgress, flags);
        ParcelUtils.writeParcelable(dest, adResponse, flags);
        ParcelUtils.writeBoolean(dest, expired);
        ParcelUtils.writeEnum(dest, fatal);
        ParcelUtils.writeBoolean(dest, offlineDialogAlreadyShown);
    }

    // Copy constructor
    protected StreamingSearchState(StreamingSearchState<?> oldState) {
        // Shares the progress and ad response objects by reference, so the old and new state drive
        // one animation.
        this.pollProgress = oldState.pollProgress;
        this.adResponse = oldState.adResponse;

        this.expired = oldState.expired;
        this.fatal = oldState.fatal;
        this.offlineDialogAlreadyShown = oldState.offlineDialogAlreadyShown;
    }

    // Parcelable constructor
    protected StreamingSearchState(Parcel in) {
        // Reading the progress rebuilds it through its CREATOR, which resumes the saved animation
        // right away.
        pollProgress = ParcelUtils.readParcelable(in, StreamingSearchProgress.CREATOR);
        adResponse = ParcelUtils.readParcelable(in, KNInlineAdResponse.CREATOR);

        expired = ParcelUtils.readBoolean(in);
        fatal = ParcelUtils.readEnum(in, FatalErrorType.class);
        offlineDialogAlreadyShown = ParcelUtils.readBoolean(in);
    }
}
