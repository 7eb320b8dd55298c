/*
 * Opens a URL in a web view with an optional title and menu.
 */
package com.pelratra.android.appbase

import android.content.Context

interface WebViewLauncher {
    fun openWebView(context: Context, title: String?, url: String, showMenu: Boolean)
}
