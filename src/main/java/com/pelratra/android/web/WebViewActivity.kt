/*
 * Hosts one web page whose URL, title and display flags come from intent extras under private keys
 * written by getIntent. onCreate reads those extras, then either restores or loads the WebView,
 * and adds it to a holder that can also stack popup WebViews. Back and Up navigation first unwind
 * web history and popups. After that they fall back to the search form when this activity is the
 * root of its task.
 */
package com.pelratra.android.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper

/**
 * An Activity that shows its content as a WebView.
 *
 * Easy to use with the static method <pre>getIntent()<pre/>
 */
open class WebViewActivity : BaseWebViewActivity() {

    /**
     * The !! means reading this throws if the title extra is missing.
     */
    override val providerName: String
        get() = intent.getStringExtra(WEB_INTENT_TITLE)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The URL extra is required, and the !! throws when it is absent.
        intent.getStringExtra(WEB_INTENT_URL)!!.also {
            webviewurl = reformatUrlIfNeeded(it)
        }
        // When these extras are absent, the defaults are: menu shown, popups used rather than
        // redirects, and no provider redirect overlay.
        showMenu = intent.getBooleanExtra(WEB_INTENT_SHOWMENU, true)
        useRedirectNotPopups = intent.getBooleanExtra(WEB_INTENT_REDIRECT_NOT_POPUP, false)
        showProviderRedirectOverlay = intent.getBooleanExtra(WEB_INTENT_SHOW_PROVIDER_REDIRECT_OVERLAY, false)
        supportActionBar?.title = intent.getStringExtra(WEB_INTENT_TITLE)

        when {
            // After recreation the saved WebView state is restored instead of loading the URL from
            // scratch.
            savedInstanceState != null -> {
                // Restore the state of the WebView
                providerWebView.restoreState(savedInstanceState)
                resumeReloadIfNecessary()
            }

            else -> {
                providerWebView.loadUrl(webviewurl)
            }
        }

        showProviderRedirectOverlay()

        // Actually add the WebView! Also, we add it to a holder so we can support popups.
        providerWebViewHolder.addView(providerWebView)
    }

    /**
     * Back presses step through, in order: the topmost WebView's history, popup WebViews beyond
     * the first child, the search form if this is the task root, and otherwise finishing. Other
     * keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var consumed = true

        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            topMostWebView?.also {
                if (it.canGoBack()) {
                    it.goBack()
                    return true
                }
            }

            when {
                providerWebViewHolder.childCount > 1 -> removeTopMostWebView()
                isTaskRoot -> startActivity(frontDoorIntent)
                else -> finish()
            }
        } else {
            consumed = super.onKeyDown(keyCode, event)
        }

        return consumed
    }

    /**
     * Returns null, so no URL is turned into a redirect intent here.
     */
    override fun getRedirectIntent(url: String?): Intent? {
        return null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home && isTaskRoot) {
            startActivity(frontDoorIntent)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Creates the intent for the minimal search form.
     *
     * @return new Frontdoor elegantly free of any extras
     */
    private val frontDoorIntent: Intent
        get() {
            // CLEAR_TASK combined with NEW_TASK replaces the whole current task with a fresh
            // search form.
            val intent = Intent(applicationContext, SearchFormIntentHelper.searchFormActivityClass)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }

    companion object {

        private const val WEB_INTENT_TITLE = "title"
        private const val WEB_INTENT_URL = "url"
        private const val WEB_INTENT_SHOWMENU = "showMenu"
        private const val WEB_INTENT_REDIRECT_NOT_POPUP = "redirectInsteadOfPopups"
        private const val WEB_INTENT_SHOW_PROVIDER_REDIRECT_OVERLAY = "showProviderRedirectOverlay"

        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context, title: String?, url: String, showMenu: Boolean,
            redirectInsteadOfPopups: Boolean = false,
            showProviderRedirectOverlay: Boolean = false,
            cls: Class<*> = WebViewActivity::class.java
        ): Intent {
            // With JvmOverloads, Java callers get overloads that omit the trailing defaulted
            // arguments. Subclasses pass cls to reuse these same extras.
            return Intent(context, cls).apply {
                putExtra(WEB_INTENT_URL, url)
                putExtra(WEB_INTENT_TITLE, title)
                putExtra(WEB_INTENT_SHOWMENU, showMenu)
                putExtra(WEB_INTENT_REDIRECT_NOT_POPUP, redirectInsteadOfPopups)
                putExtra(WEB_INTENT_SHOW_PROVIDER_REDIRECT_OVERLAY, showProviderRedirectOverlay)
            }
        }
    }
}
