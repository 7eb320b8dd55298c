/*
 * Shows a text in an alert dialog whose only button copies that same text to the clipboard. The
 * text travels only through the fragment arguments. withText stores it under ARG_TEXT, and both
 * onCreateDialog and the click listener read it back from there, so a dialog recreated by the
 * system still shows and copies it.
 */
package com.pelratra.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.ClipboardUtil;

/**
 * Dialog displaying a text message and a button prompting the user to copy the text.
 */
public class CopyToClipboardDialog extends DialogFragment {

    private static final String ARG_TEXT = "CopyToClipboardDialog.ARG_TEXT";

    public static final String TAG = "CopyToClipboardDialog.TAG";

    /**
     * @deprecated Use {@link #withText(String)}
     */
    @Deprecated
    public CopyToClipboardDialog() {
    }

    /**
     * Use this instead of the deprecated constructor, because a dialog built without arguments has
     * nothing to read in onCreateDialog.
     */
    public static CopyToClipboardDialog withText(String text) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TEXT, text);

        CopyToClipboardDialog dialog = new CopyToClipboardDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(ARG_TEXT))
                .setPositiveButton(R.string.COPY_TO_CLIPBOARD, new CopyToClipboardListener())
                .create();
    }

    private class CopyToClipboardListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Reads the text from the arguments again rather than keeping a copy, so what is
            // copied always matches the shown message.
            ClipboardUtil.pushToClipboard(getActivity(), getArguments().getString(ARG_TEXT));
        }
    }

}
