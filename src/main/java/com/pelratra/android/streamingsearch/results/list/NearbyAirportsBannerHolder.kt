/*
 * Shows a nearby-airport savings banner whose button toggles the banner's suggested filter
 * selections on the flight filters host reached through the view's context. Each tap flips the
 * host's applied flag, reapplies the selections with that flag, broadcasts the new state and
 * tracks the click. While the suggestion is applied, the button offers an undo.
 */
package com.pelratra.android.streamingsearch.results.list

import android.view.View
import com.pelratra.android.appbase.tracking.NearbyAirportTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.streamingsearch.model.flight.SavingsInfo
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost
import com.pelratra.android.streamingsearch.results.list.flight.BannerViewHolder
import com.pelratra.android.streamingsearch.results.list.flight.SavingsInfoItem
import org.koin.java.KoinJavaComponent

class NearbyAirportsBannerHolder(itemView: View) : BannerViewHolder<SavingsInfoItem>(itemView) {

    /**
     * Resolved from Koin once per holder.
     */
    private val tracker: NearbyAirportTracker = KoinJavaComponent.get<NearbyAirportTracker>(NearbyAirportTracker::class.java)

    override fun getIconResId(savingsInfoId: SavingsInfo.SavingsType?): Int {
        // Both nonstop savings types get the nonstop icon; every other type, null included, gets
        // the control tower.
        return if (savingsInfoId == SavingsInfo.SavingsType.NEARBY_NONSTOP || savingsInfoId == SavingsInfo.SavingsType.NEARBY_CHEAPER_NONSTOP) {
            R.drawable.ic_non_stop
        } else R.drawable.ic_control_tower
    }

    override fun onClick(transitioningView: View, banner: SavingsInfoItem) {
        // Does nothing unless the host, its search state and its filter data are all present.
        if (filterHost == null || filterHost?.searchState == null || filterHost?.filterData == null) return

        filterHost?.searchState?.isNearbyAirportsSuggestionApplied = !filterHost?.searchState?.isNearbyAirportsSuggestionApplied!!
        filterHost?.filterData?.apply(banner.savingsInfo.filterSelections, filterHost?.searchState?.isNearbyAirportsSuggestionApplied!!, false)
        filterHost?.broadcastCurrentState()

        banner.savingsInfo.id?.let { tracker.trackNearbyAirportBannerClickedEvent(it.value, filterHost?.searchState?.isNearbyAirportsSuggestionApplied!!) }
    }

    override fun updateButtonText(banner: SavingsInfoItem) {
        ctaButton.text = if (filterHost?.searchState?.isNearbyAirportsSuggestionApplied == true) {
            itemView.resources.getString(R.string.NEARBY_AIRPORTS_FILTER_UNDO)
        } else {
            banner.buttonText
        }
    }

    /**
     * Looked up from the item view's context on every read rather than cached.
     */
    val filterHost: FlightFiltersHost<*>?
        get() = ContextUtils.castContextTo(itemView.context, FlightFiltersHost::class.java)
}
