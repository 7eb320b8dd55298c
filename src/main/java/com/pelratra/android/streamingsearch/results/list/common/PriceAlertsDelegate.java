/*
 * Shows the snackbars for creating and removing price alerts and limits how often a failed request
 * may be retried. The owning activity supplies the retry actions through PriceAlertCallbacks.
 * Retry snackbars call those actions and raise one counter that creation and removal share. The
 * owner keeps the counter across recreation through saveInstanceState and restoreInstanceState,
 * and can clear it with resetRetryCount.
 */
package com.pelratra.android.streamingsearch.results.list.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.prompts.UserPrompts;

/**
 * Base logic for price alerts actions (create and remove), snackbars and auto-retry.
 */
public class PriceAlertsDelegate {

    /**
     * With a limit of 1, the first failure offers a retry and any later failure shows only the
     * message.
     */
    private static final int RETRY_LIMIT = 1;

    private static final String KEY_RETRY_COUNT = "PriceAlertsDelegate.KEY_RETRY_COUNT";

    public interface PriceAlertCallbacks {
        void retryCreatePriceAlert();

        void retryDeletePriceAlert(String correlationId);
    }

    private PriceAlertCallbacks callbacks;

    private View searchResultsFrame;

    private int retryCount;

    public PriceAlertsDelegate(BaseSearchResultsActivity activity) {
        // The activity must implement PriceAlertCallbacks, or this cast throws ClassCastException.
        // The frame found here anchors every snackbar except the one in handleAlertSaved.
        this.callbacks = (PriceAlertCallbacks) activity;
        this.searchResultsFrame = activity.findViewById(R.id.searchResultsFrame);

        resetRetryCount();
    }

    private void showRetrySnackbar(int messageResourceId, View.OnClickListener retryListener) {
        Snackbar snackbar;
        // Below the limit the snackbar carries the retry action and stays until dismissed; at the
        // limit it is a long message without an action.
        if (retryCount < RETRY_LIMIT) {
            snackbar = Snackbar.make(searchResultsFrame, messageResourceId, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.WATCHLIST_TRY_AGAIN_BUTTON, retryListener);
        } else {
            snackbar = Snackbar.make(searchResultsFrame, messageResourceId, Snackbar.LENGTH_LONG);
        }
        snackbar.show();
    }

    private void showSuccessSnackbar(int messageResId) {
        Snackbar.make(searchResultsFrame, messageResId, Snackbar.LENGTH_SHORT).show();
    }

    private void showSuccessSnackbarWithNotificationAction(int messageResId, View container, Context context) {
        Snackbar snackbar = Snackbar.make(container, messageResId, Snackbar.LENGTH_LONG);
        // The action opens the price alert list using the caller's context.
        snackbar.setAction(R.string.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_NOTIFICATIONS, v -> {
            Intent intent = new Intent(context, PriceAlertListActivity.class);
            context.startActivity(intent);
        });
        snackbar.show();
    }

    public void handleAlertSaved(int messageResId, View container, Context context) {
        BaseDrawerActivity baseDrawerActivity = ContextUtils.castContextTo(context, BaseDrawerActivity.class);
        showSuccessSnackbarWithNotificationAction(messageResId, container, context);
        // After the snackbar, the context cast to BaseDrawerActivity is handed to the push
        // authorization prompt check.
        UserPrompts.showPushAuthorizationPromptFromSavingSearchIfNeeded(baseDrawerActivity);
    }

    public void resetRetryCount() {
        retryCount = 0;
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A null bundle keeps the current count; a bundle without the key yields the Bundle
            // default of 0.
            retryCount = savedInstanceState.getInt(KEY_RETRY_COUNT);
        }
    }

    public void saveInstanceState(Bundle outState) {
        outState.putInt(KEY_RETRY_COUNT, retryCount);
    }

    public void showCreationSuccessSnackbar() {
        showSuccessSnackbar(PriceAlertMessage.SAVED.getMessage());
    }

    public void showRemovalFailureSnackbar() {
        // The removal error uses the short plain snackbar, with no retry action.
        showSuccessSnackbar(PriceAlertMessage.REMOVED_ERROR.getMessage());
    }

    public void showRemovalSuccessSnackbar() {
        showSuccessSnackbar(PriceAlertMessage.REMOVED.getMessage());
    }

    public void showRetryCreatePriceAlertSnackbar() {
        showRetrySnackbar(PriceAlertMessage.SAVED_ERROR.getMessage(),
                view -> {
                    callbacks.retryCreatePriceAlert();
                    // The count rises after the callback has run, so one tap uses up the single
                    // allowed retry.
                    retryCount++;
                });
    }

    public void showRetryRemovePriceAlertSnackbar(final String correlationId) {
        showRetrySnackbar(PriceAlertMessage.REMOVED_ERROR.getMessage(),
                view -> {
                    callbacks.retryDeletePriceAlert(correlationId);
                    retryCount++;
                });
    }
}
