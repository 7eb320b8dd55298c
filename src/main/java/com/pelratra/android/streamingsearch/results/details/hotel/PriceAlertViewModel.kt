/*
 * Backs the price-alert toggle row in the hotel details list, exposing LiveData for its enabled
 * state, its visibility and whether the result is watched. The switch listener turns a toggle into
 * a one-shot toggleEvent and disables the row, which stays disabled until updateEnabled sets it
 * back. setResultDetailsViewModel must be called to derive isResultSaved from hotelSearchResult;
 * until then it holds false.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.app.Application
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.search.hotels.model.WatchState

class PriceAlertViewModel(app: Application) : ObservableAppViewModel(app), AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 38 is the data binding variable id
        return AdapterItem.BindingGenerator(R.layout.hotel_details_price_alert_toggle, 38)
    }

    private var detailsViewModel: StayDetailsViewModel? = null
    val isEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val visibility: MutableLiveData<Int> = MutableLiveData<Int>(View.VISIBLE)
    val toggleEvent: OneShotLiveData<Boolean> = OneShotLiveData<Boolean>()
    var isResultSaved: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    val listener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { v, isChecked ->
        onPriceAlertToggled(isChecked)
    }

    private fun onPriceAlertToggled(isChecked: Boolean) {
        isEnabled.value = false
        toggleEvent.setValue(isChecked)
    }

    fun setResultDetailsViewModel(detailsViewModel: StayDetailsViewModel) {
        this.detailsViewModel = detailsViewModel
        val mutableLiveData = detailsViewModel.hotelSearchResult
        // Maps the search result to true only when it is non-null and WATCHED. The property is
        // replaced here, so anything bound to the earlier instance keeps observing that one.
        this.isResultSaved = Transformations.map(mutableLiveData) {
            it != null && it.watchState == WatchState.WATCHED
        } as MutableLiveData<Boolean>
    }

    fun updateEnabled(enabled: Boolean) {
        this.isEnabled.value = enabled
    }

    fun updateVisibility(visibility: Int) {
        this.visibility.value = visibility
    }
}
