/*
 * Routes a web link to one of three targets in showWebView. If the title appears in the
 * comma-separated app-to-app feature value, the link goes to ServerImageUtil.openUrl. Otherwise,
 * when useChromeTabs is set, the link opens in a Custom Tab styled by getCustomTabIntentBuilder
 * and given a share menu item. In every other case UrlReportingWebViewActivity opens directly. The
 * Custom Tabs service is bound in onStart and unbound in onStop, so the session the builder uses
 * follows the activity's started state.
 */
package com.pelratra.android.common.view

import android.app.PendingIntent
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.location.ServerImageUtil
import com.pelratra.android.core.util.ImageUtils
import com.pelratra.android.web.CustomTabsHelper
import com.pelratra.android.web.UrlReportingWebViewActivity
import org.koin.android.ext.android.getKoin

/**
 * Base activity that displays web content in Chrome Custom Tabs, falling back to
 * UrlReportingWebViewActivity when a Custom Tab cannot be opened.
 */
abstract class BaseChromeTabsActivity : BaseDrawerActivity() {

    companion object {
        const val EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL = "BaseChromeTabsActivity.EXTRA_SHOW_CIRCULAR_REVEAL_INTERSTITIAL"
        const val EXTRA_INTERSTITIAL_CENTER_X_REVEAL = "BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_X_REVEAL"
        const val EXTRA_INTERSTITIAL_CENTER_Y_REVEAL = "BaseChromeTabsActivity.EXTRA_INTERSTITIAL_CENTER_Y_REVEAL"

        const val INTERSTITIAL_VIEW_SEARCH_DETAILS_DELAY_MS = 2000
        const val INTERSTITIAL_VIEW_RESULTS_INITIAL_DELAY_MS = 5000
        const val INTERSTITIAL_VIEW_RESULTS_INITIAL_SHORT_DELAY_MS = 2000

        /**
         * API levels on which the override configuration is skipped when the UI mode is unchanged (see below).
         */
        private val UI_MODE_PROBLEMATIC_API_VERSIONS = 21..25
    }

