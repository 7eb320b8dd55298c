/*
 * Groups suggestion items under one label so that a single adapter row can show all of them.
 */
package com.pelratra.android.kayakhotels.chat.suggestions

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.kayakhotels.BR
import com.pelratra.android.kayakhotels.R

class SuggestionList(
    override val label: CharSequence,
    override val suggestions: List<SuggestionItem>
) :
    SuggestionGroup {

    /**
     * Uses the plural suggestion layout, unlike SingleSuggestion, with the item bound as the model
     * variable; taps are handled by each contained item.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        BindingGenerator(
            R.layout.view_kayak_hotels_chat_suggestion_messages,
            BR.model
        )
}
