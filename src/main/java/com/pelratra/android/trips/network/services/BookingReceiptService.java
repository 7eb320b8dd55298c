/*
 * Retrofit service that downloads the booking receipt for an event ID as a raw response body.
 */
package com.pelratra.android.trips.network.services;

import io.reactivex.rxjava3.core.Maybe;

import retrofit2.http.Query;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;

public interface BookingReceiptService {

    @retrofit2.http.GET("/a/api/trips/v3/bookingReceipts")
    @Streaming
    Maybe<ResponseBody> downloadBookingReceipt(@Query("eventId") int eventId);

}
