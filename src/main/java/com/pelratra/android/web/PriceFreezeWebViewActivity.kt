/*
 * Shows price-freeze web pages and reacts to each finished page by its URL path. A
 * checkout-complete page refreshes price-freeze status, and any page outside the checkout and
 * exercise paths closes the activity. On destruction it refreshes price freeze and updates the
 * search.
 */
package com.pelratra.android.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.service.flight.StreamingFlightSearchBackgroundJob

class PriceFreezeWebViewActivity : WebViewActivity() {

    override fun onPageFinished(url: String) {
        val path = Uri.parse(url).path

        // Only this check ignores case. The completion path also starts with the checkout path, so
        // a completed purchase refreshes but stays open.
        if (path?.startsWith(PRICE_FREEZE_CHECKOUT_COMPLETE_PATH, ignoreCase = true) == true) {
            // Refresh price freeze status upon purchase
            StreamingFlightSearchBackgroundJob.refreshPriceFreeze()
        }

        // Leave the activity if we are not on the online purchase or price exercise WebView
        if (path?.startsWith(PRICE_FREEZE_CHECKOUT_PATH) == false && path?.startsWith(PRICE_FREEZE_EXERCISE_PATH) == false) {
            // When the path is null, both comparisons yield null rather than false, so the page
            // stays open.
            finish()
        }
    }

    override fun onDestroy() {
        // Refresh price freeze and refresh search on closing
        StreamingFlightSearchBackgroundJob.refreshPriceFreeze()
        StreamingFlightSearchBackgroundJob.updateSearch()
        super.onDestroy()
    }

    companion object {

        private const val PRICE_FREEZE_CHECKOUT_COMPLETE_PATH = "/priceFreeze/checkout/complete"
        private const val PRICE_FREEZE_CHECKOUT_PATH = "/priceFreeze/checkout"
        private const val PRICE_FREEZE_EXERCISE_PATH = "/priceFreeze/exercise"

        @JvmStatic
        fun getIntent(context: Context, url: String): Intent {
            // Passes showMenu as false and this class as cls, so the shared builder launches this
            // subclass.
            return WebViewActivity.getIntent(context, context.getString(R.string.PRICE_FREEZE_ONBOARDING_TITLE), url, false, cls = PriceFreezeWebViewActivity::class.java)
        }
    }
}
