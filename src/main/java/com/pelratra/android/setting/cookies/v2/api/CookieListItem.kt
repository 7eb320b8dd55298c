/*
 * Wraps one cookie as a list row: it copies the name, value and read-only flag for the row layout
 * to bind, and a click passes the cookie name to the callback given at construction.
 */
package com.pelratra.android.setting.cookies.v2.api

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

internal class CookieListItem(cookie: MetaDebugCookie, private val onCookieClicked: (cookieName: String) -> Unit) : AdapterItem {
    val cookieName = cookie.name
    val cookieValue = cookie.value
    val readOnlyVisible = cookie.isReadOnly

    val onCookieClickListener = View.OnClickListener { onCookieClicked(cookieName) }

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.settings_cookie_management_list_item_debug_meta_cookie, 86)
}