    /**
     * Holds the Custom Tabs connection; its session feeds every builder, and it is bound and
     * unbound in onStart/onStop.
     */
    private val customTabActivityHelper = CustomTabsHelper()
    /**
     * Resolved from Koin on first access, which happens on the first showWebView call, not at
     * activity creation.
     */
    private val appConfig: ExtendedAppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    /**
     * Adds a share menu entry to the Custom Tab that sends the link as plain text, with the title
     * as subject and the URL as body.
     */
    private fun addCustomTabShareIntent(intentBuilder: CustomTabsIntent.Builder, linkText: String, linkUrl: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, linkText)
            putExtra(Intent.EXTRA_TEXT, linkUrl)
        }

        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, 0)
        val title = getString(R.string.HEADER_SHARE_BUTTON_TITLE)
        intentBuilder.addMenuItem(title, pendingIntent)
    }

    /**
     * Builds the shared Custom Tab styling: brand_black toolbar, fade-in/fade-out start and exit
     * animations, page title shown, and a white back arrow as the close button.
     */
    private fun getCustomTabIntentBuilder(): CustomTabsIntent.Builder {
        val backButtonColor = ContextCompat.getColor(this, R.color.brand_black)

        // The `!!` throws if the drawable cannot be loaded. The tinted drawable becomes a bitmap
        // because setCloseButtonIcon accepts only a Bitmap.
        val closeIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back)!!.let {
            DrawableCompat.wrap(it).also { w -> DrawableCompat.setTint(w, Color.WHITE) }
        }

        return CustomTabsIntent.Builder(customTabActivityHelper.session).apply {
            setToolbarColor(backButtonColor)
            setStartAnimations(this@BaseChromeTabsActivity, R.anim.fade_in, R.anim.fade_out)
            setExitAnimations(this@BaseChromeTabsActivity, R.anim.fade_in, R.anim.fade_out)
            setShowTitle(true)
            setCloseButtonIcon(ImageUtils.drawableToBitmap(closeIcon))
        }
    }

    /**
     * On the affected API levels, the override configuration is not applied when the activity's
     * UI mode already matches the application's UI mode, since there is nothing to change.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Both conditions must hold. On SDK 23 with matching UI modes the call returns early. On
        // SDK 23 with differing modes, or on SDK 26 in any case, the override is applied.
        if (Build.VERSION.SDK_INT in UI_MODE_PROBLEMATIC_API_VERSIONS && resources.configuration.uiMode == applicationContext.resources.configuration.uiMode) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onStart() {
        super.onStart()
        customTabActivityHelper.bindCustomTabsService(this)
    }

    override fun onStop() {
        // Unbinds before super.onStop so the connection opened in onStart is released on every
        // stop.
        customTabActivityHelper.unbindCustomTabsService(this)
        super.onStop()
    }

    /**
     * Convenience overload that never uses Custom Tabs, so it ends in UrlReportingWebViewActivity
     * unless the title is in the override list.
     */
    fun showWebView(title: String, url: String, leaveConfirmationRequired: Boolean) {
        showWebView(WebViewParams(
                useChromeTabs = false,
                title = title,
                url = url,
                providerCode = null,
                leaveConfirmationRequired = leaveConfirmationRequired,
                isWhisky = false,
                showProviderRedirectOverlay = false))
    }

    /**
     * Same as above, but the caller chooses whether a Custom Tab is attempted.
     */
    fun showWebView(useChromeTabs: Boolean, title: String, url: String, leaveConfirmationRequired: Boolean) {
        showWebView(WebViewParams(
                useChromeTabs = useChromeTabs,
                title = title,
                url = url,
                providerCode = null,
                leaveConfirmationRequired = leaveConfirmationRequired,
                isWhisky = false,
                showProviderRedirectOverlay = false))
    }

    fun showWebView(webViewParams: WebViewParams) {
        // The list is split on commas without trimming. For "A,B", the title "B" matches, but for
        // "A, B" it does not, because the entry becomes " B". A null feature value skips this
        // branch.
        val overrideAppToAppList = appConfig.Feature_App_to_App_Inline_Ads()?.split(",")
        // The override list is checked first, so it wins even when useChromeTabs is true.
        if (overrideAppToAppList != null && overrideAppToAppList.contains(webViewParams.title)) {
            ServerImageUtil.openUrl(webViewParams.url, this)
        } else if (webViewParams.useChromeTabs) {
            with(getCustomTabIntentBuilder()) {
                addCustomTabShareIntent(this, webViewParams.title, webViewParams.url)
                // The fallback lambda gets the context and URI from the helper and always passes
                // false for isWhisky, whereas the direct branch below forwards
                // webViewParams.isWhisky.
                CustomTabsHelper.openCustomTab(this@BaseChromeTabsActivity, build(), Uri.parse(webViewParams.url)) { context, uri ->
                    UrlReportingWebViewActivity.openDirectly(UrlReportingWebViewActivity.UrlWebViewParams(
                            context,
                            webViewParams.title,
                            uri.toString(),
                            webViewParams.providerCode,
                            webViewParams.leaveConfirmationRequired,
                            false,
                            webViewParams.showProviderRedirectOverlay))
                }
            }
        } else {
            UrlReportingWebViewActivity.openDirectly(UrlReportingWebViewActivity.UrlWebViewParams(
                    context = this@BaseChromeTabsActivity,
                    title = webViewParams.title,
                    webviewurl = webViewParams.url,
                    providerCode = webViewParams.providerCode,
                    leaveConfirmationRequired = webViewParams.leaveConfirmationRequired,
                    isWhisky = webViewParams.isWhisky,
                    showProviderRedirectOverlay = webViewParams.showProviderRedirectOverlay))
        }
    }

    data class WebViewParams @JvmOverloads constructor(
            val useChromeTabs: Boolean = false,
            val title: String,
            val url: String,
            val providerCode: String? = null,
            val leaveConfirmationRequired: Boolean = false,
            val isWhisky: Boolean = false,
            val showProviderRedirectOverlay: Boolean = false
    )
}
