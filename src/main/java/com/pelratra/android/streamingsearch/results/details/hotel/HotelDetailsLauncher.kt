/*
 * Builds a single-hotel stays search and opens the hotel details screen for it. openHotelDetails
 * puts together a city-type location, a stay that starts today with the default length, default
 * room and guest counts, and the hotel id as the pinned result. It then adds activity info taken
 * from the calling screen and starts HotelResultDetailsActivity. The context passed in must be an
 * Activity.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.app.Activity
import android.content.Context
import com.pelratra.android.ads.HotelDetailsOpener
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import java.time.LocalDate

/** Hotel details app integration */
class HotelDetailsLauncher(private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor) :
    HotelDetailsOpener {

    override fun openHotelDetails(context: Context, hotelName: String, hotelId: String, cityId: String) {
        // The hotel name fills both display fields, while cityId serves as both location id and
        // city id of a city-type location. The hotel itself is the request's pinned result.
        val searchLocation =
            StaysSearchRequestLocation(
                displayName = hotelName,
                searchFormPrimary = hotelName,
                locationType = SearchLocationType.CITY,
                locationID = StaysSearchRequestLocationIDSimple(cityId),
                cityIdForBuzz = cityId
            )

        // The stay starts on today's date in the device's default time zone and ends
        // DEFAULT_STAY_LENGTH_DAYS later, converted to Long for plusDays.
        val dates = LocalDate.now().let { startDate ->
            val defaultEndDate = startDate.plusDays(HotelsDatesData.DEFAULT_STAY_LENGTH_DAYS.toLong())
            HotelsDatesData(startDate, defaultEndDate)
        }

        // No children are requested, so childAges stays empty to match the zero-child default.
        val ptcData = HotelsPTCData(
            roomCount = HotelsPTCData.DEFAULT_ROOM_COUNT,
            adultCount = HotelsPTCData.DEFAULT_ADULT_COUNT,
            childCount = HotelsPTCData.DEFAULT_CHILD_COUNT,
            childAges = emptyList(),
        )

        val request = UIStaysSearchRequest(
            dates = dates,
            location = searchLocation,
            ptc = ptcData,
            pinnedResultId = hotelId,
        )

        // The cast throws ClassCastException for any non-Activity context, such as the application
        // context. After it, context is smart-cast to Activity, so the next line starts the screen
        // from an Activity.
        val activityInfo = vestigoActivityInfoExtractor.extractActivityInfo(context as Activity)
        context.startActivity(HotelResultDetailsActivity.buildIntent(context, request, activityInfo))
    }
}
