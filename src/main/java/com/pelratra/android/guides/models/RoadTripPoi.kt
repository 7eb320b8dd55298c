/*
 * Holds a point of interest read through Gson field names and turns it into a GuideDetailPlaceItem
 * for the detail UI, mapping the first location type to a view type and the first photo to the
 * image fields.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.toViewType
import com.pelratra.android.guides.ui.details.models.GuideDetailPlaceItem

data class RoadTripPoi(
    @SerializedName("localizedName") val localizedName: String,
    @SerializedName("placeId") val placeId: String,
    @SerializedName("placeSource") val placeSource: GuidePlaceProvider,
    @SerializedName("irisPoint") val guidesGeoPoint: IrisGuidesGeoPoint,
    @SerializedName("locationTypes") val locationTypes: List<GuideCategory>,
    @SerializedName("photos") val photos: List<GuideImage>,
    @SerializedName("clickoutUrl") val clickOutUrl: String,
) {
    /**
     * Uses plain let rather than ?.let, so an item is built even when locationTypes is empty or
     * toViewType yields null; placeType is then null, and the icon, pins and label fall back to
     * the generic other resources.
     */
    fun toPlaceItem() = locationTypes.firstOrNull()?.toViewType().let { placeType ->
        GuideDetailPlaceItem(
            id = placeId,
            itineraryItemKey = "",
            lat = guidesGeoPoint.lat,
            lng = guidesGeoPoint.lng,
            description = "",
            name = localizedName,
            icon = placeType?.icon ?: GuideResources.Drawables.ic_guides_other,
            pin = placeType?.pin ?: GuideResources.Drawables.pin_guides_other,
            pinSelected = placeType?.pinSelected ?: GuideResources.Drawables.pin_selected_guides_other,
            placeTypeLabel = placeType?.label ?: GuideResources.Strings.GUIDE_PLACE_OTHER,
            imageUrl = photos.firstOrNull()?.url,
            imageAuthor = photos.firstOrNull()?.attributions?.firstOrNull(),
            placeType = placeType,
            placeSource = placeSource,
        )
    }

    /**
     * Both fields are nullable, so imageUrl and imageAuthor become null when the list is empty or
     * the first photo lacks them.
     */
    data class GuideImage(
        @SerializedName("photoUrl") var url: String?,
        @SerializedName("htmlPhotoAttributions") var attributions: List<String>?
    )
}
