package com.pelratra.android.dialogs;

import com.pelratra.android.core.callback.Func0;

/**
 * Default creation of {@link NoInternetDialog}
 */
final class NoInternetDialogFactory implements Func0<NoInternetDialog> {
    /**
     * Single shared instance; the private constructor prevents others.
     */
    public static final NoInternetDialogFactory INSTANCE = new NoInternetDialogFactory();

    private NoInternetDialogFactory() {
    }

    @Override
    public NoInternetDialog call() {
        return NoInternetDialog.createDialog();
    }
}
