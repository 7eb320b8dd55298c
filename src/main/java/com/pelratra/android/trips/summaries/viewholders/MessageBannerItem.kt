/*
 * Precomputes what a data-bound banner shows for one general display message. That is visibility
 * flags for header and body, the link text, and a body text that gets a clickable link span when
 * both a link URL and link text are present.
 */
package com.pelratra.android.trips.summaries.viewholders

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.streamingsearch.results.list.common.UrlClickSpan
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage

class MessageBannerItem(message: TripsGeneralDisplayMessage, context: Context) : AdapterItem {

    companion object {
        /**
         * Wraps the link text on both sides in the text passed to makeSpanTextClickable.
         */
        private const val TAG_MARKER = "¶"
    }

    val headerText: String? = message.localizedHeaderText
    val headerVisible = !message.localizedHeaderText.isNullOrBlank()
    val messageVisible = !message.localizedText.isNullOrBlank()
    val linkText: String? = message.localizedLinkText
    val movementMethod: MovementMethod = LinkMovementMethod.getInstance()
    /**
     * Example: body "See details" and link text "Here" compose "See details ¶Here¶", and a null
     * body still yields " ¶Here¶". Without both link parts the plain body is kept, which may be
     * null.
     */
    val messageText: CharSequence? = if (!message.linkUrl.isNullOrBlank() && !message.localizedLinkText.isNullOrBlank()) {
        val messageText = "${message.localizedText.orEmpty()} $TAG_MARKER${message.localizedLinkText!!}$TAG_MARKER"
        TextViewUtils.makeSpanTextClickable(context, messageText, UrlClickSpan(message.linkUrl!!), R.style.SearchDisplayMessageBannerLink)
    } else {
        message.localizedText
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.trips_display_message_stacked_banner_item, 86)
    }
}
