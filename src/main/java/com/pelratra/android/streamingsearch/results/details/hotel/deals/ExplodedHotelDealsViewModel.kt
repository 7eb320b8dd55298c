package com.pelratra.android.streamingsearch.results.details.hotel.deals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel

/**
 * State of the exploded deals screen that its layout binds to: the dates picker shown above the
 * deals, posted by the fragment once it is set up.
 */
class ExplodedHotelDealsViewModel : ViewModel() {
    val datesPickerViewModel = MutableLiveData<HotelDetailsDatesPickerViewModel>()
}
