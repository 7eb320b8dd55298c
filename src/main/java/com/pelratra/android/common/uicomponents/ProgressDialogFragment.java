/*
 * Shows a modal dialog with a message inside the trips progress layout, and later dismisses it by
 * finding it through its fixed tag. show packs the message into the arguments, onCreate reads it
 * back, and onCreateDialog places it in the layout's message view. The dismiss helper does nothing
 * when no fragment carries the tag.
 */
package com.pelratra.android.common.uicomponents;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = "ProgressDialog";
    private String message;

    /**
     * Looks up by tag, so the caller needs no reference to the fragment it showed.
     */
    public static void dismiss(FragmentManager fragmentManager) {
        final ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (progressDialogFragment != null) {
            progressDialogFragment.dismiss();
        }
    }

    /**
     * Shortcut that leaves the dialog cancelable by the user.
     */
    public static ProgressDialogFragment show(final String message, FragmentManager fragmentManager) {
        return ProgressDialogFragment.show(message, true, fragmentManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.message = getArguments().getString("message");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the view is handed to the AlertDialog builder, which
        // attaches it.
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.trips_progress_dialog, (ViewGroup) null);
        final TextView messageTextView = (TextView) dialogView.findViewById(R.id.message);
        messageTextView.setText(this.message);
        return new AlertDialog.Builder(getActivity())
            .setView(dialogView)
            .create();
    }

    public static ProgressDialogFragment show(final String message, boolean cancelable, FragmentManager fragmentManager) {
        final ProgressDialogFragment fragment = new ProgressDialogFragment();
        final Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        fragment.show(fragmentManager, TAG);
        // Setting this after show() still works, because show() only commits a fragment
        // transaction and the dialog is built later, taking the flag into account.
        fragment.setCancelable(cancelable);
        return fragment;
    }

}
