/*
 * Declares a Retrofit GET call for modular hotel details; each argument becomes a query parameter,
 * and the result arrives as one RxJava Single.
 */
package com.pelratra.android.streamingsearch.service.hotel;

import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HotelModularApi {

    @GET("/h/mobileapis/hotel/details/modular?type=STANDARD")
    Single<HotelModularResponse> fetchHotelModular(
            @Query("hid") String hotelId, @Query("reviewCount") int reviewCount,
            @Query("searchid") String hotelSearchKeyToken, @Query("preferredAmenityIds") String preferredAmenityIds,
            @Query("promotedHotel") Boolean isHotelPromotedSecret, @Query("groupedAmenities") Boolean needsDistinctRatings,
            @Query("rentalInformation") Boolean hasRentalInformation);
}
