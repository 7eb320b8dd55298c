/*
 * Declares a Retrofit GET that loads inline ads for a hotel results list as one RxJava Single.
 */
package com.pelratra.android.hotels.inline

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.ads.model.sponsored.smart.ad.InlineAdsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface InlineAdsApi {

    /**
     * The fixed showOn value stays in the path, and each argument is appended under its named
     * query. Rooms and guests are sent as integers, and the dates and logo size as the given
     * strings.
     */
    @Cacheable
    @GET("/a/api/inline/V1/hotels/list?showOn=rp")
    fun getHotelsInlineAds(
        @Query("searchId") searchId: String,
        @Query("cityCode") cityId: String,
        @Query("near") airportCode: String,
        @Query("checkinDate") checkInYYYYMMDD: String,
        @Query("checkoutDate") checkOutYYYYMMDD: String,
        @Query("rooms") roomsCount: Int,
        @Query("guests") guestsCount: Int,
        @Query("logoSize") logoWidthXHeight: String,
    ): Single<InlineAdsResponse>
}
