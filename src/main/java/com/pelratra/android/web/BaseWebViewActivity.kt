/*
 * Hosts a provider page in a WebView inside a holder FrameLayout, and stacks popup windows and PDF
 * downloads on top of it as extra WebViews in the same holder. Every WebView, whether main, popup
 * or PDF, passes through setupWebView, which enables JavaScript and multiple windows, restarts the
 * timed progress bar and attaches the nested chrome and view clients. The view client hands
 * non-network schemes to other apps and lets subclasses replace a navigation with an activity
 * through getRedirectIntent. When a page finishes, it calls the subclass hook, injects the styling
 * script, publishes a PageFinishedEvent and may hand off to a deep link. The loadingFinished,
 * redirect and lastPageFinishedMsecTime fields are shared by both clients and the progress bar
 * callback to decide when the loading indicators go away.
 */
package com.pelratra.android.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.app.TaskStackBuilder
import com.pelratra.android.appbase.ui.component.FakeProgressBar
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.common.communication.InMemoryCookieStore
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.deeplink.DeepLinkRouter
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.web.redirect.RedirectOverlayView
import com.pelratra.android.web.redirect.RedirectOverlayViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import java.net.URISyntaxException
import java.util.Locale

/**
 * Subclasses supply getRedirectIntent and providerName, and must set webviewurl before
 * loadInBrowser or resumeReloadIfNecessary run.
 */
abstract class BaseWebViewActivity : BaseDrawerActivity() {
    /**
     * removeTopMostWebView treats child index 0 as the base view and never removes it; later
     * children are popup and PDF WebViews added by the chrome client and openFile.
     */
    protected lateinit var providerWebViewHolder: FrameLayout
    protected lateinit var providerWebView: WebView
    /**
     * When set, it receives a PageFinishedEvent synchronously for each finished load in any
     * WebView, after the subclass hook and the styling script.
     */
    protected var pageFinishedSubscriber: Consumer<PageFinishedEvent>? = null
    private var progressBar: ProgressBar? = null
    private var fakeProgressBar: FakeProgressBar? = null
    private var providerRedirectOverlay: RedirectOverlayView? = null
    /**
     * False while a navigation is in flight. It is cleared by startProgressBar,
     * shouldOverrideUrlLoading and onPageStarted, and set back to true only in onPageFinished for
     * URLs outside the app domain.
     */
    private var loadingFinished: Boolean = true
    /**
     * Set when a URL is requested before the previous load finished, so the next onPageFinished
     * treats that finish as an intermediate hop, keeps the indicators and clears the flag.
     */
    private var redirect: Boolean = false
    private var progressAnimation: View? = null
    /**
     * While this is true, progress is shown by fakeProgressBar, and the real WebView progress only
     * records when a page reached 100.
     */
    private val useTimedProgressBar = true
    /**
     * Holds the elapsedRealtime of the last 100% progress, or 0 while a load is pending; the fake
     * bar callback hides the indicators 3 seconds after it.
     */
    private var lastPageFinishedMsecTime: Long = 0
    private var showLoading: Boolean = true
    protected lateinit var webviewurl: String

    protected var showProviderRedirectOverlay: Boolean = false

    /**
     * A non-null result for a network URL makes the client start that intent and finish this
     * activity instead of loading the URL.
     */
    protected abstract fun getRedirectIntent(url: String?): Intent?

    abstract val providerName: String?

