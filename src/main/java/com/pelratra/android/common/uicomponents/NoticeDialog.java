/*
 * Shows a simple alert dialog with a title, a message and a single OK button, taking the text
 * either as string resources or as plain strings; the resource overload resolves both strings and
 * delegates to the string overload.
 */
package com.pelratra.android.common.uicomponents;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class NoticeDialog {

    public static void show(Context context, int titleResID, int messageResID) {

        String title = context.getString(titleResID);
        String label = context.getString(messageResID);

        show(context, title, label);
    }

    public static void show(Context context, String title, String message) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // OK is set as the negative button, and its listener cancels the dialog on click.
        alertDialog.setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.ok, new CancelDialogClickListener())
                .show();
    }

    private static class CancelDialogClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
}
