/*
 * JSON body for createEntry and updateEntry, carrying an optional title, description and place
 * selection.
 */
package com.pelratra.android.guides.network.requests

import com.google.gson.annotations.SerializedName
import com.pelratra.android.guides.models.GuideCategoryCode

/**
 * Every field is nullable, and Gson's defaults omit null fields, so a request carries only the
 * fields that are set.
 */
data class UpdateEntryRequest(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("placeSelection") val placeParams: PlaceParams?
) {

    /**
     * Sent under the JSON key placeSelection rather than the property name, and all three of its
     * fields are required.
     */
    data class PlaceParams(
            @SerializedName("placeId") val placeId: String,
            @SerializedName("placeSource") val placeSource: String,
            @SerializedName("selectedPlaceType") val selectedPlaceType: GuideCategoryCode) {
        override fun toString(): String {
            return "PlaceParams(placeId=$placeId, placeSource=$placeSource, selectedPlaceType=$selectedPlaceType)"
        }
    }

    override fun toString(): String {
        return "GuideBookUpdateEntryRequest(title=$title, description=$description, placeParams=$placeParams)"
    }
}
