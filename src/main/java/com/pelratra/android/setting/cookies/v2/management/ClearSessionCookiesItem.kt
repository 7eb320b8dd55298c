/*
 * Adapter list entry for the clear-session-cookies option: it binds its own layout and passes each
 * click on the option to the callback supplied by whoever builds the list.
 */
package com.pelratra.android.setting.cookies.v2.management

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

internal class ClearSessionCookiesItem(private val onOptionClicked: () -> Unit) : AdapterItem {
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.settings_cookie_management_list_item_clear_session_cookies, 86)

    /**
     * Click listener for the clear session cookies option.
     */
    val onOptionClickListener = View.OnClickListener {
        onOptionClicked()
    }
}
