/*
 * Contract for an adapter item that holds a labeled list of suggestion items, such as
 * SuggestionList.
 */
package com.pelratra.android.kayakhotels.chat.suggestions

import com.pelratra.android.appbase.ui.adapter.AdapterItem

interface SuggestionGroup : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator

    val label: CharSequence

    val suggestions: List<SuggestionItem>
}
