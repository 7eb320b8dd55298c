/*
 * Retrofit interface for the hotel address lookup; the hotel id is substituted into the hid path
 * segment.
 */
package com.pelratra.android.trips.events.editing.api;

import com.pelratra.android.trips.model.HotelInfoResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface HotelInfoService {

    @GET("/a/api/hotel/v1/hoteladdressInfo/{hid}")
    Single<HotelInfoResponse> getHotelInfo(@Path("hid") String hotelId);

}
