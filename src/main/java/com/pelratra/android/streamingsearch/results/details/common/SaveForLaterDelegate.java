/*
 * Keeps the save-for-later state of one search result (search id, result id, list position, saved
 * flag) for its activity, and sends save, unsave and saved-state checks through a
 * SaveForLaterNetworkFragment. Answers come back as the fragment's callbacks, which update
 * isSaved, fire tracking and pass snackbar display to the host activity when it implements
 * SflActivity. A save that needs a login first runs as a hand-off: setLoggingInToSaveResult before
 * login, handleLoggingInToSaveResult after it, then saveIfPostLogin or shouldSaveAfterLogin to
 * consume the flag. saveInstanceState and restoreInstanceState carry every field across
 * recreation. setNetworkFragment must run before the request methods, and the snackbar root and
 * anchor must be set before the snackbar helpers are used.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.pelratra.android.appbase.tracking.SavedResultTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.account.PreferencesLiveEvent;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.BundleUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker;
import com.pelratra.android.prompts.UserPrompts;
import com.pelratra.android.tracking.PriceAlertType;
import com.pelratra.android.tracking.TripEventCategory;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.model.TripProductType;
import com.pelratra.android.trips.model.responses.GetSavedResponse;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;

import java.time.LocalDate;
import org.koin.java.KoinJavaComponent;

public abstract class SaveForLaterDelegate implements SaveForLaterNetworkFragment.SaveForLaterCallbacks {

    /**
     * Action names passed to trackEvent; the retry ones stay private because only the retry
     * snackbars below send them.
     */
    protected static final String ACTION_SAVE = "save-item";
    private static final String ACTION_RETRY_SAVE = "retry-save-item";
    protected static final String ACTION_UNSAVE = "delete-item";
    private static final String ACTION_RETRY_UNSAVE = "retry-delete-item";

    /**
     * Bundle keys used by saveInstanceState and restoreInstanceState.
     */
    private static final String KEY_SEARCH_ID = "SaveForLaterDelegate.KEY_SEARCH_ID";
    private static final String KEY_RESULT_ID = "SaveForLaterDelegate.KEY_RESULT_ID";
    private static final String KEY_RESULT_POSITION = "saveForLaterDelegate.KEY_RESULT_POSITION";
    private static final String KEY_IS_SAVED = "SaveForLaterDelegate.KEY_IS_SAVED";
    private static final String KEY_IS_LOGGING_IN_TO_SAVE_RESULT = "SaveForLaterDelegate.KEY_IS_LOGGING_IN_TO_SAVE_RESULT";
    private static final String KEY_LOGGED_IN_TO_SAVE_RESULT = "SaveForLaterDelegate.KEY_LOGGED_IN_TO_SAVE_RESULT";

    protected final BaseDrawerActivity activity;
    protected SaveForLaterNetworkFragment networkFragment;
    private View snackbarRoot;
    private View snackbarAnchor;

    protected String searchId;
    protected String resultId;
    /**
     * Null means no position is known; the bundle only gets this key when a value is present.
     */
    protected Integer resultPosition;
    /**
     * Three states: null means unknown (never checked, or the last check failed), true or false
     * comes from the server or from a completed save or unsave.
     */
    protected Boolean isSaved;
    /**
     * Set before the user is sent to log in for a save; handleLoggingInToSaveResult turns it into
     * loggedInToSaveResult, and onActivityResult clears it.
     */
    protected boolean isLoggingInToSaveResult;
    /**
     * One-shot flag, cleared by whichever of saveIfPostLogin or shouldSaveAfterLogin reads it
     * first.
     */
    private boolean loggedInToSaveResult;
    private VestigoActivityInfo activityInfo;

    private PriceAlertTracker priceAlertTracker = KoinJavaComponent.get(PriceAlertTracker.class);
    private SavedResultTracker vestigoWatchlistTracker = KoinJavaComponent.get(SavedResultTracker.class);
    private final PreferencesLiveEvent userLiveData = KoinJavaComponent.get(PreferencesLiveEvent.class);

    public SaveForLaterDelegate(BaseDrawerActivity activity) {
        this.activity = activity;
        this.networkFragment = null;
        this.snackbarRoot = null;
        this.snackbarAnchor = null;
        this.searchId = null;
        this.resultId = null;
        this.resultPosition = null;
        this.isSaved = null;
        this.isLoggingInToSaveResult = false;
        this.loggedInToSaveResult = false;
        // Extracted once here; when activity is null this stays null and trackPriceAlertEvent
        // skips the saved-result tracker.
        this.activityInfo = activity != null ? ((VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class)).extractActivityInfo(activity) : null;
    }

    private SflActivity getSFLActivity() {
        // Callers null-check the result and skip their UI step, so the host is not required to
        // implement SflActivity.
        return ContextUtils.castContextTo(activity, SflActivity.class);
    }

    private void trackPriceAlertEvent(boolean added, String resultId, Integer resultPosition) {
        if(activityInfo != null) {
            vestigoWatchlistTracker.trackSavedResultToggled(activityInfo, added, resultId, resultPosition);
        }
    }

    /**
     * Unsaves by a list position given by the caller instead of the delegate's own ids.
     */
    void unsaveResultAtPosition(String trackingLabel, int position, Integer resultPosition) {
        networkFragment.unsaveResult(trackingLabel, position, resultPosition);
    }

    public void checkIsResultSaved() {
        // Asks only when both ids are known and the state is still unknown, so repeat calls after
        // an answer send nothing; a failed check resets isSaved to null, which lets the next call
        // ask again.
        if (searchId != null && resultId != null && isSaved == null) {
            networkFragment.checkIsResultSaved(searchId, resultId);
        }
    }

    void unsaveResultById(String trackingLabel, String id, Integer resultPosition) {
        networkFragment.unsaveResult(trackingLabel, id, resultPosition);
    }

    public String getResultId() {
        return resultId;
    }

    public Integer getResultPosition() {
        return resultPosition;
    }

    public void getSavedResultsForProduct(TripProductType type, LocalDate startDate, LocalDate endDate) {
        UserInfo userInfo = userLiveData.getValue();
        // A signed-out user or a missing network fragment gets an empty response at once through
        // the same handler, so subclasses see a single result path.
        if (userInfo == null || !userInfo.isSignedIn() || networkFragment == null) {
            handleGetSavedResultsResponse(GetSavedResponse.createEmptyResponse());
        } else {
            networkFragment.getSavedResultsForProduct(type, startDate, endDate);
        }
    }

    public String getSearchId() {
        return searchId;
    }

    /**
     * No-op by default; subclasses that request saved results override this and the response
     * handler.
     */
    @Override
    public void handleGetSavedResultsError() {
        // Not handled by default
    }

    @Override
    public void handleGetSavedResultsResponse(GetSavedResponse response) {
        // Not handled by default
    }

    @Override
    public void handleIsResultSavedError() {
        isSaved = null;
    }

    @Override
    public void handleIsResultSavedResponse(SaveResultResponse response) {
        // Success takes the server's flag; a NOT_LOGGED_IN failure means false, since a signed-out
        // user has nothing saved; any other failure goes back to null so a later check retries.
        // isSuccess is tested first because isSaved throws on a failed response.
        if (response.isSuccess()) {
            isSaved = response.isSaved();
        } else if (response.isLoggedOutFailure()) {
            isSaved = false;
        } else {
            isSaved = null;
        }
    }

    public void handleLoggingInToSaveResult() {
        // Only a login that was started for saving arms the post-login save, so other logins never
        // trigger one.
        if (isLoggingInToSaveResult) {
            isLoggingInToSaveResult = false;
            loggedInToSaveResult = true;
        }
    }

    @Override
    public void handleSaveResultError() {
        SflActivity ctx = getSFLActivity();
        if (ctx != null) {
            ctx.showRetrySaveResultSnackbar();
        }
    }

    @Override
    public void handleSaveResultResponse(TripSummariesAndDetailsResponse response, String resultId, Integer resultPosition) {
        SflActivity ctx = getSFLActivity();
        // On success both trackers fire, the result is marked saved, the host shows its snackbar,
        // and the push-permission prompt is offered even when the host is not an SflActivity; a
        // failed response shows the host's retry snackbar.
        if (response.isSuccess()) {
            priceAlertTracker.trackPriceAlertAddedViaSearch();
            trackPriceAlertEvent(true, resultId, resultPosition);
            isSaved = true;
            if (ctx != null) {
                ctx.showSavedSuccessSnackbar(response);
            }
            UserPrompts.showPushAuthorizationPromptFromSavingResultIfNeeded(activity);
        } else if (ctx != null) {
            ctx.showRetrySaveResultSnackbar();
        }
    }

    @Override
    public void handleUnsaveResultError() {
        SflActivity ctx = getSFLActivity();
        if (ctx != null) {
            ctx.showRetryRemoveResultSnackbar();
        }
    }

    @Override
    public void handleUnsaveResultResponse(TripSummariesAndDetailsResponse response, String resultId, Integer resultPosition) {
        SflActivity ctx = getSFLActivity();
        // Mirrors the save handler: trackers fire with added set to false and the result is marked
        // unsaved.
        if (response.isSuccess()) {
            priceAlertTracker.trackPriceAlertRemovedViaSearch();
            trackPriceAlertEvent(false, resultId, resultPosition);
            isSaved = false;
            if (ctx != null) {
                ctx.showRemovedSuccessSnackbar(response);
            }
        } else if (ctx != null) {
            ctx.showRetryRemoveResultSnackbar();
        }
    }

    public void onActivityResult() {
        // Clears only the pending flag; if handleLoggingInToSaveResult ran first,
        // loggedInToSaveResult is already true and survives, but if this runs first the pending
        // save is lost.
        isLoggingInToSaveResult = false;
    }

    void restoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            searchId = bundle.getString(KEY_SEARCH_ID);
            resultId = bundle.getString(KEY_RESULT_ID);
            // the position is only stored when it was set
            resultPosition = bundle.containsKey(KEY_RESULT_POSITION) ? Integer.valueOf(bundle.getInt(KEY_RESULT_POSITION)) : null;
            // Read through the helper that wrote it in saveInstanceState, so the Boolean object
            // round-trips.
            isSaved = BundleUtils.getBooleanObject(bundle, KEY_IS_SAVED);
            isLoggingInToSaveResult = bundle.getBoolean(KEY_IS_LOGGING_IN_TO_SAVE_RESULT);
            loggedInToSaveResult = bundle.getBoolean(KEY_LOGGED_IN_TO_SAVE_RESULT);
        }
    }

    /**
     * Consumes the flag and saves using the current fields; calling it again does nothing until
     * another login for saving completes.
     */
    public void saveIfPostLogin() {
        if (loggedInToSaveResult) {
            loggedInToSaveResult = false;
            saveResult();
        }
    }

    void saveInstanceState(Bundle bundle) {
        bundle.putString(KEY_SEARCH_ID, searchId);
        bundle.putString(KEY_RESULT_ID, resultId);
        // A null position writes no key, which restoreInstanceState reads back as null.
        if (resultPosition != null) {
            bundle.putInt(KEY_RESULT_POSITION, resultPosition);
        }
        BundleUtils.putBooleanObject(bundle, KEY_IS_SAVED, isSaved);
        bundle.putBoolean(KEY_IS_LOGGING_IN_TO_SAVE_RESULT, isLoggingInToSaveResult);
        bundle.putBoolean(KEY_LOGGED_IN_TO_SAVE_RESULT, loggedInToSaveResult);
    }

    protected void saveResult() {
        // Saves with whatever searchId, resultId and resultPosition hold now; networkFragment must
        // already be set.
        networkFragment.saveResult(searchId, resultId, resultPosition);
    }

    public void setLoggingInToSaveResult() {
        isLoggingInToSaveResult = true;
    }

    public void setNetworkFragment(SaveForLaterNetworkFragment networkFragment) {
        this.networkFragment = networkFragment;
    }

    public void setSnackbarAnchor(View snackbarAnchor) {
        this.snackbarAnchor = snackbarAnchor;
    }

    public void setSnackbarRoot(View snackbarRoot) {
        this.snackbarRoot = snackbarRoot;
    }

    public boolean shouldSaveAfterLogin() {
        // Read-and-clear: the first call after a login for saving returns true and later calls
        // return false, leaving the caller to pick which save variant to send.
        boolean shouldSave = loggedInToSaveResult;
        loggedInToSaveResult = false;
        return shouldSave;
    }

    public void showRemoveSuccessWithSavedDrawerAction(@StringRes int stringRes, View anchor, Context context, TripDetails tripDetails, Action0 callback) {
        if (tripDetails != null) {
            // A null trip name becomes an empty string so the formatted message and the clickable
            // substring use the same text.
            String tripName = tripDetails.getTripName() != null ? tripDetails.getTripName() : "";

            // Formats the message with the trip name and makes that name run the callback when
            // tapped; the LinkMovementMethod set on the next statement is what lets the span
            // receive taps.
            Snackbar snackbar = Snackbar.make(anchor, TextViewUtils.makeSubStringClickable(context, context.getString(stringRes, tripName),
                    tripName, new ClickableActionSpan(callback), R.style.SaveToTrips_ChangeTrip), Snackbar.LENGTH_LONG);

            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMovementMethod(LinkMovementMethod.getInstance());
            snackbar.setAnchorView(snackbarAnchor);
            snackbar.show();
        }

    }

    public void showRetrySaveResultSnackbar() {
        // Stays until dismissed or tapped; the retry sends a save with the current fields and
        // tracks the retry action.
        Snackbar snackbar = Snackbar.make(snackbarRoot, PriceAlertMessage.SAVED_ERROR.getMessage(), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.WATCHLIST_TRY_AGAIN_BUTTON, view -> {
            saveResult();
            trackEvent(ACTION_RETRY_SAVE);
        });
        snackbar.setAnchorView(snackbarAnchor);
        snackbar.show();
    }

    public void showRetryUnsaveResultSnackbar() {
        // Same as the save retry, but it sends an unsave and tracks the unsave retry action.
        Snackbar snackbar = Snackbar.make(snackbarRoot, PriceAlertMessage.REMOVED_ERROR.getMessage(), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.WATCHLIST_TRY_AGAIN_BUTTON, view -> {
            unsaveResult();
            trackEvent(ACTION_RETRY_UNSAVE);
        });
        snackbar.setAnchorView(snackbarAnchor);
        snackbar.show();
    }

    @SuppressLint("ShowToast")
    public void showSuccessSnackbar(@StringRes int message) {
        Snackbar.make(snackbarRoot, message, Snackbar.LENGTH_SHORT)
                .setAnchorView(snackbarAnchor)
                .show();
    }

    /**
     * Two tap targets: the trip name in the text runs tripNameCallback, and the action button runs
     * changeTripCallback.
     */
    public void showSuccessSnackbarWithChangeTripAction(@StringRes int stringRes, View anchor, Context context, TripDetails tripDetails, Action0 changeTripCallback, Action0 tripNameCallback) {
        if (tripDetails != null) {
            String tripName = tripDetails.getTripName() != null ? tripDetails.getTripName() : "";

            Snackbar snackbar = Snackbar.make(anchor,
                    TextViewUtils.makeSubStringClickable(context, context.getString(stringRes, tripName), tripName, new ClickableActionSpan(tripNameCallback), R.style.SaveToTrips_ChangeTrip),
                    Snackbar.LENGTH_LONG);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMovementMethod(LinkMovementMethod.getInstance());
            snackbar.setAction(R.string.PRICE_ALERTS_SNACKBAR_ACTION_CHANGE_TRIP, view -> changeTripCallback.call());
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.elevation_super_content_action_default));
            snackbar.setAnchorView(snackbarAnchor);
            snackbar.show();
        }
    }

    public void showSuccessSnackbarWithNotificationAction(@StringRes int stringRes, View anchor, Context context) {
        // The action opens the price alert list from the given context.
        Snackbar snackbar = Snackbar.make(anchor, stringRes, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_NOTIFICATIONS,
                v -> context.startActivity(new Intent(context, PriceAlertListActivity.class)));
        snackbar.setAnchorView(snackbarAnchor);
        snackbar.show();
    }

    public void showSuccessSnackbarWithTripAction(@StringRes int stringRes, View anchor, Context context, TripDetails tripDetails) {
        // Nothing is shown when tripDetails is null; otherwise the action opens the details of
        // this trip.
        if (tripDetails != null){
            Snackbar snackbar = Snackbar.make(anchor, context.getString(stringRes, tripDetails.getTripName()), Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_TRIP,
                    v -> context.startActivity(TripDetailsActivity.newIntent(v.getContext(), tripDetails)));
            snackbar.setAnchorView(snackbarAnchor);
            snackbar.show();
        }
    }

    /**
     * Save variant that also sends a fare id and price id along with the stored ids and position.
     */
    protected void saveResult(String fareId, String priceId) {
        networkFragment.saveResult(searchId, resultId, fareId, priceId, resultPosition);
    }

    public void trackEvent(String action) {
        // The tracking label comes from the host; when the host is not an SflActivity nothing is
        // tracked, and a NullPointerException is logged to crash reporting instead of being
        // thrown.
        SflActivity sflActivity = getSFLActivity();
        if (sflActivity != null) {
            String trackingLabel = sflActivity.getSflTrackingLabel().getLabel();
            TripEventCategory.SAVE_FOR_LATER.trackEvent(action, trackingLabel);
        } else {
            KayakLogger.crashlytics(new NullPointerException("Save For Later tracker wasn't able to track event " + action + " because the contained SFLActivity was null"));
        }
    }

    void unsaveResult() {
        networkFragment.unsaveResult(searchId, resultId, resultPosition);
    }

    /**
     * Implemented by the host activity to supply the tracking label and to show the outcome
     * snackbars for save and remove.
     */
    public interface SflActivity {

        PriceAlertType getSflTrackingLabel();

        void showSavedSuccessSnackbar(TripSummariesAndDetailsResponse response);

        void showRemovedSuccessSnackbar(TripSummariesAndDetailsResponse response);

        void showRetrySaveResultSnackbar();

        void showRetryRemoveResultSnackbar();

    }

    /**
     * Span that runs an Action0 when its text is tapped; it is used by the snackbars that make the
     * trip name clickable.
     */
    private class ClickableActionSpan extends ClickableSpan {
        private Action0 clickAction;

        public ClickableActionSpan(Action0 clickAction) {
            this.clickAction = clickAction;
        }

        @Override
        public void onClick(@NonNull View view) {
            clickAction.call();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the default link styling from super but removes the underline.
            ds.setUnderlineText(false);
        }
    }

}
