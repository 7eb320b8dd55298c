/*
 * Fetches a hotel's photo list from the photos endpoint through a Retrofit service that
 * ServiceFactory builds anew on each call.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.core.network.okhttp.ServiceFactory
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Path
import retrofit2.http.GET
import retrofit2.http.Query

class HotelPhotosApiRepository : HotelPhotosRepository {
    override fun fetchHotelPhotos(hotelId: String, searchId: String?, preferredAmenityIds: List<String>):
            Single<MutableList<ThumbnailResponse>> {
        return ServiceFactory.newService(PhotosApi::class.java)
                .let { it.fetchHotelPhotos(hotelId, searchId, preferredAmenityIds.takeIf { it.isNotEmpty() }?.joinToString(",", "", "")) }
    }

    private interface PhotosApi {
        @GET("/a/api/hotel/photos/{hotelId}")
        fun fetchHotelPhotos(@Path("hotelId") hotelId: String, @Query("searchid") searchId: String?, @Query("preferredAmenityIds") preferredAmenityIds: String?):
                Single<MutableList<ThumbnailResponse>>
    }
}
