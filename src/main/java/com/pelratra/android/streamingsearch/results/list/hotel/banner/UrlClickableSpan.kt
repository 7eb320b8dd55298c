/*
 * Makes a span of text open a fixed URL on click, showing a long snackbar on the clicked view when
 * UrlUtil invokes its fallback. The span is drawn without the default underline.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.UrlUtil

internal class UrlClickableSpan internal constructor(private val url: String) : ClickableSpan() {
    override fun onClick(view: View) {
        UrlUtil.openUrl(url, view.context) {
            Snackbar.make(view, R.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
