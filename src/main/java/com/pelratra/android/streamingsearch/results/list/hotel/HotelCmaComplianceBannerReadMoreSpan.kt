/*
 * Clickable span for the banner's read-more text, which opens its URL through
 * ServerImageUtil.openUrl.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pelratra.android.FlavorChecker
import com.pelratra.android.common.location.ServerImageUtil
import org.koin.java.KoinJavaComponent

class HotelCmaComplianceBannerReadMoreSpan(private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        ServerImageUtil.openUrl(url, false, widget.context)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // An underline is drawn on every flavor except Momondo; other styling comes from the
        // default ClickableSpan drawing.
        ds.isUnderlineText = !KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo
    }
}
