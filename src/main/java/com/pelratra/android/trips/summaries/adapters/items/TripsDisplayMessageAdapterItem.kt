/*
 * Holds an optional header, text, button label and link for a message row. Every instance reports
 * the same fixed item id.
 */
package com.pelratra.android.trips.summaries.adapters.items

data class TripsDisplayMessageAdapterItem(
    val header: String? = null,
    val text: String? = null,
    val buttonText: String? = null,
    val link: String? = null
) : AbstractTripsItem() {
    companion object {
        private const val ID = "TripsDisplayMessageAdapterItem.ID"
    }

    override fun getItemId(): String = ID
}
