package com.pelratra.android.hotels.config

import androidx.lifecycle.MutableLiveData

import com.pelratra.android.search.hotels.model.HotelSearchState2

/**
 * Distinct type, so it cannot be passed where PropertyTypeLiveData is expected.
 */
class CrossSellLiveData : MutableLiveData<HotelSearchState2>()
