/*
 * Holds the latest list of filter entries as LiveData; its value is null until something sets it.
 */
package com.pelratra.android.streamingsearch.results.filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry

class YourFiltersStateViewModel : ViewModel() {
    val yourFiltersState: MutableLiveData<List<StreamingPollYourFiltersEntry>> = MutableLiveData()
}