    // View model resolved for this activity, with the activity passed as parameter
    private val providerRedirectViewModel: RedirectOverlayViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved on first use, which only happens in showProviderRedirectOverlay when the
        // overlay flag is on.
        getViewModel<RedirectOverlayViewModel> { parametersOf(this) }
    }

    /**
     * When true, window-open requests load the touched link in the main WebView instead of
     * creating a stacked popup WebView.
     */
    protected var useRedirectNotPopups: Boolean = false
    /**
     * Evaluated in providerWebView after a page finishes in any WebView; null skips injection.
     */
    protected var stylingScript: String? = null
    protected var showMenu: Boolean = true

    /**
     * Loads the current webViewUrl in some browser
     */
    private fun loadInBrowser() {
        // Reads the lateinit webviewurl, so it throws if a subclass never set it. A missing
        // browser or a security refusal is logged rather than thrown.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webviewurl))
        try {
            startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            KayakLogger.warn(TAG, "Default web browser not found")
        } catch (se: SecurityException) {
            KayakLogger.debug(TAG, "Security exception launching external web browser: $se")
        }
    }

    /**
     * Runs first in BaseWebViewClient.onPageFinished, before the styling script and
     * pageFinishedSubscriber.
     */
    protected open fun onPageFinished(url: String) {
        // for subclasses
    }

    protected inner class BaseWebChromeClient : WebChromeClient() {
        override fun onCreateWindow(
            zoomWebView: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // if the webview wants to open a redirect we simply redirect in the main webview
            if (useRedirectNotPopups) {
                // The link under the touch that requested the window; when it is null, nothing is
                // loaded and the request is dropped.
                val result = zoomWebView.hitTestResult
                val url = result.extra
                if (url != null) {
                    // show progressbar
                    startProgressBar()
                    // redirect in main webview
                    providerWebView.loadUrl(url)
                }
                // False tells the WebView that no window was created, so resultMsg is never sent.
                return false
            }

            // client creates new empty webview by default
            val newWebview = WebView(this@BaseWebViewActivity)
            setupWebView(newWebview)
            // The transport hands the new WebView back to the page that asked for it, and
            // sendToTarget must come after the assignment or the page gets no window.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = newWebview
            resultMsg.sendToTarget()

            // Added last, so it becomes topMostWebView and covers the views beneath it.
            providerWebViewHolder.addView(newWebview)
            return true
        }

        /**
         * Called when page script closes a popup; the stacked view is removed and destroyed so it
         * does not outlive its window.
         */
        override fun onCloseWindow(window: WebView) {
            providerWebViewHolder.removeView(window)
            window.destroy()
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (useTimedProgressBar) {
                if (newProgress == 100) {
                    // Only the time is recorded here; the fake bar callback decides later whether
                    // enough time has passed to hide.
                    lastPageFinishedMsecTime = SystemClock.elapsedRealtime()
                }
            } else {
                progressBar?.progress = newProgress
                if (newProgress == FINISHED_PROGRESS) {
                    hideProgressBar()
                }
            }
        }
    }

    /**
     * The internal constructor keeps creation inside the module, while subscribers only read view
     * and url.
     */
    class PageFinishedEvent internal constructor(val view: WebView, val url: String)

    protected inner class BaseWebViewClient : WebViewClient() {
        /**
         * True means the URL was handled here and the WebView must not load it; false lets the
         * WebView load it.
         */
        override fun shouldOverrideUrlLoading(web: WebView, urlString: String): Boolean {
            var url: String? = urlString

            // Schemes other than http and https, such as intent: or tel:, become intents. Every
            // path in this branch returns true, so the WebView never tries to load them.
            if (!URLUtil.isNetworkUrl(url)) {
                // Start activity specified by the scheme instead of loading in webview
                val intent = try {
                    parseBrowsableIntent(url)
                } catch (e: URISyntaxException) {
                    KayakLogger.warn(TAG, "Malformed intent uri")
                    return true
                }
                try {
                    startActivity(intent)
                    return true
                } catch (e: ActivityNotFoundException) {
                    KayakLogger.warn(TAG, "Default app not found")
                    try {
                        // Some app is not installed, load fallback url if provided
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            val fallbackIntent = parseBrowsableIntent(fallbackUrl)
                            startActivity(fallbackIntent)
                            return true
                        }
                    } catch (e: ActivityNotFoundException) {
                        KayakLogger.warn(TAG, "Fallback app not found")
                    } catch (e: URISyntaxException) {
                        KayakLogger.warn(TAG, "Malformed fallback uri")
                    }
                }
                // Also reached when there is no fallback or launching it failed, and the URL is
                // dropped.
                return true
            }

            val redirectIntent = this@BaseWebViewActivity.getRedirectIntent(url)
            if (redirectIntent != null) {
                startActivity(redirectIntent)
                // Finishing after the launch makes the redirect target replace this screen instead
                // of stacking over it.
                finish()
                return true
            }

            // A second navigation before the first one finished marks a redirect chain. For
            // example, for A then B, A clears loadingFinished and B arrives while it is still
            // false, so redirect becomes true.
            if (!loadingFinished) {
                redirect = true
            }

            loadingFinished = false
            return false
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingFinished = false
            if (useTimedProgressBar) {
                // Zeroing the timestamp stops the fake bar callback from hiding the indicators
                // until the new page reports 100.
                lastPageFinishedMsecTime = 0
            } else {
                progressBar?.let {
                    it.progress = 1
                    it.visibility = View.VISIBLE
                }
            }
        }

        @SuppressLint("CheckResult")
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            this@BaseWebViewActivity.onPageFinished(url)
            tryInjectStylingScript()
            val subscriber = pageFinishedSubscriber
            if (subscriber != null) {
                // Observable.just delivers synchronously, so the subscriber runs on this callback
                // thread before the progress logic below.
                Observable.just(PageFinishedEvent(view, url)).subscribe(subscriber)
            }

            // Only pages outside the AppSettings domain mark loading finished here. For in-domain
            // pages, hiding depends on the fake bar callback or on a subclass calling
            // hideProgressBar.
            if (!redirect && isExternalUrl(url)) {
                loadingFinished = true
            }

            // For an external page with redirect false, loadingFinished becomes true and the
            // indicators hide. If redirect was true, this finish is a hop, so the flag is cleared
            // and the bar stays.
            if (loadingFinished && !redirect) {
                hideProgressBar()
            } else {
                redirect = false
            }

            val deepLinkIntent: TaskStackBuilder? =
                DeepLinkRouter.buildIntent(applicationContext, Uri.parse(url), null, true)
            // Only a router result holding more than one intent hands off to native screens and
            // closes this activity; a single-intent result is ignored.
            if (deepLinkIntent != null && deepLinkIntent.intentCount > 1) {
                deepLinkIntent.startActivities()
                finish()
            }
        }

        /**
         * Adding CATEGORY_BROWSABLE and clearing component and selector limits the intent to
         * activities that accept browsable links, rather than a component named by the page.
         */
        private fun parseBrowsableIntent(uri: String?): Intent {
            val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            return intent
        }

        private fun isExternalUrl(url: String?): Boolean {
            val domain = AppSettings.getDomain()

            // A plain substring test on the whole URL. With domain d, any URL whose text contains
            // d counts as internal, and a null URL counts as external.
            return (url?.contains(domain) != true)
        }

        override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
            // Offline devices get the no-internet dialog. Otherwise an error dialog whose OK
            // button finishes the activity is queued through addPendingAction, unless the activity
            // is already finishing.
            if (NetworkUtils.deviceIsOffline(this@BaseWebViewActivity)) {
                showNoInternetDialog()
            } else {
                val message = applicationContext.resources
                    .getString(R.string.WEBVIEW_NETWORK_ERROR_MSG, description)
                if (!isFinishing) {
                    addPendingAction {
                        AlertDialog.Builder(this@BaseWebViewActivity)
                            .setMessage(message)
                            .setPositiveButton(R.string.OK) { _: DialogInterface?, _: Int -> finish() }
                            .show()
                    }
                }
            }
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The range covers SDK 21 through 25 inclusive; other versions always pass the override to
        // super.
        if (Build.VERSION.SDK_INT in UI_MODE_PROBLEMATIC_API_VERSIONS) {
            val uiModeConfiguration = resources.configuration
            val applicationUiModeConfiguration = applicationContext.resources.configuration
            // On these API levels the override is skipped while the uiMode matches the application's
            if (uiModeConfiguration.uiMode == applicationUiModeConfiguration.uiMode) {
                return
            }
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading = resources.getBoolean(R.bool.show_search_redirect_loading)
        setContentView(R.layout.url_reporting_webview_activity)
        InMemoryCookieStore.getInMemoryInstance().updateCookieManagerFromPersistentCookies()
        providerWebViewHolder = findViewById(R.id.webViewHolder)
        providerWebView = WebView(this)
        progressAnimation = findViewById(R.id.progressAnimation)
        progressBar = findViewById(R.id.progressBar)
        fakeProgressBar = findViewById(R.id.fakeProgressBar)
        // Build.VERSION_CODES.O is 26, so the autofill exclusion applies from API 27 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        // Setting up the main view also starts the fake progress bar.
        setupWebView(providerWebView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        providerWebView.saveState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (showMenu) {
            menuInflater.inflate(R.menu.actionbar_webview, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The main web view and any stacked web views are destroyed with the activity.
        providerWebViewHolder.removeView(providerWebView)
        providerWebView.stopLoading()
        providerWebView.destroy()
        // Iterates from the end so that removeViewAt does not shift indexes still to be visited.
        for (i in providerWebViewHolder.childCount - 1 downTo 0) {
            val child = providerWebViewHolder.getChildAt(i)
            if (child is WebView) {
                providerWebViewHolder.removeViewAt(i)
                child.destroy()
            }
        }

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.actionbar_loadexternal) {
            loadInBrowser()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Requires a non-empty holder whose last child is a WebView; otherwise the cast fails.
     */
    protected val topMostWebView: WebView
        get() = providerWebViewHolder.getChildAt(providerWebViewHolder.childCount - 1) as WebView

    protected fun reformatUrlIfNeeded(url: String): String {
        var newUrl = url
        if (url.lowercase(Locale.getDefault()).endsWith(".pdf") && !url.contains("docs.google.com")) {
            newUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url)
        }
        return newUrl
    }

    protected fun removeTopMostWebView() {
        val index = providerWebViewHolder.childCount - 1
        // With only one child the index is 0, so nothing happens and the base view stays.
        if (index > 0) {
            val top = providerWebViewHolder.getChildAt(index) as WebView
            providerWebViewHolder.removeViewAt(index)
            top.destroy()
        }
    }

    protected open fun hideProgressBar() {
        progressBar?.visibility = View.GONE
        fakeProgressBar?.cancel()
        fakeProgressBar?.visibility = View.GONE
        progressAnimation?.visibility = View.GONE
    }

    /**
     * Shared by the main, popup and PDF WebViews, so each new view restarts the fake bar and gets
     * fresh clients.
     */
    protected open fun setupWebView(
        providerWebView: WebView
    ) {
        val webSettings = providerWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.displayZoomControls = false
        webSettings.domStorageEnabled = true
        webSettings.setLightTouchEnabled(true)
        webSettings.saveFormData = true
        webSettings.savePassword = false
        webSettings.setSupportMultipleWindows(true)

        KayakLogger.debug(TAG, "BROWSER AGENT REPORTING:" + webSettings.userAgentString)

        startProgressBar()

        providerWebView.setWillNotCacheDrawing(true)
        // clearCache(true) also deletes disk cache files, and the cache is per application, so
        // every WebView loses it.
        providerWebView.clearCache(true)

        providerWebView.webChromeClient = BaseWebChromeClient()
        providerWebView.webViewClient = BaseWebViewClient()
        providerWebView.setDownloadListener { url, _, _, _, _ -> openFile(url) }
    }

    /**
     * A null URL does nothing. A non-PDF download opens only when some activity resolves
     * ACTION_VIEW for it; otherwise it is silently skipped.
     */
    private fun openFile(url: String?) {
        if (url != null) {
            if (url.lowercase(Locale.getDefault()).endsWith(".pdf")) {
                // PDF downloads are shown in a new webview on top of the current one
                val fileWebView = WebView(this)
                setupWebView(fileWebView)
                providerWebViewHolder.addView(fileWebView)
                fileWebView.loadUrl(reformatUrlIfNeeded(url))
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
    }

    protected fun showLoadingIndicator() {
        // The showLoading resource flag only controls the animation view; the progress bar starts
        // either way.
        if (showLoading) {
            progressAnimation?.visibility = View.VISIBLE
        }
        startProgressBar()
    }

    protected fun showProviderRedirectOverlay() {
        if (showProviderRedirectOverlay) {
            // The overlay view is looked up only here, so it stays null and hidden unless this
            // flag is on.
            providerRedirectOverlay = findViewById(R.id.providerRedirectOverlay)
            providerRedirectOverlay?.visibility = View.VISIBLE
            providerRedirectViewModel.initializeData(providerName.orEmpty());
            providerRedirectOverlay?.setViewModel(providerRedirectViewModel);
        }
    }

    fun resumeReloadIfNecessary(forceReload: Boolean = false) {
        // No URL yet means nothing was loaded, so webviewurl is loaded. A page with contentHeight
        // of 0 or less is treated as blank and reloaded, as is any page when forceReload is set.
        if (providerWebView.url == null) {
            providerWebView.loadUrl(webviewurl)
        } else if (forceReload || providerWebView.contentHeight <= 0) {
            providerWebView.reload()
        }
    }

    protected fun tryInjectStylingScript() {
        stylingScript?.let { script ->
            providerWebView.evaluateJavascript(script, null)
        }
    }

    private fun startProgressBar() {
        loadingFinished = false
        if (useTimedProgressBar) {
            lastPageFinishedMsecTime = 0
            progressBar?.visibility = View.GONE
            fakeProgressBar?.let {
                // A true acceleratingProgress from the fake bar hides the indicators at once.
                it.setAnimationCallback { acceleratingProgress ->
                    if (acceleratingProgress) {
                        hideProgressBar()
                    }
                    val now = SystemClock.elapsedRealtime()
                    // Uses integer division. For example, a finish at 10000 ms and now at 13500 ms
                    // gives 3 seconds, which meets the limit and hides. A timestamp of 0 means no
                    // page reached 100 since the last start, so nothing hides.
                    val secondsSinceLastPageFinished = (now - lastPageFinishedMsecTime) / MSEC_PER_SECOND
                    if (lastPageFinishedMsecTime > 0 &&
                        secondsSinceLastPageFinished >= DONE_WITHOUT_PAGELOAD_TO_HIDE_PROGRESS_BAR_SECS
                    ) {
                        hideProgressBar()
                    }
                }
                it.start(this)
                it.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val TAG = "BaseWebViewActivity"
        private const val FINISHED_PROGRESS = 100
        private const val MSEC_PER_SECOND = 1000
        private const val DONE_WITHOUT_PAGELOAD_TO_HIDE_PROGRESS_BAR_SECS = 3
        /**
         * An inclusive IntRange, checked with in by applyOverrideConfiguration.
         */
        private val UI_MODE_PROBLEMATIC_API_VERSIONS = 21..25
    }
}
