/*
 * Default factory behind SessionInvalidDialog.dialogFactory. It delegates to
 * SessionInvalidDialog.createDialog, which returns null, so showWith shows nothing unless the
 * factory is replaced.
 */
package com.pelratra.android.dialogs;

import com.pelratra.android.core.callback.Func0;

/**
 * Default creation of {@link SessionInvalidDialog}
 */
final class SessionInvalidDialogFactory implements Func0<SessionInvalidDialog> {
    public static final SessionInvalidDialogFactory INSTANCE = new SessionInvalidDialogFactory();

    private SessionInvalidDialogFactory() {
    }

    @Override
    public SessionInvalidDialog call() {
        return SessionInvalidDialog.createDialog();
    }
}
