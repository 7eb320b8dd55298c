/*
 * Describes one row of the server list, holding the site name, domain and selected flag for the
 * bound layout, and passes the clicked view to the action supplied by the creator.
 */
package com.pelratra.android.preferences.site

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class SiteListItem(
    private val siteClickAction: (View) -> Unit,
    val isSelected: Boolean,
    val siteName: CharSequence?,
    val siteDomain: CharSequence?
) : AdapterItem {

    // 38 is the data-binding variable id the item layout binds to
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.sites_admin_server_list_item, 38)

    fun onSiteClicked(view: View) = siteClickAction(view)
}
