/*
 * Copies text to the clipboard through ClipboardHelper, using the localized CLIPBOARD_TITLE string
 * as the clip's label.
 */
package com.pelratra.android.common.location;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ClipboardHelper;

public final class ClipboardUtil {

    private ClipboardUtil() {
        // static class
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static void pushToClipboard(Context context, String text) {
        ClipboardHelper.pushToClipboard(context, context.getString(R.string.CLIPBOARD_TITLE), text);
    }

}
