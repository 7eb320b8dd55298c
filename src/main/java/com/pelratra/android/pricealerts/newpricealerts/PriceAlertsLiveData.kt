package com.pelratra.android.pricealerts.newpricealerts

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.actions.ItemAction
import com.pelratra.android.pricealerts.newpricealerts.listitems.ErrorPriceAlertListItem
import com.pelratra.android.pricealerts.newpricealerts.recycler.PriceAlertSwipeCallback

/**
 * The state of the price alerts screen, shared by its view model (which posts) and its list fragment
 * (which observes).
 */
class PriceAlertsLiveData {

    /** The rows of the list as loaded: alerts, saved events and the create row. */
    val priceAlerts = MutableLiveData<List<AdapterItem>>()

    /** An error row to show above the rows; a new list of rows clears it. */
    val showErrorItem = MutableLiveData<ErrorPriceAlertListItem?>()

    /**
     * What the list shows: the error row, when one was posted after the last list, then the rows.
     */
    val listItems: LiveData<List<AdapterItem>> = MediatorLiveData<List<AdapterItem>>().apply {
        addSource(priceAlerts) { items ->
            showErrorItem.value = null
            value = items
        }
        addSource(showErrorItem) { errorItem ->
            val rows = priceAlerts.value ?: emptyList()
            value = if (errorItem != null) listOf<AdapterItem>(errorItem) + rows else rows
        }
    }

    /** Whether the whole list is shown, rather than its first rows and a "view more" row. */
    val showAllAlerts = MutableLiveData<Boolean>(false)

    /** View.VISIBLE while the alerts load, View.GONE otherwise. */
    val loadingViewVisibility = MutableLiveData<Int>(View.GONE)

    /** A row whose swiped-away foreground slides back in (the removal was cancelled). */
    val slideForegroundInEvent = MutableLiveData<AdapterItem?>()

    /** An expired alert the user tapped: the screen offers to renew or delete it. */
    val showExpiredDialog = MutableLiveData<PriceAlert>()

    /** The screen or dialog to open for a tapped row or menu item. */
    val showAlertAction = MutableLiveData<ItemAction<*>>()

    /** Swipe handling of the rows. */
    val listItemTouchHelper: LiveData<ItemTouchHelper.Callback?> = MutableLiveData<ItemTouchHelper.Callback?>(PriceAlertSwipeCallback())
}
