/*
 * Shows ground transfer search results in an embedded WebView, loading a desktop search URL built
 * from the request passed in the intent. The page's JavaScript can call a bridge object to add a
 * result to the trip cart. That call is honored only while the host of the page being shown
 * matches the host of the search URL: onCreate records the search host and onPageStarted records
 * the current host. A successful cart add opens trip details and closes this screen, and a failure
 * shows an error dialog. The two WebView clients drive a progress bar, and the WebView history is
 * saved and restored when the activity is recreated.
 */
package com.pelratra.android.streamingsearch.results.list.groundtransfer

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.pelratra.android.AppResources.Ids
import com.pelratra.android.appbase.tracking.SearchPageTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.vestigo.service.SearchIdListener
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import com.pelratra.android.trips.cart.TripCartService
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.models.details.TripDetails
import app.rx.SchedulerProvider
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

class GroundTransferSearchResultsWebViewActivity : BaseDrawerActivity() {

    /**
     * Shown only in debug mode, and updated with each URL that starts loading.
     */
    private lateinit var urlTextView: TextView
    /**
     * Set once in onCreate, before anything loads; if the search URL has no host this stays null
     * and every bridge call is ignored.
     */
    private var searchPageHost: String? = null
    /**
     * Written on the UI thread in onPageStarted and read by the bridge, whose JavascriptInterface
     * methods run on a WebView background thread.
     */
    @Volatile
    private var currentPageHost: String? = null
    private val vestigoSearchIdHolder: SearchIdListener by inject()
    private val saveToTripsCartRepository: TripCartService by inject()
    private val rx3SchedulersProvider: SchedulerProvider by inject()

    companion object {

        // The page reaches the bridge under this name, for example KAndroid.addToTrips(resultId,
        // searchId, bookingOptionId).
        private const val JS_OBJECT_NAME = "KAndroid"

        const val KEY_REQUEST = "KEY_REQUEST"

        @JvmStatic
        fun newIntent(
            context: Context,
            request: StreamingGroundTransportationSearchRequest
        ): Intent {
            val intent = Intent(context, GroundTransferSearchResultsWebViewActivity::class.java)
            intent.putExtra(KEY_REQUEST, request)
            return intent
        }
    }

    private inner class AddToTripsBridge {
        @JavascriptInterface
        fun addToTrips(resultId: String, searchId: String, bookingOptionId: String) {
            // The page passes resultId first, but the cart request takes searchId first, so the
            // arguments are reordered here.
            if (isSearchPageShown()) {
                sendAddItemToCartRequest(searchId, resultId, bookingOptionId)
            }
        }
    }

    private fun isSearchPageShown(): Boolean {
        val expected = searchPageHost ?: return false
        val current = currentPageHost ?: return false
        return expected.equals(current, ignoreCase = true)
    }

    private fun openTripDetailsPage(tripDetails: TripDetails) {
        this.startActivity(TripDetailsActivity.newIntent(this, tripDetails))
        // Finishing here means pressing back in trip details does not return to the results page.
        finish()
    }

    private fun sendAddItemToCartRequest(
        searchId: String,
        resultId: String,
        bookingOptionId: String
    ) {
        // The cart call runs on the io scheduler and is observed on main, so starting the activity
        // and showing the dialog happen on the UI thread.
        addSubscription(
            saveToTripsCartRepository.addItemToCart(
                searchId,
                resultId,
                bookingOptionId,
                null
            )
                .subscribeOn(rx3SchedulersProvider.io())
                .observeOn(rx3SchedulersProvider.main())
                .subscribe(
                    { tripDetails ->
                        openTripDetailsPage(tripDetails)
                    },
                    { throwable ->
                        showUnexpectedErrorDialog()
                        KayakLogger.crashlytics(throwable)
                    }
                )
        )
    }

    private fun setupChromeClient() {
        val webview = Ids.webview
        findViewById<WebView>(webview).webChromeClient = ProgressChromeClient()
        findViewById<WebView>(webview).webViewClient = SearchWebViewClient()
        findViewById<WebView>(webview).settings.javaScriptEnabled = true
        findViewById<WebView>(webview).settings.setSupportZoom(true)
        findViewById<WebView>(webview).settings.builtInZoomControls = true
        findViewById<WebView>(webview).settings.displayZoomControls = false
        // Objects added this way become visible to the page's JavaScript only from the next page
        // load, which is why this runs before the first load.
        findViewById<WebView>(webview).addJavascriptInterface(
            AddToTripsBridge(),
            JS_OBJECT_NAME
        )

        // forceDark exists only from API level Q, hence the version check.
        if (applicationSettings.isDarkMode(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            findViewById<WebView>(webview).settings.forceDark = WebSettings.FORCE_DARK_ON
        }
    }

    override fun onBackPressed() {
        // Back first walks the WebView's own history and closes the screen only when there is none
        // left.
        if (findViewById<WebView>(Ids.webview).canGoBack()) {
            findViewById<WebView>(Ids.webview).goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vestigoSearchIdHolder.newSearchId(null)
        setContentView(R.layout.ground_transfer_search_results_webview)

        // newIntent always puts this extra, so the non-null assertion throws only if the activity
        // is started some other way.
        val request = intent.getParcelableExtra<StreamingGroundTransportationSearchRequest>(
            KEY_REQUEST
        )!!

        supportActionBar?.title = request.destination.displayName
        supportActionBar?.subtitle = request.buildDisplaySummary(this)

        urlTextView = findViewById(R.id.url)
        if (applicationSettings.isDebugMode) {
            urlTextView.visibility = View.VISIBLE
        } else {
            urlTextView.visibility = View.GONE
        }

        val searchUrl = request.generateDesktopUrl(applicationSettings.domain)
        searchPageHost = Uri.parse(searchUrl).host

        // Must run before the load or restore below, so the clients and the bridge are in place
        // for the first page.
        setupChromeClient();

        if (savedInstanceState != null) {
            // On recreation the saved history is restored instead of reloading the search.
            findViewById<WebView>(Ids.webview).restoreState(savedInstanceState)
        } else {
            findViewById<WebView>(Ids.webview)
                .loadUrl(searchUrl)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<WebView>(Ids.webview).destroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        findViewById<WebView>(Ids.webview).saveState(outState)
        super.onSaveInstanceState(outState)
    }

    private inner class SearchWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The bar is forced to 100 here, even if the last progress callback reported less, and
            // then hidden.
            findViewById<ProgressBar>(Ids.progressbar).progress = 100
            findViewById<ProgressBar>(Ids.progressbar).visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Recorded as soon as a load starts, so bridge calls from a page on another host are
            // rejected from that point.
            currentPageHost = Uri.parse(url).host
            findViewById<ProgressBar>(Ids.progressbar).progress = 0
            findViewById<ProgressBar>(Ids.progressbar).visibility = View.VISIBLE
            urlTextView.text = url
        }

        // Keeps all navigation inside this WebView; the empty data URL is ignored.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if ("data:text/html," != url) {
                findViewById<WebView>(Ids.webview).loadUrl(url)
            }
            return true
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so returning to this screen from the background records another
        // page view.
        KoinJavaComponent.get<SearchPageTracker>(SearchPageTracker::class.java).trackGroundTransferResultsPageView()
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            // WebView reports progress from 0 to 100, which this writes straight into the bar.
            findViewById<ProgressBar>(Ids.progressbar).progress = progress
        }
    }
}
