/*
 * Shows a provider booking page in a web view on top of BaseWebViewActivity, configured from the
 * intent extras that openDirectly writes. onCreate reads those extras and watches for a styling
 * script. It also attaches the whisky login trigger, and a scraping trigger when the scraping
 * feature flag is on. It then either restores saved web state or loads the URL and requests the
 * provider's cached styling script. Back navigation first walks web history, then removes stacked
 * popup web views, then leaves, behind a confirmation dialog when required. Login and booking
 * completion return through onActivityResult, onWhiskyLogin and onBookingFinished.
 */
package com.pelratra.android.web

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.ParseException
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.rx.SchedulerProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.communication.InMemoryCookieStore
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.streamingsearch.service.provider.ProviderStylingViewModel
import com.pelratra.android.trips.ForwardYourBookingActivity
import com.pelratra.android.trips.bookingreceipts.EmailSyncController
import com.pelratra.android.trips.util.TripsFileCache
import com.pelratra.android.web.scraping.ScrapingTrigger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

class UrlReportingWebViewActivity : BaseWebViewActivity(), KoinComponent, ScrapingTrigger.BookingListener,
    WebWhiskyLoginTrigger.WhiskyLoginListener {

    /**
     * Each field is written to one intent extra by openDirectly. The JvmOverloads constructor lets
     * Java callers leave out the trailing three flags, which then default to false.
     */
    data class UrlWebViewParams @JvmOverloads constructor(
        val context: Context,
        val title: String,
        val webviewurl: String,
        val providerCode: String?,
        val leaveConfirmationRequired: Boolean,
        val useRedirectNotPopup: Boolean = false,
        val isWhisky: Boolean = false,
        val showProviderRedirectOverlay: Boolean = false,
    )

    /**
     * Filled from the intent in onCreate, where a missing extra counts as true. It decides whether
     * back at the root page and the up button ask before finishing.
     */
    private var leaveConfirmationRequired: Boolean = false

    private val appSettings: AppConfig by inject()

    /**
     * Created on first access, which happens in onCreate when the styling observer is attached.
     */
    private val providerStylingViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<ProviderStylingViewModel>()
    }

    private val schedulersProvider: SchedulerProvider by inject()

    /**
     * Both isFinishing checks keep the dialog from showing, and finish from running, on an
     * activity that is already closing. The null negative listener just closes the dialog and
     * leaves the user on the page.
     */
    private fun confirmLeaveWebView() {
        if (!isFinishing) {
            AlertDialog.Builder(this)
                .setTitle(R.string.SEARCH_RESULT_BOOKING_PROVIDER_WEB_SCREEN_DIALOG_TITLE)
                .setMessage(R.string.SEARCH_RESULT_BOOKING_PROVIDER_WEB_SCREEN_DIALOG_MESSAGE)
                .setNegativeButton(R.string.SEARCH_RESULT_BOOKING_PROVIDER_WEB_SCREEN_DIALOG_CANCEL_BUTTON, null)
                .setPositiveButton(R.string.SEARCH_RESULT_BOOKING_PROVIDER_WEB_SCREEN_DIALOG_OK_BUTTON) { di, _ ->
                    if (!isFinishing) {
                        di.dismiss()
                        finish()
                    }
                }
                .show()
        }
    }

    private fun getProviderCode(): String? = intent.getStringExtra(EXTRA_PROVIDER_CODE)

    /**
     * A package counts as a browser when it is among the activities that resolve a plain http VIEW
     * intent. The fixed URL only serves as a generic web link for this query.
     */
    private fun isBrowser(packageName: String): Boolean {
        val origin = "http://example.com"
        val uri = Uri.parse(origin)
        val browserIntent = Intent(Intent.ACTION_VIEW, uri)
        return applicationContext.packageManager
            .queryIntentActivities(browserIntent, 0)
            .any { it.activityInfo.packageName == packageName }
    }

    private fun isWhisky(): Boolean = intent.getBooleanExtra(EXTRA_IS_WHISKY, false)

    /**
     * Checks the history entry just behind the current one. It is true when that URL contains the
     * app's domain plus "/book", "/in" or "/flightredirect/". A missing previous entry yields
     * false.
     */
    private fun previousUrlIsInterstitial(webView: WebView): Boolean {
        val backForwardList = webView.copyBackForwardList()
        val currentIndex = backForwardList.currentIndex

        val previousIndex = currentIndex - 1
        val historyItem = backForwardList.getItemAtIndex(previousIndex) ?: return false

        val url = historyItem.url
        return url.contains(appSettings.domain) &&
                (url.contains("/book") || url.contains("/in") || url.contains("/flightredirect/"))
    }

    /**
     * For a logged-in user, preferences are fetched on the io scheduler and handled on main. The
     * forward screen opens only when a result is present and its overview reports no inbox
     * scrapers. Errors are only logged. A logged-out user gets the forward screen directly.
     */
    private fun tryToShowForwardYourEmailReceipt() {
        val controller = EmailSyncController.newInstance(this)
        if (userIsLoggedIn()) {
            val whenUserHasRetrievedPreferences = controller.preferenceController
                .getUserPreferences(true)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
            // Registered with the base class's subscription tracking rather than held here.
            addSubscription(
                whenUserHasRetrievedPreferences.subscribe(
                    { syncStatusDataHolder ->
                        if (syncStatusDataHolder.isPresent && !syncStatusDataHolder.get().overview.hasInboxScrapers()) {
                            startActivity(
                                ForwardYourBookingActivity.newIntent(
                                    this,
                                    intent.getStringExtra(PROVIDER_WEB_INTENT_TITLE)!!
                                )
                            )
                        }
                    },
                    { throwable -> KayakLogger.crashlytics(throwable) }
                )
            )
        } else {
            startActivity(ForwardYourBookingActivity.newIntent(this, intent.getStringExtra(PROVIDER_WEB_INTENT_TITLE)!!))
        }
    }

    /**
     * Throws if the title extra is missing, which openDirectly never leaves out since title is
     * non-null.
     */
    override val providerName: String
        get() = intent.getStringExtra(PROVIDER_WEB_INTENT_TITLE)!!

    /**
     * Hands the URL to an external app only for non-whisky pages whose provider code matches an
     * entry in the comma-separated config list, ignoring case. For example, config "abc,xyz" with
     * code "XYZ" matches. A null config or a null provider code never matches, so the result is
     * null.
     */
    override fun getRedirectIntent(url: String?): Intent? {
        val deepLinkProviders: List<String> = KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java)
            .Feature_Deeplink_Providers()
            ?.split(",")
            ?: listOf()

        if (!isWhisky()) {
            if (deepLinkProviders.any { it.equals(getProviderCode(), ignoreCase = true) }) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val packageManager = applicationContext.packageManager
                val list: List<ResolveInfo> = packageManager.queryIntentActivities(intent, 0)
                // No resolving activity means the web view keeps handling the URL.
                val resolveInfo: ResolveInfo = list.firstOrNull() ?: return null
                // Declines when the first match is this app itself or a browser, so only a
                // dedicated third-party app receives an explicit component intent.
                if (resolveInfo.activityInfo.packageName == packageName) {
                    return null
                }
                if (isBrowser(resolveInfo.activityInfo.packageName)) {
                    return null
                }
                return intent.apply {
                    setComponent(ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name))
                }
            }
        }
        return null
    }

    override fun hideProgressBar() {
        super.hideProgressBar()

        // The indicator view is optional in the layout; without it nothing happens.
        val qaWhiskyTypeIndicator: TextView? = findViewById(R.id.qaWhiskyTypeIndicator)
        if (qaWhiskyTypeIndicator != null) {
            val showWhiskyType = appSettings.isAdminAvailable()
            val isDesktopWhisky = isDesktopWhisky(topMostWebView?.url)
            // Desktop or mobile-web is judged from the top web view's current URL, but only for
            // whisky pages. Everything else shows as core. The label is visible only when admin
            // features are available.
            qaWhiskyTypeIndicator.text = getString(when {
                isWhisky() && isDesktopWhisky -> R.string.QA_WHISKY_TYPE_DESKTOP
                isWhisky() && !isDesktopWhisky -> R.string.QA_WHISKY_TYPE_MWEB
                else -> R.string.QA_WHISKY_TYPE_CORE
            })
            qaWhiskyTypeIndicator.isVisible = showWhiskyType
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only after a successful login or signup result. Persistent cookies are copied into
        // the cookie manager before the reload, so the reloaded page carries the new session.
        if (requestCode == resources.getInteger(R.integer.REQUEST_LOGIN_SIGNUP) && resultCode == Activity.RESULT_OK) {
            InMemoryCookieStore.getInMemoryInstance().updateCookieManagerFromPersistentCookies()
            showLoadingIndicator()
            resumeReloadIfNecessary(true)
        }
    }

    override fun onBookingFinished() {
        tryToShowForwardYourEmailReceipt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the URL extra is missing.
        webviewurl = intent.getStringExtra(PROVIDER_WEB_INTENT_URL)!!
        leaveConfirmationRequired = intent.getBooleanExtra(EXTRA_LEAVE_CONFIRMATION_REQUIRED, true)
        useRedirectNotPopups = intent.getBooleanExtra(EXTRA_REDIRECT_NOT_POPUP, false)
        showProviderRedirectOverlay = intent.getBooleanExtra(PROVIDER_REDIRECT_SHOW_OVERLAY, false)

        supportActionBar!!.setTitle(intent.getStringExtra(PROVIDER_WEB_INTENT_TITLE))
        // The styling script arrives asynchronously, possibly before or after page load. Each new
        // value is stored and an injection is attempted again.
        providerStylingViewModel.stylingUrl.observe(this, Observer {
            stylingScript = it
            tryInjectStylingScript()
        })

        WebWhiskyLoginTrigger(this).init(providerWebView)

        // With scraping on, the trigger also becomes the page-finished subscriber, so it is
        // notified as pages finish loading.
        val shouldScrape = FeatureManager.get().Feature_Web_View_Scraping()
        val scrapingTrigger = if (shouldScrape) ScrapingTrigger(this) else null

        if (shouldScrape) {
            pageFinishedSubscriber = scrapingTrigger
        }

        // On recreation, the saved history is restored instead of loading the URL again. The
        // styling lookup is skipped here, so no new styling request is made after recreation.
        if (savedInstanceState != null) {
            providerWebView.restoreState(savedInstanceState)
            if (shouldScrape) {
                scrapingTrigger!!.init(providerWebView, webviewurl)
            }
            resumeReloadIfNecessary()
        } else {
            // The trigger is initialised before loadUrl, so it is in place for the first page
            // load.
            if (shouldScrape) {
                scrapingTrigger!!.init(providerWebView, webviewurl)
            }
            providerWebView.loadUrl(webviewurl)

            // Look up the provider's styling script in the cached styling map
            val providerCode = getProviderCode()
            if (providerCode != null) {
                // The map is keyed by provider code. A missing map or a missing entry sends no
                // styling request.
                val providerStylingMap = TripsFileCache.readProviderStylingMap()
                providerStylingMap?.get(providerCode)?.let {
                    providerStylingViewModel.getStylingScript(it)
                }
            }
        }

        showProviderRedirectOverlay()
        // The web view joins the holder only after history, triggers and loading are set up.
        providerWebViewHolder.addView(providerWebView)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            val webView = topMostWebView
            // Going back is skipped when the previous entry is an interstitial page of the app's
            // own domain. Back then falls through to popup removal or exit handling instead.
            if (webView != null && webView.canGoBack() && !previousUrlIsInterstitial(webView)) {
                webView.goBack()
            } else {
                // Close a popup web view stacked on top before leaving the screen
                if (providerWebViewHolder.childCount > 1) {
                    removeTopMostWebView()
                } else {
                    if (leaveConfirmationRequired) {
                        confirmLeaveWebView()
                    } else {
                        finish()
                    }
                }
            }
            // The back key is consumed in every branch, so the default handling, which would just
            // finish, never runs for it.
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is intercepted only when confirmation is required; otherwise the base class handles
        // it.
        if (item.itemId == android.R.id.home && leaveConfirmationRequired) {
            confirmLeaveWebView()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onWhiskyLogin() {
        // No login screen opens while the no-personal-data flag is on. After a login does happen,
        // onActivityResult reloads the page with the new cookies.
        if (!FeatureManager.get().Feature_Server_NoPersonalData()) {
            LoginSignupActivity.showLoginSignup(this, LoginSource.LOG_IN)
        }
    }

    override fun trackActivityView() {
        super.trackActivityView()
        // Records the URL being viewed alongside the tracked activity name, both in crash
        // reporting extras and in the debug log.
        KayakLogger.crashlyticsLogExtra(getTrackActivityName(), webviewurl)
        KayakLogger.debug(getTrackActivityName(), webviewurl)
    }

    companion object {
        private const val EXTRA_PROVIDER_CODE = "UrlReportingWebViewActivity.providerCode"
        private const val EXTRA_LEAVE_CONFIRMATION_REQUIRED = "UrlReportingWebViewActivity.leaveConfirmationRequired"
        private const val EXTRA_REDIRECT_NOT_POPUP = "UrlReportingWebViewActivity.redirectInsteadOfPopups"
        private const val EXTRA_IS_WHISKY = "UrlReportingWebViewActivity.isWhisky"
        private const val PROVIDER_REDIRECT_SHOW_OVERLAY = "UrlReportingWebViewActivity.showOverlay"
        private const val PROVIDER_WEB_INTENT_TITLE = "UrlReportingWebViewActivity.title"
        private const val PROVIDER_WEB_INTENT_URL = "UrlReportingWebViewActivity.url"

        @JvmStatic
        fun openDirectly(urlWebViewParams: UrlWebViewParams) {
            val intent = Intent(urlWebViewParams.context, UrlReportingWebViewActivity::class.java)
            intent.putExtra(PROVIDER_WEB_INTENT_TITLE, urlWebViewParams.title)
            intent.putExtra(PROVIDER_WEB_INTENT_URL, urlWebViewParams.webviewurl)
            intent.putExtra(EXTRA_PROVIDER_CODE, urlWebViewParams.providerCode)
            intent.putExtra(EXTRA_LEAVE_CONFIRMATION_REQUIRED, urlWebViewParams.leaveConfirmationRequired)
            intent.putExtra(EXTRA_REDIRECT_NOT_POPUP, urlWebViewParams.useRedirectNotPopup)
            intent.putExtra(EXTRA_IS_WHISKY, urlWebViewParams.isWhisky)
            intent.putExtra(PROVIDER_REDIRECT_SHOW_OVERLAY, urlWebViewParams.showProviderRedirectOverlay)
            urlWebViewParams.context.startActivity(intent)
        }

        /**
         * Whether the first path segment of the URL marks a desktop whisky reservation page.
         */
        fun isDesktopWhisky(webUrl: String?): Boolean {
            // A null URL makes Uri.parse throw NullPointerException, which is caught and returns
            // false, like a ParseException.
            val parsedWebUrl: Uri = try {
                Uri.parse(webUrl)
            } catch (ignore: ParseException) {
                return false
            } catch (ignore: NullPointerException) {
                return false
            }
            val pathSegments: List<String> = parsedWebUrl.pathSegments
            return !pathSegments.isEmpty() &&
                (pathSegments[0].startsWith("mshotelreservation") ||
                    pathSegments[0].startsWith("msflightreservation") ||
                    pathSegments[0].startsWith("mscarreservation"))
        }
    }

}
