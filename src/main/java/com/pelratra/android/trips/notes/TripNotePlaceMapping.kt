/*
 * Converts a place-search prediction into a TripNotePlace, using its main text as the name and its
 * secondary text as the address.
 */
package com.pelratra.android.trips.notes

import com.pelratra.android.placesearch.PlaceSearch
import com.pelratra.android.trips.models.details.TripNotePlace

internal fun PlaceSearch.Prediction.toNotePlace(uiId: Int) = TripNotePlace(
    id = id,
    name = getMainText(),
    address = getSecondaryText(),
    uiId = uiId.toString()
)

/**
 * Omits uiId, so TripNotePlace's own default applies.
 */
internal fun PlaceSearch.Prediction.toNotePlace() = TripNotePlace(
    id = id,
    name = getMainText(),
    address = getSecondaryText()
)
