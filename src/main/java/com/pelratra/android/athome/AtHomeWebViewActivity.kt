package com.pelratra.android.athome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.appbase.tracking.AtHomeReferrer
import com.pelratra.android.appbase.tracking.ReferrerTracker
import com.pelratra.android.appbase.ui.component.NavigationItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.web.WebViewActivity
import org.koin.android.ext.android.inject

/**
 * The At Home page of the brand's site in a web view, opened from the drawer, the profile or a
 * link. On a fresh start it reports where it was opened from.
 */
class AtHomeWebViewActivity : WebViewActivity() {

    private val referrerTracker: ReferrerTracker by inject()
    private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor by inject()

    override fun getNavigationDrawerVertical(): NavigationItem = NavigationItem.AT_HOME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intents built without getAtHomeIntent carry no referrer and are not reported.
        val referrer = intent.getSerializableExtra(EXTRA_REFERRER) as AtHomeReferrer?
        if (savedInstanceState == null && referrer != null) {
            referrerTracker.trackReferrerView(vestigoActivityInfoExtractor.extractActivityInfo(this), referrer)
        }
    }

    companion object {

        private const val EXTRA_REFERRER = "AtHomeWebViewActivity.EXTRA_REFERRER"

        /**
         * The path of the At Home page on the selected server; links to it arrive with the same
         * path.
         */
        private const val AT_HOME_PATH = "/at-home"

        /**
         * Opens [url], or the At Home page of the selected server when [url] is null.
         */
        @JvmStatic
        fun getAtHomeIntent(context: Context, url: String?, referrer: AtHomeReferrer): Intent {
            val title = context.getString(R.string.AT_HOME_MAIN_TITLE, context.getString(R.string.BRAND_NAME))
            return getIntent(context, title, url ?: AppSettings.getKayakUrl(AT_HOME_PATH), true, cls = AtHomeWebViewActivity::class.java)
                .putExtra(EXTRA_REFERRER, referrer)
        }
    }
}
