/*
 * Adapter list row that carries only a section title, bound through the
 * social_connections_header_item layout; SocialConnectionsViewModel places one above each
 * non-empty group.
 */
package com.pelratra.android.preferences.social

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class SocialConnectionHeaderItem(private val title: String) : AdapterItem {

    fun getTitle() = title

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 86: data binding variable id of the item
        return AdapterItem.BindingGenerator(R.layout.social_connections_header_item, 86)
    }
}
