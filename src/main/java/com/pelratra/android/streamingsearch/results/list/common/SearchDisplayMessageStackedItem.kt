/*
 * Turns one SearchDisplayMessage into ready-to-bind values for a row in the stacked banner list:
 * visibilities, texts, a movement method and a link click listener. All values are computed once
 * in init. A boolean resource chooses between a separate link view and a link appended to the
 * message as a clickable span.
 */
package com.pelratra.android.streamingsearch.results.list.common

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

class SearchDisplayMessageStackedItem(message: SearchDisplayMessage, context: Context) : AdapterItem {

    val headerVisibility: Int
    val headerText: String?

    val linkText: String?
    val movementMethod: MovementMethod
    val messageVisibility: Int
    val messageText: CharSequence?
    val linkVisibility: Int
    val linkClickListener: View.OnClickListener

    companion object {
        private const val TAG_MARKER: String = "\u00b6"
    }

    init {
        headerVisibility = if (message.header.isNullOrBlank()) View.GONE else View.VISIBLE
        headerText = message.header
        linkText = message.linkText
        movementMethod = LinkMovementMethod.getInstance()
        // This is a different resource from the single banner's, so the two can be configured
        // separately.
        val separateLink = context.resources.getBoolean(R.bool.search_display_warnings_multiple_separate_link)
        // Hidden only in separate-link mode with blank text; when the link is joined, the text
        // view carries it even if the text is blank.
        messageVisibility = if (separateLink && message.text.isNullOrBlank()) View.GONE else View.VISIBLE
        val linkUrl = message.linkUrl
        val linkText = message.linkText
        messageText =
            if (!separateLink && !linkUrl.isNullOrBlank() && !linkText.isNullOrBlank()) {
                val string = message.text.orEmpty() + " $TAG_MARKER" + linkText + TAG_MARKER
                TextViewUtils.makeSpanTextClickable(context, string, UrlClickSpan(linkUrl), R.style.SearchDisplayMessageBannerLink)
            } else {
                message.text
            }
        // Shown only in separate-link mode with an available link; in joined mode the link lives
        // inside messageText.
        linkVisibility = if (separateLink && message.isLinkAvailable()) View.VISIBLE else View.GONE
        // In every other case a no-op listener is used, so the binding always gets a non-null
        // listener.
        linkClickListener = if (separateLink && message.isLinkAvailable()) View.OnClickListener {
            onLinkClick(it, message.linkUrl!!)
        } else View.OnClickListener {

        }
    }

    private fun onLinkClick(view: View, url: String) {
        UrlUtil.openUrl(url, view.context) {
            Snackbar.make(view, R.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.search_display_message_stacked_banner_item, 86)
}
