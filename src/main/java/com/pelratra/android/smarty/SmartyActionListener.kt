/*
 * Declares the callbacks for user actions in Smarty results: taps on the current location,
 * location results, search history, popular flight and hotel destinations, explore and login, plus
 * requests to confirm clearing history or recent locations.
 */
package com.pelratra.android.smarty

import com.pelratra.android.account.history.model.AccountHistoryItem
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination

interface SmartyActionListener {

    /**
     * Defaults to true unless an implementer overrides it.
     */
    val isCheddar: Boolean
        get() = true

    fun handleCurrentLocationClicked()

    fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: SmartyActivity.LoggingMode, itemIndex: Int?, isRecentLocation: Boolean)

    fun onLoginClicked()

    fun onSearchHistoryItemClicked(historyItem: AccountHistoryItem)

    fun onPopularFlightDestinationClicked(flightDestination: PopularFlightDestination)

    fun onPopularHotelDestinationClicked(hotelDestination: PopularDestinationResult)

    fun onExploreOptionClicked()

    fun confirmClearSearchHistory()

    fun confirmClearRecentLocation()
}
