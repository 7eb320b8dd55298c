package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.core.network.okhttp.ServiceFactory
import g.b.m.b.d0
import l.a0.Path
import l.a0.f_2
import l.a0.t

class HotelPhotosApiRepository : HotelPhotosRepository {
    override fun fetchHotelPhotos(hotelId: String, searchId: String?, preferredAmenityIds: List<String>):
            d0<MutableList<ThumbnailResponse>> {
        // A new service instance is created on every call.
        return ServiceFactory.newService(PhotosApi::class.java)
                .let { it.fetchHotelPhotos(hotelId, searchId, preferredAmenityIds.takeIf { it.isNotEmpty() }?.joinToString(",", "", "")) }
    }

    private interface PhotosApi {
        @f_2("/a/api/hotel/photos/{hotelId}")
        fun fetchHotelPhotos(@Path("hotelId") hotelId: String, @t("searchid") searchId: String?, @t("preferredAmenityIds") preferredAmenityIds: String?):
                d0<MutableList<ThumbnailResponse>>
    }
}
