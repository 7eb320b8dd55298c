/*
 * Clickable text span that opens its URL through UrlUtil. It passes UrlUtil a fallback that shows
 * an alert saying no suitable app was found. Underlining can be turned off, and a click can also
 * cancel pending input events on the view.
 */
package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.appbase.R
import com.pelratra.android.core.util.UrlUtil

open class UrlSpan(private val url: String, private val useUnderLine: Boolean = true,
                   private val cancelPendingInput: Boolean = false) : ClickableSpan() {

    override fun onClick(v: View) {
        openUrl(url, v.context)

        if (cancelPendingInput) {
            // This cancels queued high-level events such as a pending click or long press on the
            // view.
            v.cancelPendingInputEvents()
        }
    }

    fun openUrl(url: String?, context: Context?) {
        // context must not be null here; the lambda is the dialog handler given to UrlUtil.
        UrlUtil.openUrl(url, context!!) {
            AlertDialog.Builder(context)
                    .setTitle(R.string.NO_SUITABLE_APPLICATION_FOUND)
                    .setMessage(R.string.ERROR_MSG_NO_APP_OR_PERMISSIONS)
                    .setPositiveButton(R.string.OK, null)
                    .show()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The default ClickableSpan styling, link color and underline, is applied first, and then
        // only the underline is removed.
        if (!useUnderLine) {
            ds.isUnderlineText = false
        }
    }
}
