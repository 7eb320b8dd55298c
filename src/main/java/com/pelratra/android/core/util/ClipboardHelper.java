package com.pelratra.android.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard.
 */
public final class ClipboardHelper {

    private ClipboardHelper() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * @param label the user-visible description of the clip
     * @param text  the text to copy
     */
    public static void pushToClipboard(Context context, CharSequence label, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
