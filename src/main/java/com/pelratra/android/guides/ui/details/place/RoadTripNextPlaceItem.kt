/*
 * Adapter row showing the distance and travel time from one road-trip place to the next. Both the
 * duration text and the visibility flag are computed once, at construction, from the constructor
 * arguments. The duration text comes from localized strings that Koin injects.
 */
package com.pelratra.android.guides.ui.details.place

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.models.Guide
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class RoadTripNextPlaceItem(item: Guide, val distanceToNextPlace: String? = null, durationToNextPlaceInSeconds: Long? = null, numberOfPlaces: Int = 0) :
        DetailRow<Guide>(item), KoinComponent, AdapterItem {

    override val id: String get() = ""

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(GuideResources.layout.road_trip_next_place_distance, GuideBindingIds.model)

    /**
     * Must be declared before the duration property, whose initializer reads it during
     * construction. Koin resolves it lazily on first access.
     */
    val i18NUtils: LocalizedStrings by inject()

    // Formatted as whole hours plus the remaining minutes
    val durationToNextPlaceFormatted = durationToNextPlaceInSeconds?.let { durationToNextPlaceInSeconds ->
        val durationHours = TimeUnit.SECONDS.toHours(durationToNextPlaceInSeconds)
        // Minutes left over after the whole hours. For example, 5400 seconds gives 1 hour and 90 -
        // 60 = 30 minutes.
        val remainingMinutes = TimeUnit.SECONDS.toMinutes(durationToNextPlaceInSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(durationToNextPlaceInSeconds))
        i18NUtils.getString(GuideResources.string.ROAD_TRIP_PLACE_DURATION, durationHours, remainingMinutes)
    }

    /**
     * Visible only with a positive duration, more than one place, and a non-empty distance. A null
     * duration also leaves the formatted text null.
     */
    val nextPlaceVisible = (durationToNextPlaceInSeconds != null
            && durationToNextPlaceInSeconds > 0L
            && numberOfPlaces > 1
            && !distanceToNextPlace.isNullOrEmpty())
}
