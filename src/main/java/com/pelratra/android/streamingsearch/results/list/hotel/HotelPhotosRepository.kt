/*
 * Abstracts fetching a hotel's photos, given search and preferred amenity ids, as one RxJava
 * Single.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import io.reactivex.rxjava3.core.Single

interface HotelPhotosRepository {
    fun fetchHotelPhotos(hotelId: String, searchId: String?, preferredAmenityIds: List<String>):
            Single<MutableList<ThumbnailResponse>>
}
