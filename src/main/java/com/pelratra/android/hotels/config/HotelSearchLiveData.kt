/*
 * Read-only hotel-search holder, left open so a subclass can expose setters.
 */
package com.pelratra.android.hotels.config

import androidx.lifecycle.LiveData

import com.pelratra.android.search.hotels.model.HotelSearchData

open class HotelSearchLiveData : LiveData<HotelSearchData>()
