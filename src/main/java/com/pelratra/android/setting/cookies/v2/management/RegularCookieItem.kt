/*
 * List entry for one cookie, showing the name, value and expiration text read from the cookie when
 * the item is built. Both click listeners pass only the cookie name to the callbacks supplied by
 * the owner.
 */
package com.pelratra.android.setting.cookies.v2.management

import android.content.Context
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import okhttp3.Cookie

internal class RegularCookieItem(
    context: Context,
    cookie: Cookie,
    private val onCookieClicked: (String) -> Unit,
    private val onCookieDeleteClicked: (String) -> Unit,
) : AdapterItem {
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.settings_cookie_management_list_item_regular_cookie, 86)

    val cookieName = cookie.name

    val cookieValue = cookie.value

    /**
     * Missing expiration text gives the persistent-cookie label; otherwise the text is formatted
     * into the expires string.
     */
    val cookieExpiration = cookie.expirationText?.let { expiration ->
        context.getString(R.string.COOKIE_MANAGEMENT_EXPIRES, expiration)
    } ?: context.getString(R.string.COOKIE_MANAGEMENT_PERSISTENT_COOKIE)

    /**
     * Delete cookie click listener.
     */
    val onCookieDeleteClickListener = View.OnClickListener {
        onCookieDeleteClicked(cookieName)
    }

    /**
     * Cookie click listener.
     */
    val onCookieClickListener = View.OnClickListener {
        onCookieClicked(cookieName)
    }
}
