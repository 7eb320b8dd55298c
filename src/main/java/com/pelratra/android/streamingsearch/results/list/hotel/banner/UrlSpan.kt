/*
 * Makes a span of text clickable so that a tap opens the stored url. The span is drawn with the
 * default link style, and the underline depends on the app flavor.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pelratra.android.FlavorChecker
import com.pelratra.android.common.location.ServerImageUtil
import org.koin.java.KoinJavaComponent

class UrlSpan(
    private val url: String,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The tapped view's context is used to open the url.
        ServerImageUtil.openUrl(url, false, widget.context)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the standard link colour and underline first, so the next line
        // only overrides the underline. The flavor is looked up through Koin on every draw.
        super.updateDrawState(ds)
        // Momondo links have no underline
        ds.isUnderlineText = !KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo
    }

}
