package com.pelratra.android.web.scraping

import android.net.Uri
import android.webkit.WebView
import com.pelratra.android.web.BaseWebViewActivity
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

/**
 * Watches the pages a provider's booking web view finishes loading and tells the listener, once,
 * when a page after the start page is a booking confirmation: its path or query names a
 * confirmation, receipt or thank-you page.
 */
class ScrapingTrigger(private val listener: BookingListener) : Consumer<BaseWebViewActivity.PageFinishedEvent> {

    interface BookingListener {
        fun onBookingFinished()
    }

    private var startUrl: String? = null
    private var bookingFinished = false

    fun init(view: WebView, startUrl: String) {
        this.startUrl = startUrl
        bookingFinished = false
    }

    override fun accept(event: BaseWebViewActivity.PageFinishedEvent) {
        if (bookingFinished || event.url == startUrl) {
            return
        }
        if (isConfirmationPage(event.url)) {
            bookingFinished = true
            listener.onBookingFinished()
        }
    }

    companion object {
        private val CONFIRMATION_MARKERS = listOf("confirmation", "confirmed", "receipt", "thankyou", "thank-you", "thank_you")

        fun isConfirmationPage(url: String?): Boolean {
            if (url.isNullOrEmpty()) {
                return false
            }
            val uri = Uri.parse(url)
            val text = ((uri.path ?: "") + "?" + (uri.query ?: "")).lowercase(Locale.ROOT)
            return CONFIRMATION_MARKERS.any { text.contains(it) }
        }
    }
}
