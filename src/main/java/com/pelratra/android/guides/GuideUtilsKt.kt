/*
 * Shared helpers for guides. They convert geo points to LatLng and map GuideCategory,
 * GuideCategoryCode and GuidePlaceType to one another by name. They also look up sections and
 * entries inside a Guide and set up a non-interactive map preview with a single marker. @JvmName
 * fixes the Java-facing class name as GuideUtilsKt.
 */
@file:JvmName("GuideUtilsKt")

package com.pelratra.android.guides

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.pelratra.android.appbase.binding2.executeWhenLaidOut
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.MapUtils
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideBookEntry
import com.pelratra.android.guides.models.GuideCategory
import com.pelratra.android.guides.models.GuideCategoryCode
import com.pelratra.android.guides.models.GuidesGeoPoint
import com.pelratra.android.placesearch.PlaceSearch

private const val MAP_ZOOM_LEVEL = 16f
private const val MARKER_ANCHOR_X = 0.5f
private const val MARKER_ANCHOR_Y = 1f

internal fun GuidesGeoPoint.toLatLng() = LatLng(lat, lon)

internal fun PlaceSearch.GeoPoint.toLatLng() = LatLng(lat, lon)

/**
 * All three mappers convert by constant name. For example, GuideCategoryCode.CAFE becomes
 * GuidePlaceType.CAFE only because both are named CAFE. A name missing on the target side is
 * reported and becomes OTHER.
 */
internal fun GuideCategory.toViewType(): GuidePlaceType = try {
    GuidePlaceType.valueOf(name)
} catch (e: IllegalArgumentException) {
    KayakLogger.crashlytics(e)
    GuidePlaceType.OTHER
}

internal fun GuidePlaceType.toApiType(): GuideCategoryCode = try {
    GuideCategoryCode.valueOf(name)
} catch (e: IllegalArgumentException) {
    KayakLogger.crashlytics(e)
    GuideCategoryCode.OTHER
}

internal fun GuideCategoryCode.toViewType(): GuidePlaceType = try {
    GuidePlaceType.valueOf(name)
} catch (e: IllegalArgumentException) {
    KayakLogger.crashlytics(e)
    GuidePlaceType.OTHER
}

/**
 * Returns false for null or empty sections, and the !! is reached only after that check has
 * passed.
 */
internal fun Guide.hasSection(sectionId: String) = !sections.isNullOrEmpty() && sections!!.any { it.id == sectionId }

/**
 * Null sections, null entry lists and null entries are all skipped, so a partly filled guide
 * returns false instead of throwing.
 */
internal fun Guide.hasEntry(entryId: String): Boolean {
    sections?.forEach {
        it.entries?.forEach {
            if (it?.id == entryId) return true
        }
    }
    return false
}

/**
 * A null sections or entries list throws NullPointerException, and an unknown id throws
 * IllegalArgumentException, which calling hasEntry first can rule out.
 */
internal fun Guide.findEntry(entryId: String): GuideBookEntry {
    sections!!.forEach {
        it.entries!!.forEach {
            if (it?.id == entryId) return it!!
        }
    }
    throw IllegalArgumentException("Can't find entry $entryId in guidebook $guideKey")
}

/**
 * Does nothing when markerParams is null. Otherwise, first is a vector drawable resource used for
 * the marker icon, and second is its position.
 */
internal fun initMap(mapView: MapView, markerParams: Pair<Int, LatLng>?) {
    markerParams?.let {
        mapView.getMapAsync { googleMap ->
            mapView.executeWhenLaidOut {
                googleMap.uiSettings.setAllGesturesEnabled(false)
                // Top padding of gap_large moves the camera's center down, which leaves room above
                // the point for the pin. The pin's bottom-center (anchor 0.5, 1) sits on the
                // position.
                googleMap.setPadding(0, mapView.context.resources.getDimensionPixelSize(R.dimen.gap_large), 0, 0)
                val icon = MapUtils.vectorToBitmap(mapView.context, it.first)

                val cameraPosition = LatLng(it.second.latitude, it.second.longitude)
                val marker = MarkerOptions()
                        .icon(icon)
                        .position(cameraPosition)
                        .anchor(MARKER_ANCHOR_X, MARKER_ANCHOR_Y)
                googleMap.addMarker(marker)
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(cameraPosition, MAP_ZOOM_LEVEL)
                googleMap.moveCamera(cameraUpdate)
            }
        }
    }
}
