/*
 * Retrofit interface with one POST call that sends a HotelContact as the request body. The
 * returned Completable reports only success or failure, with no response data.
 */
package com.pelratra.android.streamingsearch.service.hotel

import com.pelratra.android.streamingsearch.model.hotel.HotelContact
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface PropertyAlertApi {

    @POST("/i/api/alerts/v1/subscribeUserToHotels")
    fun subscribeUserToHotels(@Body propertyAlertSubscriptionRequest: HotelContact): Completable

}
