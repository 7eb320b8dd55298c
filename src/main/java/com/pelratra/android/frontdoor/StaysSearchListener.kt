package com.pelratra.android.frontdoor

import com.pelratra.android.serverproperties.StaysPropertyType
import com.pelratra.android.streamingsearch.params.RoomsGuestsDelegate

/**
 * Used when a user updates guests or property types
 */
internal interface StaysSearchListener {
    /**
     * This is not a fun interface. Implementers must handle both guest and property-type updates.
     */
    fun onGuestsUpdated(roomsGuestsDelegate: RoomsGuestsDelegate)
    fun onPropertyTypesUpdated(propertyTypes: List<StaysPropertyType>)
}
