package com.pelratra.android.guides.ui.details

import com.pelratra.android.ads.HotelDetailsOpener
import com.pelratra.android.appbase.MapLaunchers
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.guides.ui.details.place.GuideDetailEvents
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [BaseFragment] extension to expose common functionality
 * relevant for anything inside of guide details.
 */
open class GuideDetailsBaseFragment : BaseFragment(), KoinComponent {

    /**
     * Resolved lazily through KoinComponent on first use.
     */
    private val hotelDetailsLauncher: HotelDetailsOpener by inject()

    /**
     * Sends the user to the hotel details page.
     */
    fun startHotelDetailsActivity(request: GuideDetailEvents.GuideStayEvent) {
        hotelDetailsLauncher.openHotelDetails(requireContext(), request.placeName, request.placeId, request.cityId)
    }

    /**
     * Open google maps depending on the event context.
     */
    fun startGoogleMaps(googleMapEvent: GuideDetailEvents.GoogleMapEvent?) {
        // A URI wins when present. Otherwise coordinates and address are passed, and either may be
        // null, including when the event itself is null.
        if (googleMapEvent?.uri != null) {
            MapLaunchers.launchMapApplication(context, googleMapEvent.uri)
        } else {
            // Converted to the core map LatLng type that MapLaunchers takes.
            MapLaunchers.launchMapApplication(context, googleMapEvent?.latLng?.let { LatLng(it.latitude, it.longitude) },
                    googleMapEvent?.address)
        }
    }
}
