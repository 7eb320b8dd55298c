/*
 * Mutable holder for the by-property-type search, typed apart from the cross-sell holder.
 */
package com.pelratra.android.hotels.config

import androidx.lifecycle.MutableLiveData

import com.pelratra.android.search.hotels.model.HotelSearchData

class PropertyTypeLiveData : MutableLiveData<HotelSearchData>()
