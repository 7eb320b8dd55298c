/*
 * Declares the Retrofit call that posts a hotel search request to the poll endpoint and returns
 * the response as an RxJava Single.
 */
package com.pelratra.android.hotels.search.iris.stays

import com.pelratra.android.core.session.IrisCheck
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

internal interface StaysPollApi {

    /**
     * The query string requesting numeric prices is fixed in the path for every call.
     */
    @IrisCheck
    @POST("/i/api/search/v1/hotels/poll?jsonFeatures=NumericPrices")
    fun poll(@Body request: IrisHotelSearchRequest): Single<IrisHotelSearchResponse>
}
