/*
 * Binds one SearchDisplayMessage into a banner row with a header, message text, an optional link
 * and an icon. A boolean resource decides where the link goes: either into a separate link view
 * whose click opens the URL, or onto the end of the text as a clickable span built by
 * joinTextAndLink. URLs open through UrlUtil, and its fallback callback shows a Snackbar.
 */
package com.pelratra.android.streamingsearch.results.list.common

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.core.util.UrlUtil
import com.pelratra.android.search.common.model.SearchDisplayMessage

class SearchDisplayMessageBannerHolder(parent: View) : RecyclerView.ViewHolder(parent), Bindable<SearchDisplayMessage> {

    companion object {
        /**
         * Brackets the link text in the joined string that is handed to makeSpanTextClickable.
         */
        private const val TAG_MARKER: String = "\u00b6"

        /**
         * Only messages with this id show the icon; all others hide it.
         */
        private const val FLEX_OPTION_ID = "FLEX_OPTION"
    }

    private val header: TextView = itemView.findViewById(R.id.header)
    private val text: TextView = itemView.findViewById(R.id.text)
    private val link: TextView = itemView.findViewById(R.id.link)
    private val messageIcon: View = itemView.findViewById(R.id.messageIcon)

    override fun bindTo(data: SearchDisplayMessage) {
        with(itemView) {
            clipToOutline = true
            // Read from resources, so it can differ by configuration.
            val separateLink = itemView.context.resources.getBoolean(R.bool.search_display_warnings_separate_link)
            // Joining needs a link; without one, the plain text is shown even when the link is not
            // meant to be separate.
            val joinTextAndLink = !separateLink && data.isLinkAvailable()
            val messageText: CharSequence? = if (joinTextAndLink) {
                joinTextAndLink(data)
            } else {
                data.text
            }
            TextViewUtils.setTextOrMakeGone(header, data.header)
            TextViewUtils.setTextOrMakeGone(text, messageText)
            // The clickable span only responds to taps when the TextView uses LinkMovementMethod.
            if (joinTextAndLink) {
                text.movementMethod = LinkMovementMethod.getInstance()
            }
            with(link) {
                if (data.isLinkAvailable() && separateLink) {
                    link.isVisible = true
                    link.text = data.linkText
                    // Assumes isLinkAvailable means linkUrl is non-null; otherwise the click
                    // throws.
                    link.setOnClickListener { onLinkClick(it, data.linkUrl!!) }
                } else {
                    // Hidden both when there is no link and when the link was joined into the
                    // text.
                    link.isVisible = false
                }
            }

            messageIcon.apply {
                isVisible = (data.id == FLEX_OPTION_ID)
            }
        }
    }

    /**
     * linkText must be non-null; a null text counts as empty. For example, "Prices vary" and
     * "Details" become "Prices vary " + TAG_MARKER + "Details" + TAG_MARKER.
     */
    private fun joinTextAndLink(data: SearchDisplayMessage): CharSequence {
        return with(itemView) {
            val message = StringBuilder()
            message.append(data.text.orEmpty())
            message.append(" $TAG_MARKER")
            message.append(data.linkText!!)
            message.append(TAG_MARKER)
            TextViewUtils.makeSpanTextClickable(context, message.toString(), UrlClickSpan(data.linkUrl!!), R.style.SearchDisplayMessageBannerLink)
        }
    }

    /**
     * The fallback shows a Snackbar anchored on the clicked view.
     */
    private fun onLinkClick(view: View, url: String) {
        with(view) {
            UrlUtil.openUrl(url, context) {
                Snackbar.make(this, R.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show()
            }
        }
    }

}
