/*
 * Turns an optional display message into visibility flags, texts and a click listener that are
 * ready to bind to a banner. Every value is computed once at construction, so a changed message
 * needs a new instance. A null message hides the whole banner. Header and text are each hidden
 * when null or blank, and the icon shows only for the FLEX_OPTION id.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.UrlUtil
import com.pelratra.android.search.common.model.SearchDisplayMessage

class FlightMessageBanner(displayMessage: SearchDisplayMessage?) {

    val bannerVisibility: Int = when (displayMessage) {
        null -> View.GONE
        else -> View.VISIBLE
    }

    val iconVisibility: Int = when (displayMessage?.id) {
        FLEX_OPTION_ID -> View.VISIBLE
        else -> View.GONE
    }

    val headerVisibility: Int = when (displayMessage?.header.isNullOrBlank()) {
        true -> View.GONE
        else -> View.VISIBLE
    }

    val messageVisibility: Int = when (displayMessage?.text.isNullOrBlank()) {
        true -> View.GONE
        else -> View.VISIBLE
    }

    val linkVisibility: Int = when {
        displayMessage?.isLinkAvailable() == true -> View.VISIBLE
        else -> View.GONE
    }

    val headerText: String? = displayMessage?.header
    val messageText: String? = displayMessage?.text
    val linkText: String? = displayMessage?.linkText

    /**
     * The listener is never null, so views can set it without a check. When no link is available,
     * clicks do nothing.
     */
    val linkClickListener = when {
        displayMessage?.isLinkAvailable() == true -> View.OnClickListener {
            onLinkClick(it, displayMessage.linkUrl!!)
        }
        else -> View.OnClickListener {
            /* no-op */
        }
    }

    private fun onLinkClick(view: View, url: String) {
        // The trailing lambda shows a long snackbar anchored on the clicked view, and UrlUtil
        // decides when it runs.
        UrlUtil.openUrl(url, view.context) {
            Snackbar.make(view, R.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val FLEX_OPTION_ID = "FLEX_OPTION"
    }
}
