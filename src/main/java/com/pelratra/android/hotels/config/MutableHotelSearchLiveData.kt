package com.pelratra.android.hotels.config

import com.pelratra.android.search.hotels.model.HotelSearchState2

class MutableHotelSearchLiveData : HotelSearchLiveData() {

    /**
     * postValue may run off the main thread, but setValue must run on it.
     */
    public override fun postValue(value: HotelSearchState2?) {
        super.postValue(value)
    }

    public override fun setValue(value: HotelSearchState2?) {
        super.setValue(value)
    }
}
