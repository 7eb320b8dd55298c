/*
 * Clickable text span that passes its trip id to the supplied callback when tapped, and draws
 * without an underline.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class TripIdClickableSpan(private val tripId: String, private val clickAction: (String) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = clickAction(tripId)

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
