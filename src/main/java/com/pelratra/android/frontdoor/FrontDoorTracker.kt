/*
 * Declares the analytics calls the front door makes. There is one view event per vertical, then
 * click and scroll actions for header controls and content units, and finally a pass-through for
 * instructions that dynamic units emit.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.f1.vestigo.VestigoInstruction
import org.json.JSONObject

/**
 * Helper used to track Vestigo actions
 */
interface FrontDoorTracker {
    fun trackFlightsViewEvent()
    fun trackHotelsViewEvent()
    fun trackCarsViewEvent()
    fun trackPackagesViewEvent()
    fun trackGroundTransferViewEvent()
    fun trackHamburgerMenuClickAction(vertical: String)
    fun trackLoginClickAction(vertical: String)
    fun trackProfileClickAction(vertical: String)
    /**
     * The position and search id together let a click be tied to one entry in the recent search
     * list.
     */
    fun trackRecentSearchClickAction(vertical: String, position: Int, searchId: String)
    fun trackExplorePromoClickAction(vertical: String)
    fun trackExploreThemesScrollAction(vertical: String)
    /**
     * The theme may be null, so implementations must record the click even when no theme name is
     * known.
     */
    fun trackExploreThemesClickAction(vertical: String, position: Int, theme: String?)
    fun trackGuidesDiscoveryScrollAction(vertical: String)
    fun trackGuidesDiscoveryClickAction(vertical: String, position: Int, guideId: String?)
    /**
     * The nearby hotels, flight deals, property type and car type methods take no vertical
     * parameter, unlike the shared units above.
     */
    fun trackNearbyHotelsScrollAction()
    fun trackNearbyHotelClickAction(position: Int, hotelId: String?)
    fun trackFlightDealsScrollAction()
    /**
     * The flight deal arrives as a raw JSONObject, so any field extraction happens in the
     * implementation.
     */
    fun trackFlightDealsClickAction(flightDeal: JSONObject, position: Int)
    fun trackStaysByPropertyTypeScrollAction()
    fun trackStaysByPropertyTypeClickAction(position: Int, propertyType: String?)
    fun trackByCarTypeScrollAction()
    fun trackByCarTypeClickAction(position: Int, carType: String?)
    fun trackFlightTrackerClickAction(vertical: String)
    fun trackBagScannerClickAction(vertical: String)
    /**
     * The callback that UnitViewModelFactory gives to units takes only the instruction. This
     * method also needs the vertical.
     */
    fun trackDynamicFeedAction(vertical: String, instruction: VestigoInstruction)
}
