/*
 * Makes the setters public for a non-null TripPriceUpdateState; postValue may run on any thread,
 * whereas setValue must run on the main thread.
 */
package com.pelratra.android.pricealerts

import com.pelratra.android.trips.network.job.TripPriceUpdateState

class MutableTripsJobLiveData : TripsJobLiveData() {

    public override fun postValue(value: TripPriceUpdateState) {
        super.postValue(value)
    }

    public override fun setValue(value: TripPriceUpdateState) {
        super.setValue(value)
    }
}
