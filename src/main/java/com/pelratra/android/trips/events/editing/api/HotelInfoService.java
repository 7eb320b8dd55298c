package com.pelratra.android.trips.events.editing.api;

import com.pelratra.android.trips.model.HotelInfoResponse;

import g.b.m.b.d0;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface HotelInfoService {

    /**
     * The leading slash resolves the path from the host root of the base URL.
     */
    @GET("/a/api/hotel/v1/hoteladdressInfo/{hid}")
    d0<HotelInfoResponse> getHotelInfo(@Path("hid") String hotelId);

}
