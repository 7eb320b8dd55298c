/*
 * Merges the raw alert list, the trip price-update state, the show-all flag and an error item into
 * listItems, the one list the screen observes. Before a list is emitted, each SavedEventViewModel
 * in it gets its trip's state through setPriceUpdate, so items change in place rather than being
 * copied. Each source posts its own result, so whichever fired last decides what listItems holds,
 * and an error item replaces the whole list until another source posts.
 */
package com.pelratra.android.pricealerts.newpricealerts

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.pricealerts.MutableTripsJobLiveData
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.listitems.SavedEventViewModel
import com.pelratra.android.pricealerts.newpricealerts.recycler.PriceAlertSwipeCallback
import com.pelratra.android.pricealerts.newpricealerts.actions.ItemAction
import com.pelratra.android.trips.network.job.TripPriceUpdateState

class PriceAlertsViewModel(private val priceUpdateLiveData: MutableTripsJobLiveData) {
    val priceAlerts = MutableLiveData<List<AdapterItem>>()
    val showAllAlerts = MutableLiveData(false)

    val listItemTouchHelper: MutableLiveData<ItemTouchHelper.Callback>

    val loadingViewVisibility = OneShotLiveData<Int>()
    val slideForegroundInEvent = OneShotLiveData<AdapterItem>()
    val showExpiredDialog = OneShotLiveData<PriceAlert>()
    val showAlertAction = OneShotLiveData<ItemAction<*>>()

    val showErrorItem = MutableLiveData<AdapterItem>()

    val listItems: MediatorLiveData<List<AdapterItem>>

    init {
        listItemTouchHelper = MutableLiveData(PriceAlertSwipeCallback())

        listItems = MediatorLiveData<List<AdapterItem>>().apply {
            value = emptyList() // Set the initial value to not null.
            // A new alert list is held back while the update state is still null; it first reaches
            // listItems when priceUpdateLiveData gets a value, and then only if that state is not
            // updating.
            addSource(priceAlerts) { list ->
                priceUpdateLiveData.value?.also { priceUpdateState ->

                    list.filterIsInstance(SavedEventViewModel::class.java)
                        .forEach { updateSavedEventWrapperWithPriceUpdate(it, priceUpdateState) }

                    postValue(list)
                }
            }
            addSource(priceUpdateLiveData) { savedPriceUpdateState ->
                if (savedPriceUpdateState.isUpdating) {
                    return@addSource
                }
                priceAlerts.value?.also { list ->

                    list.filterIsInstance(SavedEventViewModel::class.java)
                        .forEach { updateSavedEventWrapperWithPriceUpdate(it, savedPriceUpdateState) }

                    postValue(list)
                }
            }
            addSource(showAllAlerts) {
                // Re-emits the current list unchanged so observers rebuild with the new flag; if
                // there is no list yet, an empty list is posted.
                priceAlerts.value.also { list -> (if (list != null) postValue(list) else postValue(emptyList())) }
            }
            addSource(showErrorItem) { errorItem ->
                postValue(listOf(errorItem))
            }
        }
    }

    private fun updateSavedEventWrapperWithPriceUpdate(eventViewModel: SavedEventViewModel<*>, priceUpdateState: TripPriceUpdateState) {
        eventViewModel.getTripId().also { tripId ->
            eventViewModel.setPriceUpdate(priceUpdateState.getTripState(tripId))
        }
    }
}
