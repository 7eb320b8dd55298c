/*
 * Holds the flight details response and the id of the checked fare family as lazily created
 * LiveData, shared by whatever observes this ViewModel.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse

class FlightDetailsViewModel : ViewModel() {

    val responseLiveData: MutableLiveData<FlightDetailsResponse> by lazy {
        MutableLiveData<FlightDetailsResponse>()
    }

    val checkedFareFamilyId: MutableLiveData<String> by lazy { MutableLiveData<String>() }

}
