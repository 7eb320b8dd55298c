/*
 * Contract for trip drawer events. Most calls take vertical and pageType strings that describe
 * where the drawer appears. A tripId is required only when adding to a trip and is optional or
 * absent elsewhere. DrawerState accompanies only the drawer-shown and learn-more events.
 */
package com.pelratra.android.appbase.tracking

interface TripDrawerTracker {

    fun trackTripDrawerShown(vertical: String, pageType: String, drawerState: DrawerState, tripId: String?)

    /**
     * This and trackRemoveItemCardClicked are the only calls that take no vertical or pageType
     * context.
     */
    fun trackSaveItemCardClicked()

    fun trackAddToTripClicked(vertical: String, pageType: String, tripId: String)

    fun trackCreateNewTripClicked(vertical: String, pageType: String)

    fun trackSavedButtonClicked(vertical: String, pageType: String, count: Int)

    fun trackTripNameInSnackbarClicked(vertical: String, pageType: String)

    fun trackChangeTripInSnackbarClicked(vertical: String, pageType: String)

    fun trackManageTripClicked(vertical: String, pageType: String, tripId: String?)

    fun trackRemoveItemFromDrawer(vertical: String, pageType: String, tripId: String?)

    fun trackRemoveItemCardClicked()

    fun trackTriggerSearchFromDrawer(vertical: String, pageType: String, tripId: String?)

    fun trackSelectTripDrawerShown(vertical: String, pageType: String, numTrips: Int)

    fun trackSelectTripDrawerClosedByUser(vertical: String, pageType: String)

    fun trackLearnMoreClicked(vertical: String, pageType: String, drawerState: DrawerState)

    fun trackTripDrawerClosedByUser(vertical: String, pageType: String)

    fun trackOtherSearchSectionExpanded(vertical: String, pageType: String, tripId: String?)

    fun trackOtherSearchSectionCollapsed(vertical: String, pageType: String, tripId: String?)

    /**
     * Expired and unavailable removals parallel the DrawerItemStatus values but use separate
     * methods rather than taking that enum.
     */
    fun trackRemoveExpiredItemFromDrawer(vertical: String, pageType: String, tripId: String?)

    fun trackRemoveUnavailableItemFromDrawer(vertical: String, pageType: String, tripId: String?)
}
