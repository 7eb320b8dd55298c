/*
 * A clickable text span that opens its URL on tap, is drawn without an underline, and shows a
 * Snackbar on the tapped view through the UrlUtil fallback.
 */
package com.pelratra.android.streamingsearch.results.list.common

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.UrlUtil

class UrlClickSpan(private val url: String) : ClickableSpan() {
    override fun onClick(view: View) {
        with(view) {
            UrlUtil.openUrl(url, context) {
                Snackbar.make(this, R.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after calling super, so the default link color stays but its underline is removed.
        ds.isUnderlineText = false
    }
}
