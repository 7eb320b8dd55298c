/*
 * Holds the page toggle button's text as LiveData, starting with the list-view label from string
 * resources.
 */
package com.pelratra.android.explore.countries

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.checkfelix.R

class ExploreToggleViewModel(app: Application) : ObservableAppViewModel(app) {

    val pageToggleButtonText: MutableLiveData<String> = createMutableLiveDataOf(getString(R.string.EXPLORE_LIST_VIEW))
}
