/*
 * Contract for reporting search form events per vertical. Each event method takes an isFrontDoor
 * flag plus an original and a submitted form snapshot of the same type, so implementations can
 * compare them. The explore variant also takes isFlightsSearch.
 */
package com.pelratra.android.appbase.tracking

interface SearchFormTracker {
    /**
     * Class<T> is invariant in Kotlin, so callers must cast a concrete activity class to
     * Class<Any>.
     */
    fun trackSearchFormView(activityClass: Class<Any>)
    fun trackFlightSearchFormEvent(
        isFrontDoor: Boolean,
        original: FlightSearchFormData,
        submitted: FlightSearchFormData
    )

    fun trackHotelSearchFormEvent(
        isFrontDoor: Boolean,
        original: HotelSearchFormData,
        submitted: HotelSearchFormData
    )
    fun trackExploreSearchFormEvent(
        isFrontDoor: Boolean,
        isFlightsSearch: Boolean,
        original: ExploreSearchFormData,
        submitted: ExploreSearchFormData
    )

    fun trackCarSearchFormEvent(
        isFrontDoor: Boolean,
        original: CarSearchFormData,
        submitted: CarSearchFormData
    )

    fun trackPackageSearchFormEvent(
        isFrontDoor: Boolean,
        original: PackageSearchFormData,
        submitted: PackageSearchFormData
    )

    fun trackFlightMultiCitySearchFormEvent(
            isFrontDoor: Boolean,
            original: MultiCityFlightSearchFormData,
            submitted: MultiCityFlightSearchFormData
    )
}
