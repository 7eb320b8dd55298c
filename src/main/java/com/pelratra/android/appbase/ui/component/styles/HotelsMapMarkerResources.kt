/*
 * Reads hotel map marker drawables and the cluster size from the theme attributes in
 * HotelsMapRenovationMarkerIconStyleable, once in init, into read-only properties. A null context,
 * including the default constructor argument, takes the fallback branch. That branch sets every
 * resource ID to -1 and the cluster size to 0.
 */
package com.pelratra.android.appbase.ui.component.styles

import android.content.Context
import com.pelratra.android.appbase.R

/**
 * @property selectedPinResId Selected map pin hotels
 * @property unselectedPinResId Unselected map pin hotels
 * @property visitedPinResId Visited Hotel
 * @property secretDealPinResId Secret deal map pin hotels
 * @property clusterResId Cluster map pin icon
 * @property currentLocationResId Current location icon
 * @property hiddenFlagResId Hidden icon
 * @property clusterWidthHeightPx Cluster drawable width/ height
 */
class HotelsMapMarkerResources(context: Context? = null) {

    val selectedPinResId: Int
    val unselectedPinResId: Int
    val visitedPinResId: Int
    val secretDealPinResId: Int
    val clusterResId: Int
    val currentLocationResId: Int
    val hiddenFlagResId: Int
    val clusterWidthHeightPx: Int

    /**
     * Each val must be assigned on both branches, so adding a property means adding it to both the
     * typed-array branch and the fallback.
     */
    init {
        val theme = context?.theme
        val typedArray = theme?.obtainStyledAttributes(R.styleable.HotelsMapRenovationMarkerIconStyleable)
        if (typedArray != null) {
            selectedPinResId =
                    typedArray.getResourceId(R.styleable.HotelsMapRenovationMarkerIconStyleable_hr_selectedMapPinRes, -1)
            unselectedPinResId =
                    typedArray.getResourceId(R.styleable.HotelsMapRenovationMarkerIconStyleable_hr_unselectedMapPinRes, -1)
            visitedPinResId =
                    typedArray.getResourceId(R.styleable.HotelsMapRenovationMarkerIconStyleable_hr_visitedMapPinRes, -1)
            secretDealPinResId =
                    typedArray.getResourceId(R.styleable.HotelsMapRenovationMarkerIconStyleable_hr_secretDealMapPinRes, -1)
            clusterResId = typedArray.getResourceId(R.styleable.HotelsMapRenovationMarkerIconStyleable_hr_clusterMapRes, -1)
            currentLocationResId =
                    typedArray.getResourceId(R.styleable.HotelsMapRenovationMarkerIconStyleable_hr_currentLocationDrawableRes, -1)
            hiddenFlagResId = typedArray.getResourceId(R.styleable.HotelsMapRenovationMarkerIconStyleable_hr_hiddenFlagRes, -1)
            // A missing size defaults to 0 pixels rather than -1, unlike the resource IDs.
            clusterWidthHeightPx =
                    typedArray.getDimensionPixelSize(R.styleable.HotelsMapRenovationMarkerIconStyleable_hr_clusterMapWidthHeight, 0)
            // Recycled after the last read.
            typedArray.recycle()
        } else {
            // The fallback values match the defaults the typed-array branch uses for missing
            // attributes, so callers see the same "not set" values either way.
            selectedPinResId = -1
            unselectedPinResId = -1
            visitedPinResId = -1
            secretDealPinResId = -1
            clusterResId = -1
            currentLocationResId = -1
            hiddenFlagResId = -1
            clusterWidthHeightPx = 0
        }
    }
}
