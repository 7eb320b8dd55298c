/*
 * Resolves the drawable resource IDs and cluster size used by car map markers from the theme of
 * the given context, once, at construction. The init block calls initCarsReduxStyledResources,
 * which reads CarsReduxMarkerIconStyleable and packs the values into a CarsReduxResources exposed
 * through carsReduxResources. A null context, or a null styled-attribute array, produces an
 * instance with every field -1. Callers must therefore treat -1 as "not set" for both the IDs and
 * the pixel size.
 */
package com.pelratra.android.appbase.ui.component.styles

import android.content.Context
import com.pelratra.android.appbase.R

class CarsReduxMarkerResources(context: Context?) {

    /**
     * Every field is an Int and the instance is built positionally, so reordering these parameters
     * would silently swap resource IDs instead of failing to compile.
     */
    data class CarsReduxResources(
            val regularMapPinResId: Int,
            val regularVisitedMapPinResId: Int,
            val cheapestMapPinResId: Int,
            val cheapestVisitedMapPinResId: Int,
            val selectedMapPinResId: Int,
            val clusterRegularResId: Int,
            val clusterCheapestResId: Int,
            val regularAirportMapPinResId: Int,
            val regularVisitedAirportMapPinResId: Int,
            val cheapestAirportMapPinResId: Int,
            val cheapestVisitedMapAirportPinResId: Int,
            val selectedAirportMapPinResId: Int,
            val currentLocationResId: Int,
            val clusterWidthHeightPx: Int,
            val addressLandmarkPinResId: Int
    )

    /**
     * Assigned exactly once in init and never changed afterwards.
     */
    val carsReduxResources: CarsReduxResources

    init {
        carsReduxResources = initCarsReduxStyledResources(context)
    }

    private fun initCarsReduxStyledResources(context: Context?): CarsReduxResources {
        val theme = context?.theme
        // With no style resource given, the attributes are looked up in the theme itself.
        val styledAttributes = theme?.obtainStyledAttributes(R.styleable.CarsReduxMarkerIconStyleable)
        val resources: CarsReduxResources? =
                if (styledAttributes != null) {
                    // Arguments are matched to fields by position, so this order must follow the
                    // data class declaration. The cluster size comes from getDimensionPixelSize,
                    // so a dimension of 40dp on a density of 2.0 yields 80.
                    val carsReduxResources = CarsReduxResources(
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_regularMapPinRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_regularVisitedMapPinRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_cheapestMapPinRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_cheapestVisitedMapPinRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_selectedMapPinRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_clusterRegularMapRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_clusterCheapestMapRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_regularAirportMapPinRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_regularVisitedAirportMapPinRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_cheapestAirportMapPinRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_cheapestVisitedAirportMapPinRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_selectedAirportMapPinRes, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_currentLocationDrawableRes, -1),
                            styledAttributes.getDimensionPixelSize(R.styleable.CarsReduxMarkerIconStyleable_cr_clusterMapWidthHeight, -1),
                            styledAttributes.getResourceId(R.styleable.CarsReduxMarkerIconStyleable_cr_addressLandmarkPinRes, -1)
                    )
                    // Recycled only after the last read, since the values cannot be read from a
                    // recycled TypedArray.
                    styledAttributes.recycle()
                    carsReduxResources
                } else {
                    null
                }

        // Fifteen -1 values, one for each field, including the cluster pixel size.
        return resources ?: CarsReduxResources(
                -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1)
    }
}
