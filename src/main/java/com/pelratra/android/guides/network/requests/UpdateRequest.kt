/*
 * JSON body shared by createGuideBook, updateGuideBook and cloneGuideBook, holding a title, a
 * location given by type and ID, and a publishable flag.
 */
package com.pelratra.android.guides.network.requests

import com.google.gson.annotations.SerializedName
import com.pelratra.android.guides.models.GuideLocationType

/**
 * Kotlin callers that omit publishable send false, and title overrides the property declared by
 * TitledItem.
 */
data class UpdateRequest(
    @SerializedName("title") override val title: String,
    @SerializedName("location") val location: LocationParams,
    @SerializedName("publishable") val publishable: Boolean = false
) : TitledItem {

    data class LocationParams(
        @SerializedName("locationType") val locationType: GuideLocationType,
        @SerializedName("locationId") val locationId: String) {
        override fun toString(): String {
            return "LocationParams(locationType=$locationType, locationId=$locationId)"
        }
    }

    override fun toString(): String {
        return "GuideBookUpdateRequest(title=$title, location=$location, publishable=$publishable)"
    }
}
