/*
 * Turns one search display message into the bound state of a banner row: visibilities for header,
 * message and link, the message text, and a click listener for the link. A boolean resource read
 * once in init chooses how the link is shown: as its own link view, or appended to the message
 * text as a clickable span. Every value is fixed at construction, so a changed message needs a new
 * view model.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.core.util.UrlUtil
import com.pelratra.android.search.common.model.SearchDisplayMessage

class StaysDisplayMessageViewModel(message: SearchDisplayMessage, context: Context) : AdapterItem {
    val headerVisibility: Int = if (message.header.isNullOrBlank()) View.GONE else View.VISIBLE
    val headerText: String? = message.header
    val linkText: String? = message.linkText
    val movementMethod: MovementMethod = LinkMovementMethod.getInstance()
    val messageVisibility: Int
    val messageText: CharSequence?
    val linkVisibility: Int
    val linkClickListener = View.OnClickListener { v -> onLinkClick(v, message.linkUrl!!) }

    // 86 is the data binding variable id used by the banner item layout
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.search_stays_results_listitem_multiple_display_messages_banner_item, 86)

    init {
        val isMultipleMessageWithSeparateLinkEnabled = context.resources.getBoolean(R.bool.search_display_warnings_multiple_separate_link)
        messageVisibility = if (isMultipleMessageWithSeparateLinkEnabled) {
            if (message.text.isNullOrBlank()) View.GONE else View.VISIBLE
        } else {
            View.VISIBLE
        }
        // With the separate-link flag on, the text stays plain and the link gets its own view.
        // With it off, the link is merged into the text only when both its URL and its text are
        // non-blank.
        messageText = when {
            isMultipleMessageWithSeparateLinkEnabled -> message.text
            message.linkUrl.isNullOrBlank() || message.linkText.isNullOrBlank() -> message.text
            else -> {
                // Worked example: text "Rooms limited" with link "Details" becomes "Rooms limited
                // ¶Details¶" before makeSpanTextClickable applies the URL span.
                val linkText = " \u00b6${message.linkText!!}\u00b6"
                val clickableMessageText = message.text.orEmpty() + linkText
                TextViewUtils.makeSpanTextClickable(context, clickableMessageText, UrlClickableSpan(message.linkUrl!!), R.style.staysBannerLink)
            }
        }
        // The link view is visible only with the flag on and isLinkAvailable true. With the flag
        // off, any link lives inside messageText instead.
        linkVisibility = if (isMultipleMessageWithSeparateLinkEnabled && message.isLinkAvailable()) View.VISIBLE else View.GONE
    }

    /**
     * The lambda passed to openUrl shows a long snackbar anchored on the clicked view.
     */
    private fun onLinkClick(v: View, url: String) {
        UrlUtil.openUrl(url, v.context) {
            Snackbar.make(v, R.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show()
        }
    }
}
