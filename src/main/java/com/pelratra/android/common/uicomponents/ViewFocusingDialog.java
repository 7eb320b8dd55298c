package com.pelratra.android.common.uicomponents;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * Shows a dialog and moves focus to a particular view once the dialog is dismissed
 */
public class ViewFocusingDialog {

    /**
     * Displays a dialog and scrolls the specified view into sight and focuses it when the user presses "ok"
     * @param context - Context
     * @param title - Dialog title
     * @param body - Dialog message
     * @param view - View to scroll to when user presses ok
     */
    public static void show(Context context, String title, String body, final View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title)
                .setMessage(body)
                .setNegativeButton(android.R.string.ok, new ViewFocusingListener(view))
                .show();
    }


    private static class ViewFocusingListener implements DialogInterface.OnClickListener {
        private View view;

        private ViewFocusingListener(View view) {
            this.view = view;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Cancels first, then scrolls and focuses the target view.
            dialog.cancel();

            ViewParent parent = view.getParent();
            // Climbs to the nearest ScrollView ancestor. If there is none, the view is only
            // focused.
            while (parent != null && !(parent instanceof ScrollView)) {
                parent = parent.getParent();
            }

            if (parent != null && parent instanceof ScrollView) {
                ScrollView scrollParent = (ScrollView) parent;
                int windowLocation[] = new int[2];
                view.getLocationInWindow(windowLocation);
                // Places the view's top about 230 px below the window top. A view at y=900 scrolls
                // by 670.
                scrollParent.scrollBy(0, windowLocation[1] - 230);
            }
            view.requestFocus();
        }
    }
}
