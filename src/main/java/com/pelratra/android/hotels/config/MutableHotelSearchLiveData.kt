/*
 * Makes LiveData's protected setters public; setValue needs the main thread, while postValue can
 * be called from any thread.
 */
package com.pelratra.android.hotels.config

import com.pelratra.android.search.hotels.model.HotelSearchData

class MutableHotelSearchLiveData : HotelSearchLiveData() {

    public override fun postValue(value: HotelSearchData?) {
        super.postValue(value)
    }

    public override fun setValue(value: HotelSearchData?) {
        super.setValue(value)
    }
}
