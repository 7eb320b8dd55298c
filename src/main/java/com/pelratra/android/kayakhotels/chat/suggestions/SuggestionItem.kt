/*
 * Contract for a labeled adapter item that reacts when it is tapped as a suggestion.
 */
package com.pelratra.android.kayakhotels.chat.suggestions

import com.pelratra.android.appbase.ui.adapter.AdapterItem

interface SuggestionItem : AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator

    val label: CharSequence

    fun onSuggestionClicked()
}
