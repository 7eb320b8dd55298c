/*
 * Shows package search results by loading the desktop results page for a
 * StreamingPackageSearchRequest in a WebView inside the drawer activity. onCreate reads the
 * request that newIntent stored, sets the action-bar title and subtitle, then either restores the
 * saved WebView history or loads the URL built from the configured domain, and only then attaches
 * the clients and settings. The inner clients drive the progress bar and the debug URL label and
 * keep link navigation inside this WebView. Back presses walk the WebView history before the
 * activity finishes.
 */
package com.pelratra.android.streamingsearch.results.list.packages

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.pelratra.android.appbase.tracking.SearchPageTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.vestigo.service.SearchIdListener
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest
import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

class PackageSearchResultsWebViewActivity : BaseDrawerActivity() {

    private val vestigoSearchIdHolder: SearchIdListener by inject()

    private lateinit var urlTextView: TextView
    /**
     * These getters call findViewById on every access, so they only work after setContentView has
     * run in onCreate.
     */
    private val webview: WebView get() = findViewById(R.id.webview)
    private val progressbar: ProgressBar get() = findViewById(R.id.progressbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new search id is requested on every creation, including recreation after a
        // configuration change.
        vestigoSearchIdHolder.newSearchId(null)

        setContentView(R.layout.package_search_results_webview)

        // The !! throws if the activity was started without the request extra, so start it through
        // newIntent.
        val request = intent.getParcelableExtra<StreamingPackageSearchRequest>(KEY_REQUEST)!!

        supportActionBar?.title = request.destination.displayName
        supportActionBar?.subtitle = request.buildDisplaySummary(this)

        urlTextView = findViewById(R.id.url)
        // The label is visible only in debug mode, but PageLoadClient writes the current URL into
        // it either way.
        urlTextView.visibility = if (KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isDebugMode) View.VISIBLE else View.GONE

        // On recreation the WebView state saved in onSaveInstanceState is restored instead of
        // loading the URL again.
        if (savedInstanceState != null) {
            webview.restoreState(savedInstanceState)
        } else {
            val urlString = request.generateDesktopUrl(KoinJavaComponent.get<AppConfig>(AppConfig::class.java).domain)
            webview.loadUrl(urlString)
        }
        setupChromeClient()
    }

    private fun setupChromeClient() {
        webview.webChromeClient = ProgressChromeClient()
        webview.webViewClient = PageLoadClient()

        webview.settings.javaScriptEnabled = true
        webview.settings.setSupportZoom(true)
        webview.settings.builtInZoomControls = true
        webview.settings.displayZoomControls = false

        // Forced dark rendering of web content needs API 29 (Q), so it is set only on those
        // versions and only when the app is in dark mode.
        if (applicationSettings.isDarkMode(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webview.settings.forceDark = WebSettings.FORCE_DARK_ON
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The WebView cannot be used after destroy, so nothing may touch it after this callback.
        webview.destroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        webview.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        KoinJavaComponent.get<SearchPageTracker>(SearchPageTracker::class.java).trackPackagesResultsPageView()
    }

    override fun onBackPressed() {
        // Back first steps through pages opened inside the WebView and finishes the activity only
        // when no history is left.
        if (webview.canGoBack()) {
            webview.goBack()
        } else {
            finish()
        }
    }

    private inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, progress: Int) {
            // progress runs from 0 to 100 while a page loads.
            progressbar.progress = progress
        }
    }

    private inner class PageLoadClient : WebViewClient() {

        /**
         * The bar is reset and shown for each new page, and the label shows the URL now loading.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressbar.progress = 0
            progressbar.visibility = View.VISIBLE
            urlTextView.text = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressbar.progress = 100
            progressbar.visibility = View.GONE
        }

        /**
         * Returning true means the WebView never navigates by itself; every other URL is loaded
         * again here in the same WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // the empty data page is never loaded
            if ("data:text/html," != url) {
                webview.loadUrl(url)
            }
            return true
        }
    }

    companion object {

        private const val KEY_REQUEST = "KEY_REQUEST"

        /**
         * Stores the request under KEY_REQUEST, the key onCreate reads back.
         */
        @JvmStatic
        fun newIntent(context: Context, request: StreamingPackageSearchRequest): Intent
                = Intent(context, PackageSearchResultsWebViewActivity::class.java)
                .putExtra(KEY_REQUEST, request)
    }
}
