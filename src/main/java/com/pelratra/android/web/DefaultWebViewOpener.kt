/*
 * Implements WebViewLauncher by starting WebViewActivity with the given title, URL and menu flag
 * from the caller's context.
 */
package com.pelratra.android.web

import android.content.Context
import com.pelratra.android.appbase.WebViewLauncher

class DefaultWebViewOpener : WebViewLauncher {
    override fun openWebView(context: Context, title: String?, url: String, showMenu: Boolean) {
        context.startActivity(WebViewActivity.getIntent(context, title, url, showMenu))
    }
}
