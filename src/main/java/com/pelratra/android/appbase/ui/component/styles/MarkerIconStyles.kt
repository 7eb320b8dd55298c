/*
 * Loads the marker, cluster and current-location icon settings from the theme's
 * MarkerIconStyleable attributes into a Resources snapshot, computed once during construction. Pin
 * and drawable ids default to -1 and the cluster size defaults to 0 when an attribute is absent.
 */
package com.pelratra.android.appbase.ui.component.styles

import android.content.Context
import com.pelratra.android.appbase.AppResources

public class MarkerIconStyles(
    context: Context?,
) {

    /**
     * clusterWidthHeightPx comes from getDimensionPixelSize, so a dimension attribute is converted
     * to a whole number of pixels.
     */
    public data class Resources(
        val selectedPinResId: Int,
        val unselectedPinResId: Int,
        val isUnselectedPinResIdRaster: Boolean,
        val disabledPinResId: Int,
        val clusterResId: Int,
        val currentLocationResId: Int,
        val isCurrentLocationResIdRaster: Boolean,
        val clusterWidthHeightPx: Int,
        val secretDealPinResId: Int,
    )

    public val resources: Resources = initStyledResources(context)

    private fun initStyledResources(context: Context?): Resources {
        val theme = context?.theme
        /**
         * If the context or its theme is null, this block is skipped and the fallback sets both
         * raster flags to true, whereas a theme that lacks those attributes yields false.
         */
        theme?.obtainStyledAttributes(AppResources.Styleable.MarkerIconStyleable)?.run {
            val styledResources = Resources(
                selectedPinResId = getResourceId(AppResources.Styleable.MarkerIconStyleable_selectedMapPinRes, -1),
                unselectedPinResId = getResourceId(AppResources.Styleable.MarkerIconStyleable_unselectedMapPinRes, -1),
                isUnselectedPinResIdRaster = getBoolean(AppResources.Styleable.MarkerIconStyleable_unselectedMapPinRaster, false),
                disabledPinResId = getResourceId(AppResources.Styleable.MarkerIconStyleable_disabledMapPinRes, -1),
                clusterResId = getResourceId(AppResources.Styleable.MarkerIconStyleable_clusterMapRes, -1),
                currentLocationResId = getResourceId(AppResources.Styleable.MarkerIconStyleable_currentLocationDrawableRes, -1),
                isCurrentLocationResIdRaster = getBoolean(AppResources.Styleable.MarkerIconStyleable_currentLocationDrawableRaster, false),
                clusterWidthHeightPx = getDimensionPixelSize(AppResources.Styleable.MarkerIconStyleable_clusterMapWidthHeight, 0),
                secretDealPinResId = getResourceId(AppResources.Styleable.MarkerIconStyleable_secretDealMapPinRes, -1)
            )
            // Recycling returns the array to the framework's pool, so it must come after the
            // constructor above has read every attribute.
            recycle()
            return styledResources
        } ?: return Resources(-1, -1, true, -1, -1, -1, true, 0, -1)
    }
}
