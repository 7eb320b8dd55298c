package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratra.android.adapter.AdapterDelegateManager
import com.pelratra.android.adapter.DelegatingRecyclerAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.list.car.card.CarResultDelegate
import com.pelratra.android.streamingsearch.results.list.car.card.CarResultWithPosition
import com.pelratra.android.streamingsearch.service.car.CarSortOption

/**
 * Model of the bottom sheet that lists the results of the selected map pin: a header with the
 * agency, address and offer count, then one card per result, cheapest first as the map sorts
 * them. It follows the sheet's state as its BottomSheetCallback, so [hidden] tells whether the
 * sheet is hidden. Set [lifecycleOwner] before [init].
 */
class CarsMapReduxViewModel(private val context: Context) : BottomSheetBehavior.BottomSheetCallback() {

    private val hiddenData = MutableLiveData<Boolean>()
    private val pullLineElevationData = MutableLiveData(0)

    /** True while the sheet is hidden. */
    val hidden: LiveData<Boolean> = hiddenData

    /** The pull line bar is raised once the list is scrolled away from its top. */
    val pullLineElevation: LiveData<Int> = pullLineElevationData

    /** The pin whose results are listed; null lists nothing. */
    val listData = MutableLiveData<CarsMapReduxListData?>()

    var lifecycleOwner: LifecycleOwner? = null

    val recyclerViewAdapter = CarMapRecyclerViewAdapter()

    val recyclerViewScrollListeners: List<RecyclerView.OnScrollListener> = listOf(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val elevation = if (recyclerView.canScrollVertically(-1)) {
                context.resources.getDimensionPixelSize(R.dimen.cars_map_redux_pull_line_elevation)
            } else {
                0
            }
            if (pullLineElevationData.value != elevation) {
                pullLineElevationData.value = elevation
            }
        }
    })

    /**
     * Starts from the sheet's current state and lists each new pin posted to [listData] while the
     * lifecycle owner is active.
     */
    fun init(bottomSheetState: Int) {
        hiddenData.value = bottomSheetState == BottomSheetBehavior.STATE_HIDDEN
        lifecycleOwner?.let { owner ->
            listData.observe(owner) { data -> recyclerViewAdapter.setData(data) }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Dragging and settling are passing states; only the resting states change hidden.
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> hiddenData.value = true
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_HALF_EXPANDED -> hiddenData.value = false
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // The sheet content moves with the sheet; nothing to update while sliding.
    }

    private fun buildHeader(data: CarsMapReduxListData): ListHeader {
        val pin = data.pin
        val results = pin.results
        val location = results.firstOrNull()?.agency?.pickupLocation
        val agencyNames = results.mapNotNull { it.agency?.name }.distinct()
        return ListHeader(
            agencyName = if (pin.isAirport) location?.getDisplayText(context).orEmpty() else agencyNames.joinToString(", "),
            offersCountText = context.resources.getQuantityString(R.plurals.CAR_MAP_PIN_OFFERS_COUNT, results.size, results.size),
            addressText = location?.address.orEmpty(),
            pinVisibility = if (pin.isAirport) View.GONE else View.VISIBLE
        )
    }

    /**
     * The header row followed by the pin's results, each with its position among them.
     */
    inner class CarMapRecyclerViewAdapter : DelegatingRecyclerAdapter<Any>() {

        init {
            dataObjects = ArrayList()
            manager = AdapterDelegateManager()
        }

        fun setData(data: CarsMapReduxListData?) {
            val items = ArrayList<Any>()
            manager = AdapterDelegateManager<Any>().apply {
                addDelegate(CarsMapReduxHeaderAdapter())
                if (data != null) {
                    addDelegate(CarResultDelegate(data.request, data.searchId, data.pin.currencyCode, CarSortOption.CHEAPEST,
                        data.agencyLogosByProviderCode))
                }
            }
            if (data != null) {
                items.add(buildHeader(data))
                data.pin.results.forEachIndexed { index, result ->
                    items.add(CarResultWithPosition(result, index, lifecycleOwner))
                }
            }
            dataObjects = items
            notifyDataSetChanged()
        }
    }
}
