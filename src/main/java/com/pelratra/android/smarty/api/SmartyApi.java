/*
 * Declares Retrofit lookup endpoints that take a where string and return a Maybe of
 * SmartyResultBase lists. Two fixed paths post lc, lc_cc and where as form fields. The other calls
 * put a {feature} path segment in the URL and send those values as query parameters, with a fixed
 * s value in each URL. The path constants mirror these URLs, but only ROOT_PATH_V1 is referenced
 * by an annotation.
 */
package com.pelratra.android.smarty.api;

import com.pelratra.android.smarty.model.SmartyResultBase;

import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;

public interface SmartyApi {
    /**
     * Same path as the literal on getSmartyHcAirportsCitiesLandmarksAndHotels; editing this
     * constant does not move that endpoint.
     */
    public static final String ROOT_PATH_HC = "/mvm/algolia/search";
    public static final String ROOT_PATH_V0 = "/{feature}?f=j";
    public static final String ROOT_PATH_V1 = "/{feature}?f=j&v=v1";
    /**
     * Same path as the literals on the V2 POST and on getGroundTransfers; neither reads this
     * constant.
     */
    public static final String ROOT_PATH_V2 = "/mvm/smartyv2/search";

    @retrofit2.http.POST("/mvm/smartyv2/search")
    @FormUrlEncoded
    Maybe<List<SmartyResultBase>> getSmartyAirportsCitiesLandmarksAndHotelsV2(@Field("lc") String lc, @Field("lc_cc") String lcCc, @Field("where") String where);

    @retrofit2.http.POST("/mvm/algolia/search")
    @FormUrlEncoded
    Maybe<List<SmartyResultBase>> getSmartyHcAirportsCitiesLandmarksAndHotels(@Field("lc") String lc, @Field("lc_cc") String lcCc, @Field("where") String where);

    @retrofit2.http.POST("/{feature}?f=j&s=87&c=&cv=6")
    Maybe<List<SmartyResultBase>> getHotelChains(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where);

    @retrofit2.http.POST("/{feature}?f=j&v=v1&s=84")
    Maybe<List<SmartyResultBase>> getPlaces(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where);

    /**
     * Uses the same path as the V2 POST but by GET, and sends only where, with no locale values.
     */
    @GET("/mvm/smartyv2/search?s=k4b_ground")
    Maybe<List<SmartyResultBase>> getGroundTransfers(@retrofit2.http.Query("where") String where);

    @GET("/{feature}?f=j&s=airline")
    Maybe<List<SmartyResultBase>> getSmartyAirlines(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where);

    /**
     * The only method built from ROOT_PATH_V1, which fixes no s value, so the caller passes s as a
     * query parameter.
     */
    @GET(ROOT_PATH_V1)
    Maybe<List<SmartyResultBase>> getSmartyAirports(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("s") String s, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where);

    @GET("/{feature}?f=j&v=v1&s=50")
    Maybe<List<SmartyResultBase>> getSmartyAirportsCitiesLandmarksAndHotels(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where);

    @GET("/{feature}?f=j&v=v1&s=realairports")
    Maybe<List<SmartyResultBase>> getSmartyAirportsWithoutMetroCodesOrRailStations(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where);

    @GET("/{feature}?f=j&v=v1&s=66")
    Maybe<List<SmartyResultBase>> getSmartyCarAirportsAndCitiesAndAddresses(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where);

    /**
     * The airline and country lookups leave v=v1 out of their URLs, unlike the other feature-path
     * calls.
     */
    @GET("/{feature}?f=j&s=countryonly")
    Maybe<List<SmartyResultBase>> getSmartyCountries(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where);

    @GET("/{feature}?f=j&v=v1&s=crcg")
    Maybe<List<SmartyResultBase>> getSmartyDestinations(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where);

    /**
     * The three hotel filter lookups add a c query parameter beyond the common four values.
     */
    @GET("/{feature}?f=j&v=v1&s=25")
    Maybe<List<SmartyResultBase>> getSmartyHotelLocationFilter(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where, @retrofit2.http.Query("c") String c);

    @GET("/{feature}?f=j&v=v1&s=lmncaneighborhoodshotels")
    Maybe<List<SmartyResultBase>> getSmartyHotelMapLocationFilter(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where, @retrofit2.http.Query("c") String c);

    @GET("/{feature}?f=j&v=v1&s=hbr")
    Maybe<List<SmartyResultBase>> getSmartyHotelNamesAndBrands(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where, @retrofit2.http.Query("c") String c);

    @GET("/{feature}?f=j&v=v1&s=69")
    Maybe<List<SmartyResultBase>> getSmartyPackageDestinations(@retrofit2.http.Path(encoded = true, value = "feature") String feature, @retrofit2.http.Query("lc") String lc, @retrofit2.http.Query("lc_cc") String lcCc, @retrofit2.http.Query("where") String where);
}
