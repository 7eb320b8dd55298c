/*
 * Sorts hotel pins into groups after a refresh; the pins now shown are the unchanged, updated and
 * added ones, merged without duplicates, and removed pins are left out.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.pins

internal class PinChanges(unchangedPins: Set<HotelPin> = setOf(), updatedPins: Set<HotelPin> = setOf(), addedPins: Set<HotelPin> = setOf(), removedPins: Set<HotelPin> = setOf()) {
    val unchangedAndUpdatedPins: Set<HotelPin> = HashSet<HotelPin>().apply {
        addAll(unchangedPins)
        addAll(updatedPins)
    }
    val updatedPins = updatedPins
    val addedPins = addedPins
    val removedPins = removedPins
    val currentPins: Set<HotelPin> = HashSet<HotelPin>().apply {
        addAll(unchangedAndUpdatedPins)
        addAll(addedPins)
    }
    /**
     * Unchanged pins alone never count as a change.
     */
    val changed = updatedPins.isNotEmpty() || addedPins.isNotEmpty() || removedPins.isNotEmpty()
}
