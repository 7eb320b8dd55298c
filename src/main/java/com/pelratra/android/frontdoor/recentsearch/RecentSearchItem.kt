/*
 * Holds what one row of the front-door recent-searches list shows for a flight, hotel or car
 * search, plus derived flags a layout can bind to. Each row keeps the history search it came from
 * and, when clicked, hands that search and its list position back to the supplied listener.
 */
package com.pelratra.android.frontdoor.recentsearch

import androidx.annotation.DrawableRes
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.SearchVertical
import com.squareup.picasso.Transformation

data class RecentSearchItem(
    val vertical: SearchVertical,
    val title: String,
    val dates: String,
    val thumbnailUrl: String?,
    @DrawableRes val thumbnailPlaceHolder: Int,
    val transformation: Transformation,
    val isFlight: Boolean = false,
    val isMultiCity: Boolean = false,
    val origin: String? = null,
    val destination: String? = null,
    @DrawableRes val flightTypeIcon: Int = R.color.transparent,
    val multicities: List<String>? = null,
    val accountHistoryItem: AccountHistorySearchBase,
    val clickListener: (AccountHistorySearchBase, Int) -> Unit,
    val position: Int,
) : AdapterItem {

    /**
     * Multi-city flights show a label instead of the origin/destination pair, and both flags are
     * false for non-flights, so hotel and car rows show neither.
     */
    val shouldPresentMultiCityLabel = isFlight && isMultiCity
    val shouldPresentFlightInformation = isFlight && !isMultiCity
    /**
     * Both ends must be non-empty, so one missing end hides the pair.
     */
    val isOriginOrDestinationVisible = !origin.isNullOrEmpty() && !destination.isNullOrEmpty()

    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.front_door_recent_searches_item, 86)

    fun onItemClicked() {
        clickListener.invoke(accountHistoryItem, position)
    }

}
