package com.pelratra.android.dialogs;

import com.pelratra.android.core.callback.Func0;

/**
 * Default creation of {@link UnexpectedErrorDialog}
 */
final class UnexpectedErrorDialogFactory implements Func0<UnexpectedErrorDialog> {
    /**
     * Single shared instance; the private constructor prevents others.
     */
    public static final UnexpectedErrorDialogFactory INSTANCE = new UnexpectedErrorDialogFactory();

    private UnexpectedErrorDialogFactory() {
    }

    @Override
    public UnexpectedErrorDialog call() {
        return UnexpectedErrorDialog.createDialog();
    }
}
