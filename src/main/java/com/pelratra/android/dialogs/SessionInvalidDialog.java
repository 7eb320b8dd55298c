package com.pelratra.android.dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.core.callback.Func0;

/**
 * A dialog that notifies the user the current session is invalid.
 */
public abstract class SessionInvalidDialog extends DialogFragment {

    public static final String TAG = "SessionInvalidDialog.TAG";

    /**
     * Replaceable factory; the default yields null, so showWith shows nothing until it is
     * replaced.
     */
    public static Func0<SessionInvalidDialog> dialogFactory = SessionInvalidDialogFactory.INSTANCE;

    /**
     * Default constructor for {@link DialogFragment} compatibility.
     */
    protected SessionInvalidDialog() {
    }

    /**
     * Retrieve an existing dialog.
     *
     * @param fragmentManager used to search for the dialog.
     * @return the created dialog.
     */
    public static SessionInvalidDialog findWith(FragmentManager fragmentManager) {
        return (SessionInvalidDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Used with {@link DialogFragment#show(FragmentManager, String)}.
     *
     * @param fragmentManager that controls the lifecycle of the created dialog.
     */
    public static void showWith(FragmentManager fragmentManager) {
        // The factory is not consulted while a dialog with this tag is attached.
        if (findWith(fragmentManager) == null) {
            final SessionInvalidDialog dialog = dialogFactory.call();
            // A null from the factory silently skips showing.
            if (dialog != null) {
                dialog.show(fragmentManager, TAG);
            }
        }
    }

    /**
     * Default behavior when the user session is no longer valid.
     */
    static SessionInvalidDialog createDialog() {
        // With the default factory this null makes showWith a no-op.
        return null;
    }
}
