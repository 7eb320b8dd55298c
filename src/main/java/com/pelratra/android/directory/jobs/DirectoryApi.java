/*
 * Retrofit declarations for the directory endpoints; each call returns a Single that emits one
 * decoded list or an error.
 */
package com.pelratra.android.directory.jobs;

import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.directory.model.DirectoryAirlineFeeOverview;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.DirectoryTerminalMap;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DirectoryApi {

    @GET("/h/mobileapis/directory/airlines")
    Single<List<DirectoryAirline>> getAirlines();

    @GET("/h/mobileapis/fees?mask=json")
    Single<List<DirectoryAirlineFeeOverview>> getAirlineFeeOverviews();

    @GET("/a/api/airports/v2/airportsWithMaps")
    Single<List<DirectoryAirport>> getAirports();

    @GET("/a/api/airports/v2/terminalMaps")
    Single<List<DirectoryTerminalMap>> getTerminalMaps(@Query("code") String code);

}
