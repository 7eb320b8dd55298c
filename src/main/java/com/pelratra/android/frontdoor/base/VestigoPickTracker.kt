/*
 * Contract for reporting location picks on the stays, cars, flights and packages search forms.
 * generateActivityInfo yields a nullable VestigoActivityInfo, the type every track method takes as
 * its first argument. The other methods split by vertical and by where the pick came from:
 * around-me, item, history or popular. Item picks pass a SmartyResultBase, the typed text, a list
 * position and a recent flag, while history and popular picks pass each vertical's own model or a
 * bare airport code.
 */
package com.pelratra.android.frontdoor.base

import android.content.Context
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryLocation
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory
import com.pelratra.android.streamingsearch.params.FlightTripType

interface VestigoPickTracker {

    /**
     * May return null, and every track method accepts a null info, so implementations have to cope
     * with its absence.
     */
    fun generateActivityInfo(context: Context): VestigoActivityInfo?

    // STAYS

    fun trackStaysAroundMePick(activityInfo: VestigoActivityInfo?)

    /**
     * textInput and itemIndex are both nullable, so a pick with no typed text or list position can
     * still be reported.
     */
    fun trackStaysItemPick(activityInfo: VestigoActivityInfo?,
                           smartyLocation: SmartyResultBase,
                           textInput: String?,
                           itemIndex: Int?,
                           isRecentLocation: Boolean)

    fun trackStaysHistoryItemPick(activityInfo: VestigoActivityInfo?,
                                  historyLocation: AccountHistoryLocation)

    /**
     * Popular stays picks pass a StaysSearchRequestLocation rather than a smarty result.
     */
    fun trackStaysPopularItemPick(activityInfo: VestigoActivityInfo?,
                                  location: StaysSearchRequestLocation)

    // CARS

    fun trackCarsAroundMePick(activityInfo: VestigoActivityInfo?,
                              isPickup: Boolean)

    /**
     * isPickup separates the two car locations; the cars around-me pick takes the same flag.
     */
    fun trackCarsItemPick(activityInfo: VestigoActivityInfo?,
                          isPickup: Boolean,
                          smartyLocation: SmartyResultBase,
                          textInput: String?,
                          isCurrentLocation: Boolean,
                          itemIndex: Int?,
                          isRecentLocation: Boolean)

    /**
     * History picks take a vertical-specific model, here AccountHistoryCarSearch.
     */
    fun trackCarsHistoryItemPick(activityInfo: VestigoActivityInfo?,
                                 historyLocation: AccountHistoryCarSearch)

    // FLIGHTS

    fun trackFlightsItemPick(activityInfo: VestigoActivityInfo?,
                             smartyLocation: SmartyResultBase,
                             searchType: FlightTripType,
                             isOrigin: Boolean,
                             isNearbyAirportsIncluded: Boolean,
                             textInput: String?,
                             isCurrentLocation: Boolean,
                             itemIndex: Int?,
                             isRecentLocation: Boolean)

    /**
     * Unlike the stays and cars history picks, the flights version also takes the trip type.
     */
    fun trackFlightsHistoryItemPick(activityInfo: VestigoActivityInfo?,
                                    historyLocation: AccountHistoryFlightSearch,
                                    searchType: FlightTripType)

    /**
     * Popular flight picks arrive as an airport code, with the nearby-airports flag and trip type.
     */
    fun trackFlightsPopularItemPick(activityInfo: VestigoActivityInfo?,
                                    airportCode: String,
                                    isNearbyAirportsIncluded: Boolean,
                                    searchType: FlightTripType)

    // PACKAGES

    fun trackPackagesItemPick(activityInfo: VestigoActivityInfo?,
                              isOrigin: Boolean,
                              smartyLocation: SmartyResultBase,
                              textInput: String?,
                              isCurrentLocation: Boolean,
                              itemIndex: Int?,
                              isRecentLocation: Boolean)

    /**
     * Packages history picks pass the ApiPackageSearchHistory model directly.
     */
    fun trackPackagesHistoryItemPick(activityInfo: VestigoActivityInfo?,
                                     historyLocation: ApiPackageSearchHistory)

}
