/*
 * Holds one observable flag for whether flight details are visible, starting as false.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FlightDetailsVisibilityViewModel : ViewModel() {
    val isVisible: MutableLiveData<Boolean> = MutableLiveData(false)
}
