/*
 * A single tappable chat suggestion. It shows its label in the single suggestion layout bound as
 * the model variable, and a tap passes its separate message, not the label, to the supplied
 * action.
 */
package com.pelratra.android.kayakhotels.chat.suggestions

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.kayakhotels.BR
import com.pelratra.android.kayakhotels.R

class SingleSuggestion(
    override val label: CharSequence,
    private val message: CharSequence,
    private val suggestionClickAction: (CharSequence) -> Unit
) :
    SuggestionItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        BindingGenerator(R.layout.view_kayak_hotels_chat_suggestion_message, BR.model)

    override fun onSuggestionClicked() {
        suggestionClickAction(message)
    }
}
