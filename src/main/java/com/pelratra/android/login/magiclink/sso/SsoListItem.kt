package com.pelratra.android.login.magiclink.sso

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class SsoListItem(val text: String, private val clickCallback: () -> Unit) : AdapterItem {

    /**
     * Runs the callback this item was built with, once for each call.
     */
    fun onClick() {
        clickCallback()
    }

    // 86 is the binding variable id the layout receives this item under
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.sso_list_item, 86)
}
