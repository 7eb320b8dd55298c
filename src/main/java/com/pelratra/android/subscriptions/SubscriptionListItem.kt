/*
 * Joins the adapter item and diff item contracts, so one subscription list entry both supplies its
 * binding and can be compared when the list is diffed.
 */
package com.pelratra.android.subscriptions

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.common.uicomponents.diff.ListDiffCallback.DiffItem
interface SubscriptionListItem : AdapterItem, DiffItem {
    override fun isItemTheSame(item: DiffItem?): Boolean

    override fun isContentTheSame(item: DiffItem?): Boolean

    override fun getBindingGenerator(): AdapterItem.BindingGenerator
}
