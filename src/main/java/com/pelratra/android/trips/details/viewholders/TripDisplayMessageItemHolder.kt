/*
 * Turns one TripDisplayMessage into the bindable values of a stacked banner layout. It works out
 * whether the header and the message are visible, and builds the message text with a clickable
 * link when both a URL and link text are present.
 */
package com.pelratra.android.trips.details.viewholders

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.streamingsearch.results.list.common.UrlClickSpan
import com.pelratra.android.trips.models.summaries.TripDisplayMessage

internal class TripDisplayMessageItemHolder(message: TripDisplayMessage, context: Context) : AdapterItem {
    val headerText: String?
    val messageText: CharSequence?
    val linkText: String?
    val movementMethod: MovementMethod
    val headerVisible: Boolean
    val messageVisible: Boolean

    // layout and its data binding variable id
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.trip_timeline_display_message_stacked_banner_item, 86)

    init {
        this.headerText = message.localizedHeaderText
        // Header and message are shown only when their text is neither null nor blank.
        this.headerVisible = !message.localizedHeaderText.isNullOrBlank()
        this.messageVisible = !message.localizedText.isNullOrBlank()
        this.linkText = message.localizedLinkText
        movementMethod = LinkMovementMethod.getInstance()

        // For example, text "See details" with link text "here" becomes "See details ¶here¶": the
        // link text sits between two markers and is made clickable with a UrlClickSpan on linkUrl.
        // A null localizedText becomes an empty string, leaving " ¶here¶".
        messageText = if (message.linkUrl.isNullOrBlank() || message.localizedLinkText.isNullOrBlank()) {
            message.localizedText
        } else {
            val text = "${message.localizedText.orEmpty()} $TAG_MARKER${message.localizedLinkText!!}$TAG_MARKER"
            TextViewUtils.makeSpanTextClickable(
                    context,
                    text,
                    UrlClickSpan(message.linkUrl!!),
                    R.style.SearchDisplayMessageBannerLink
            )
        }
    }

    companion object {
        private const val TAG_MARKER = "¶"
    }
}
