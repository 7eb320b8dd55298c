/*
 * Runs a sign-in step in a Custom Tab and closes itself once the user comes back. A flag, saved
 * across recreation, makes onResume open the tab only once; the next onResume, after the tab is
 * left, cancels and finishes. The Custom Tabs service is bound from onStart to onStop, and
 * subclasses supply the redirect path and the action taken when the tab cannot be opened.
 */
package com.pelratra.android.web

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.connectivity.SessionCookieManager
import com.pelratra.android.preferences.AppSettings

abstract class BaseCustomTabAuthActivity : BaseDrawerActivity() {
    companion object {
        private val UI_MODE_PROBLEMATIC_API_VERSIONS = 21..25
        private const val SESSION_QUERY_PARAM = "_sid_"
        private const val KEY_CUSTOM_TAB_STARTING = "AuthChromeTabsActivity.KEY_CUSTOM_TAB_STARTING"
    }

    abstract val fallbackAction: () -> Unit
    abstract val redirectUrl: String

    private val helper = CustomTabsHelper()
    private var customTabStarting: Boolean = true

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On these API levels the override is skipped while the UI mode matches the application's
        val canIgnore = Build.VERSION.SDK_INT in UI_MODE_PROBLEMATIC_API_VERSIONS && resources.configuration.uiMode == applicationContext.resources.configuration.uiMode
        if (!canIgnore) {
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }

    /**
     * Any result from a launched activity is passed on unchanged as this activity's result, and
     * the activity then finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.setResult(resultCode, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True on a fresh start; after recreation the saved value is used, so a tab that was
        // already opened is not opened again.
        customTabStarting = savedInstanceState == null || savedInstanceState.getBoolean(KEY_CUSTOM_TAB_STARTING, true)
    }

    override fun onResume() {
        super.onResume()

        // Trace: on a fresh start the tab opens and the flag is cleared; when the user returns,
        // onResume sees false, sets RESULT_CANCELED and finishes.
        if (customTabStarting) {
            customTabStarting = false

            val intent = CustomTabsIntent.Builder(helper.session).setShowTitle(true).build()
            val url = Uri.parse(AppSettings.getKayakUrl(redirectUrl)).buildUpon()
            // The current session ID from SessionCookieManager is added to the redirect URL as a
            // query parameter.
            url.appendQueryParameter(SESSION_QUERY_PARAM, SessionCookieManager.getInstance().sessionId)
            // Both callback arguments are ignored; whenever the helper invokes the callback,
            // fallbackAction runs.
            CustomTabsHelper.openCustomTab(this, intent, url.build()) { _, _ ->
                fallbackAction()
            }
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_CUSTOM_TAB_STARTING, customTabStarting)
    }

    override fun onStart() {
        super.onStart()
        helper.bindCustomTabsService(this)
    }

    override fun onStop() {
        helper.unbindCustomTabsService(this)
        super.onStop()
    }
}
