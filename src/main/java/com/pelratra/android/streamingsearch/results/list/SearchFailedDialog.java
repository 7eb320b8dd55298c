/*
 * Shows a non-cancelable search-failure dialog at most once per FragmentManager, using a fixed tag
 * to find an existing instance. showWith also reports a SearchFailedException whose message
 * gathers the poll response's error id, code and messages, but only when it adds a new dialog.
 * Pressing OK sends the user to the search form, through the host activity when it is a
 * SearchFormNavigator.
 */
package com.pelratra.android.streamingsearch.results.list;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;

import java.util.LinkedHashSet;
import java.util.Set;

import static com.pelratra.android.core.util.KayakLogger.crashlyticsNoContext;

public class SearchFailedDialog extends DialogFragment {

    private static final String TAG = "SearchFailedDialog.TAG";

    public static SearchFailedDialog findWith(FragmentManager fragmentManager) {
        return (SearchFailedDialog) fragmentManager.findFragmentByTag(TAG);
    }

    public static void showSimple(FragmentManager fragmentManager) {
        final SearchFailedDialog dialog = findWith(fragmentManager);
        if (dialog == null) {
            final SearchFailedDialog newDialog = new SearchFailedDialog();
            newDialog.setCancelable(false);
            newDialog.show(fragmentManager, TAG);
        }
    }

    /**
     * Built in showWith and passed to Crashlytics, never thrown here, with the original throwable
     * as its cause.
     */
    private static class SearchFailedException extends RuntimeException {

        private static String buildMessageDetail(StreamingPollResponse response) {
            final String responseMessages = collectResponseMessages(response);

            // When error details are present the result reads id=..., code=..., messages=...;
            // otherwise it is just the joined messages, which may be null.
            if (response != null && response.getErrorDetails() != null) {
                return String.format("id=%s, code=%s, messages=%s",
                        response.getErrorDetails().getId(),
                        response.getErrorDetails().getCode(),
                        responseMessages);
            }

            return responseMessages;
        }

        private static String collectResponseMessages(StreamingPollResponse response) {
            // LinkedHashSet drops repeats while keeping insertion order, so messages A, A, B
            // become A;B.
            Set<String> messages = new LinkedHashSet<>();
            if (response != null) {
                messages.add(response.getErrorMessage());
                if (response.getErrorMessages() != null) {
                    messages.addAll(response.getErrorMessages());
                }
                if (response.getErrorDetails() != null) {
                    messages.add(response.getErrorDetails().getMessage());
                }
            }

            // A null response leaves the set empty and yields null, so the exception message ends
            // in null.
            final String concatenatedMessages = messages.isEmpty() ? null : StringUtils.join(";", messages);
            return concatenatedMessages;
        }

        private SearchFailedException(StreamingPollResponse response, Throwable throwable) {
            super("SearchFailedDialog shown to user: " + buildMessageDetail(response), throwable);
        }
    }

    public static void showWith(FragmentManager fragmentManager, StreamingPollResponse response, Throwable exception) {
        final SearchFailedDialog dialog = findWith(fragmentManager);
        if (dialog == null) {
            final SearchFailedDialog newDialog = new SearchFailedDialog();
            newDialog.setCancelable(false);
            newDialog.show(fragmentManager, TAG);

            // Reported inside the null check, so a failure arriving while the dialog is already
            // shown is not logged again.
            crashlyticsNoContext(new SearchFailedException(response, exception));
        }
    }

    private void navigateToSearchForm() {
        // An activity implementing SearchFormNavigator handles navigation itself, and any other
        // activity falls back to SearchFormIntentHelper.
        if (getActivity() instanceof SearchFormNavigator) {
            ((SearchFormNavigator) getActivity()).goToSearchForm();
        } else {
            SearchFormIntentHelper.INSTANCE.goToSearchForm(getActivity(), null);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity hostActivity = getActivity();
        return new AlertDialog.Builder(hostActivity)
                .setTitle(R.string.SEARCH_FAILED_TITLE)
                .setMessage(R.string.SEARCH_FAILED_MESSAGE)
                .setPositiveButton(R.string.OK, (dialog, id) -> navigateToSearchForm())
                .create();
    }
}
