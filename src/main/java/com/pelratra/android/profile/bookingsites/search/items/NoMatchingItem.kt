/*
 * Placeholder row, shown alone in the search list when text is entered but no site name starts
 * with it.
 */
package com.pelratra.android.profile.bookingsites.search.items

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class NoMatchingItem : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
        R.layout.no_matching_adapter_item,
        86
    )
}
