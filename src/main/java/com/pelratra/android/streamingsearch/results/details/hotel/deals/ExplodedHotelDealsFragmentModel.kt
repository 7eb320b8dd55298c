/*
 * ViewModel whose only state is an initially empty LiveData that holds the hotel details dates
 * picker view model.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.android.streamingsearch.results.details.hotel.HotelDetailsDatesPickerViewModel

data class ExplodedHotelDealsFragmentModel(
    val datesPickerViewModel: MutableLiveData<HotelDetailsDatesPickerViewModel> = MutableLiveData()
) : ViewModel()
