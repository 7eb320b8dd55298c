/*
 * Wraps a list of general display messages as a single row. Every instance reports the same fixed
 * item id, whatever the list holds.
 */
package com.pelratra.android.trips.summaries.adapters.items

import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage

data class TripsDisplayMessageListAdapterItem(
    val messages: List<TripsGeneralDisplayMessage>
) : AbstractTripsItem() {
    companion object {
        private const val ID = "TripsDisplayMessageListAdapterItem.ID"
    }

    override fun getItemId(): String = ID
}
