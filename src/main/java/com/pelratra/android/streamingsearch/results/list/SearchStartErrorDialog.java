/*
 * Shows a non-cancelable dialog for errors raised when a search starts, at most one per
 * FragmentManager via a fixed tag. The showWith overloads copy any error messages into the
 * fragment arguments, together with a flag that decides what the button does. onCreateDialog reads
 * the messages back, and the button either finishes the host activity or returns to the search
 * form. isSearchStartError checks a response or an ErrorInfo for the start-error marker in its
 * error details.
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
import com.pelratra.android.streamingsearch.model.ErrorInfo;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchStartErrorDialog extends DialogFragment {

    private static final String TAG = "SearchStartErrorDialog.TAG";
    private static final String KEY_ERROR_MESSAGES = "SearchStartErrorDialog.KEY_ERROR_MESSAGES";
    private static final String KEY_RETURN_TO_SEARCH_FORM = "SearchStartErrorDialog.KEY_RETURN_TO_SEARCH_FORM";

    public static SearchStartErrorDialog findWith(FragmentManager fragmentManager) {
        return (SearchStartErrorDialog) fragmentManager.findFragmentByTag(TAG);
    }

    public static boolean isSearchStartError(StreamingPollResponse streamingPollResponse) {
        // A null response or missing error details count as no start error.
        return streamingPollResponse != null &&
                streamingPollResponse.getErrorDetails() != null &&
                streamingPollResponse.getErrorDetails().isSearchStartError();
    }

    public static boolean isSearchStartError(ErrorInfo errorInfo) {
        return errorInfo != null &&
                errorInfo.getErrorDetails() != null &&
                errorInfo.getErrorDetails().isSearchStartError();
    }

    private void onPositiveButtonClicked() {
        // A missing flag defaults to true, meaning return to the search form.
        if (!getArguments().getBoolean(KEY_RETURN_TO_SEARCH_FORM, true)) {
            getActivity().finish();
        } else {
            final FragmentActivity activity = getActivity();
            if(activity instanceof SearchFormNavigator) {
                ((SearchFormNavigator) activity).goToSearchForm();
            } else {
                SearchFormIntentHelper.INSTANCE.goToSearchForm(getActivity(), null);
            }
        }
    }

    /**
     * Writes into the existing arguments bundle, so setArguments must already have been called.
     */
    private void setReturnToSearchForm(boolean shouldReturnToSearchForm) {
        getArguments().putBoolean(KEY_RETURN_TO_SEARCH_FORM, shouldReturnToSearchForm);
    }

    public static void showWith(FragmentManager fragmentManager, StreamingPollResponse streamingPollResponse) {
        // Defaults to returning to the search form when the button is pressed.
        showWith(fragmentManager, streamingPollResponse, true);
    }

    public static void showWith(FragmentManager fragmentManager, StreamingPollResponse streamingPollResponse, boolean returnToSearchForm) {
        final SearchStartErrorDialog dialog = findWith(fragmentManager);
        if (dialog == null) {
            final Bundle args = new Bundle();
            // The response must be non-null here, and a null or empty message list leaves the key
            // unset.
            List<String> errorMessages = streamingPollResponse.getErrorMessages();
            if (errorMessages != null && errorMessages.size() > 0) {
                args.putStringArrayList(KEY_ERROR_MESSAGES, new ArrayList<>(errorMessages));
            }

            final SearchStartErrorDialog newDialog = new SearchStartErrorDialog();
            newDialog.setArguments(args);
            newDialog.setCancelable(false);
            newDialog.setReturnToSearchForm(returnToSearchForm);
            newDialog.show(fragmentManager, TAG);
        }
    }

    public static void showWith(FragmentManager fragmentManager, ErrorInfo errorInfo) {
        showWith(fragmentManager, errorInfo, true);
    }

    public static void showWith(FragmentManager fragmentManager, ErrorInfo errorInfo, boolean returnToSearchForm) {
        final SearchStartErrorDialog dialog = findWith(fragmentManager);
        if (dialog == null) {
            final Bundle args = new Bundle();
            List<String> errorMessages = errorInfo.getErrorMessages();
            // errorInfo and its message list are dereferenced directly, and an empty list leaves
            // the key unset.
            if (!errorMessages.isEmpty()) {
                args.putStringArrayList(KEY_ERROR_MESSAGES, new ArrayList<>(errorMessages));
            }

            final SearchStartErrorDialog newDialog = new SearchStartErrorDialog();
            newDialog.setArguments(args);
            newDialog.setCancelable(false);
            newDialog.setReturnToSearchForm(returnToSearchForm);
            newDialog.show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> errorMessages = getArguments().getStringArrayList(KEY_ERROR_MESSAGES);
        final String title;
        String message;
        // Messages are present only if a non-empty list was stored. In that case they are joined
        // with newlines under the title, so A and B become two lines. Otherwise the dialog has no
        // title and shows the title text as its message.
        if (errorMessages != null) {
            title = getString(R.string.SEARCH_START_ERROR_DIALOG_TITLE);
            message = StringUtils.join("\n", errorMessages);
        } else {
            title = null;
            message = getString(R.string.SEARCH_START_ERROR_DIALOG_TITLE);
        }

        final FragmentActivity hostActivity = getActivity();
        return new AlertDialog.Builder(hostActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.SEARCH_FAILED_GO_BACK, (dialog, id) -> onPositiveButtonClicked())
                .create();
    }
}
