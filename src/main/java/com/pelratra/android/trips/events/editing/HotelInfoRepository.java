/*
 * Fetches hotel address information for a hotel id by delegating to a Retrofit HotelInfoService,
 * returning the call as an RxJava Single.
 */
package com.pelratra.android.trips.events.editing;

import com.google.gson.Gson;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.trips.events.editing.api.HotelInfoService;
import com.pelratra.android.trips.model.HotelInfoResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.converter.gson.GsonConverterFactory;

public class HotelInfoRepository {

    private final HotelInfoService service;

    public HotelInfoRepository() {
        // The service is built once per repository with a Gson converter, which parses the JSON
        // body into HotelInfoResponse.
        service = ServiceFactory.newService(HotelInfoService.class, GsonConverterFactory.create(new Gson()));
    }

    public Single<HotelInfoResponse> getHotelInfo(String hotelId) {
        return service.getHotelInfo(hotelId);
    }
}
