/*
 * Chat list marker for the current trip. Its label is a fixed localized string, resolved once from
 * the context at construction, and it is shown with the trip indication layout it shares with
 * PastTripIndication.
 */
package com.pelratra.android.kayakhotels.chat.tripindication

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.kayakhotels.BR
import com.pelratra.android.kayakhotels.R

class CurrentTripIndication(context: Context) : LabeledItem, AdapterItem {

    override val label = context.getString(R.string.KAYAK_HOTELS_CHAT_CURRENT_TRIP_INDICATION)

    override fun getBindingGenerator() = BindingGenerator(R.layout.view_kayak_hotels_chat_trip_indication, BR.model)
}
