package com.pelratra.android.streamingsearch.service.hotel

import com.pelratra.android.streamingsearch.model.hotel.HotelContact
import g.b.m.b.e_2
import l.a0.a
import l.a0.o

interface PropertyAlertApi {

    /**
     * The path carries the API version, so moving to another version means editing this string.
     */
    @o("/i/api/alerts/v1/subscribeUserToHotels")
    fun subscribeUserToHotels(@a propertyAlertSubscriptionRequest: HotelContact): e_2

}
