package com.pelratra.android.streamingsearch.results.list.hotel

import g.b.m.b.d0

interface HotelPhotosRepository {
    /**
     * Pass an empty list when there are no preferred amenities. searchId may be null.
     */
    fun fetchHotelPhotos(hotelId: String, searchId: String?, preferredAmenityIds: List<String>):
            d0<MutableList<ThumbnailResponse>>
}
