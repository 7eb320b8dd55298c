/*
 * A toggle row that expands or collapses the alert list: its label reflects the current showAll
 * state, and a click reports that state back to the caller.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class ViewMoreLessItem(context: Context, private val showAll: Boolean, private val clickAction: (Boolean) -> Unit) : AdapterItem {
    val label: String = if (showAll) context.getString(R.string.PRICE_ALERTS_VIEW_LESS) else context.getString(R.string.PRICE_ALERTS_VIEW_ALL)

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 38 is the data binding variable id
        return AdapterItem.BindingGenerator(R.layout.pricealert_listitem_more_less, 38);
    }

    fun onClicked() {
        // Reports the current state, not the next one; the callback decides what to switch to.
        return clickAction(showAll);
    }
}
