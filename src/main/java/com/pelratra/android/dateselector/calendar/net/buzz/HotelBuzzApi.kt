/*
 * Retrofit endpoint for hotel buzz calendar data, with the city id as the last path segment, for
 * example /api/search/buzzCalendar/hotels/123.
 */
package com.pelratra.android.dateselector.calendar.net.buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface HotelBuzzApi {
    @GET("/api/search/buzzCalendar/hotels/{cityID}")
    fun getHotelsBuzzData(
        @Path("cityID") cityId: String
    ): Single<BuzzResponse>
}
