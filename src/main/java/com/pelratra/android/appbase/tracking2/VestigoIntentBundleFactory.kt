/*
 * Writes and reads the extras that describe a location-search event: its search location type,
 * vertical, page, sub page, search form component and pre-filled location. Each from... method
 * picks fixed values for one screen and passes them to createBundle, which stores them under
 * string keys. The get... methods read the same keys back out of a received bundle. For flight,
 * car, package and stays searches, the component id comes from ComponentIdProvider. In those
 * searches, and in the stays filters and explore, the pre-filled location comes from
 * VestigoSmartyInputFactory, which turns the screen's search params into a location and a location
 * type. The set... methods return altered copies of an existing bundle, and the unknown-vertical
 * path builds its bundle without createBundle.
 */
package com.pelratra.android.appbase.tracking2

import android.os.Bundle
import com.pelratra.android.appbase.tracking.SearchLocationType
import com.pelratra.android.appbase.vestigo.ComponentIdProvider
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.appbase.vestigo.VestigoSmartyInputData
import com.pelratra.android.appbase.vestigo.VestigoSmartyInputFactory
import com.pelratra.android.appbase.vestigo.VestigoVertical
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams
import java.io.Serializable

class VestigoIntentBundleFactory(
    private val componentIdUtil: ComponentIdProvider,
    private val vestigoSmartyInputConversion: VestigoSmartyInputFactory
) : VestigoIntent {
    /**
     * Yields null when the key is missing or holds anything other than a SearchLocationType, so a
     * bundle carrying another Serializable reads as having no event object.
     */
    override fun getEventObject(bundle: Bundle): SearchLocationType? {
        val eventObject = bundle.getSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT")
        return if (eventObject is SearchLocationType) {
            eventObject
        } else {
            null
        }
    }

    /**
     * Precondition: the bundle carries a Vertical under this key, as every bundle built in this
     * class does; a missing value or one of another type makes the cast throw instead of
     * returning.
     */
    override fun getVertical(bundle: Bundle): Vertical {
        return bundle.getSerializable("VestigoIntent.EXTRA_VESTIGO_VERTICAL") as Vertical
    }

    /**
     * Unlike the other string getters this one never returns null: an absent page type falls back
     * to an empty string.
     */
    override fun getPageType(bundle: Bundle): String {
        return bundle.getString("VestigoIntent.EXTRA_VESTIGO_PAGE_TYPE") ?: ""
    }

    /**
     * Only the unknown-vertical bundles set this key, so for every other bundle built here it
     * reads null.
     */
    override fun getViewUri(bundle: Bundle): String? {
        return bundle.getString("VestigoIntent.EXTRA_VESTIGO_URI")
    }

    /**
     * Set only through createBundle's formPageType, which the flight and car searches pass, or
     * through setFormPageType; other bundles built here read null.
     */
    override fun getSearchFormType(bundle: Bundle): String? {
        return bundle.getString("VestigoIntent.EXTRA_VESTIGO_SEARCH_FORM_TYPE")
    }

    /**
     * Written only by the flight tracker methods ("byflight", "byroute", "schedule") and the
     * unknown-vertical path ("unknown").
     */
    override fun getSubPageType(bundle: Bundle): String? {
        return bundle.getString("VestigoIntent.EXTRA_VESTIGO_SUB_PAGE_TYPE")
    }

    /**
     * Present only for flight, car, package and stays searches, which ask ComponentIdProvider for
     * it.
     */
    override fun getComponentId(bundle: Bundle): String? {
        return bundle.getString("VestigoIntent.EXTRA_VESTIGO_COMPONENT_ID")
    }

    /**
     * The pre-filled location and its type are each written only when non-null, so either one can
     * be missing independently of the other.
     */
    override fun getPreFilledLocation(bundle: Bundle): String? {
        return bundle.getString("VestigoIntent.EXTRA_VESTIGO_PRE_FILLED_LOCATION")
    }

    override fun getPreFilledLocationType(bundle: Bundle): String? {
        return bundle.getString("VestigoIntent.EXTRA_VESTIGO_PRE_FILLED_LOCATION_TYPE")
    }

    override fun fromFlightSearch(
        isInline: Boolean,
        isOrigin: Boolean,
        pageType: String,
        params: FlightSearchAirportParams?
    ): Bundle {
        // The isInline flag selects both the component id and the page type: inline searches are
        // reported on "results", others on "frontdoor".
        val componentId = componentIdUtil.getComponentId(VestigoVertical.FLIGHTS, isInline)
        val preFilledLocationData: VestigoSmartyInputData?
        preFilledLocationData = vestigoSmartyInputConversion.createVestigoFlightSmartyInputData(params)
        // Argument order matters here: the fixed "results"/"frontdoor" string becomes the page
        // type, the component id becomes formId, and the caller's pageType goes to the search form
        // type key. For example isInline = true, isOrigin = false, pageType = "p" yields
        // DESTINATION, FLIGHTS, page type "results" and form type "p".
        return createBundle(
            if (isOrigin) SearchLocationType.ORIGIN else SearchLocationType.DESTINATION,
            Vertical.FLIGHTS,
            if (isInline) "results" else "frontdoor",
            componentId,
            pageType,
            preFilledLocation = preFilledLocationData?.location,
            preFilledLocationType = preFilledLocationData?.locationType
        )
    }

    /**
     * The flight tracker bundles carry no component id or pre-filled location; they differ only in
     * event object and sub page type, so by-flight and by-route-airlines both use AIRLINES and are
     * told apart by "byflight" versus "byroute".
     */
    override fun fromFlightTrackerSearchByFlight(): Bundle {
        return createBundle(
            SearchLocationType.AIRLINES,
            Vertical.FLIGHT_TRACKER,
            "frontdoor",
            subPageType = "byflight"
        )
    }

    override fun fromFlightTrackerSearchByRouteDestination(): Bundle {
        return createBundle(
            SearchLocationType.DESTINATION,
            Vertical.FLIGHT_TRACKER,
            "frontdoor",
            subPageType = "byroute"
        )
    }

    override fun fromFlightTrackerSearchByRouteOrigin(): Bundle {
        return createBundle(
            SearchLocationType.ORIGIN,
            Vertical.FLIGHT_TRACKER,
            "frontdoor",
            subPageType = "byroute"
        )
    }

    override fun fromFlightTrackerSearchBySchedule(): Bundle {
        return createBundle(
            SearchLocationType.AIRPORT,
            Vertical.FLIGHT_TRACKER,
            "frontdoor",
            subPageType = "schedule"
        )
    }

    override fun fromFlightTrackerSearchByRouteAirlines(): Bundle {
        return createBundle(
            SearchLocationType.AIRLINES,
            Vertical.FLIGHT_TRACKER,
            "frontdoor",
            subPageType = "byroute"
        )
    }

    override fun fromCarSearch(
        isInline: Boolean,
        isOrigin: Boolean,
        pageType: String,
        params: CarSearchLocationParams?
    ): Bundle {
        val componentId = componentIdUtil.getComponentId(VestigoVertical.CARS, isInline)
        val preFilledLocationData = vestigoSmartyInputConversion.createVestigoCarSmartyInputData(params)
        // Same mapping as fromFlightSearch: the fixed string is the page type and the caller's
        // pageType is the form type; a null params still yields a bundle, only without pre-filled
        // fields when the factory returns null.
        return createBundle(
            if (isOrigin) SearchLocationType.ORIGIN else SearchLocationType.DESTINATION,
            Vertical.CARS,
            if (isInline) "results" else "frontdoor",
            componentId,
            pageType,
            preFilledLocation = preFilledLocationData?.location,
            preFilledLocationType = preFilledLocationData?.locationType
        )
    }

    override fun fromPackageSearch(
        isOrigin: Boolean,
        originParams: PackageSearchOriginParams?,
        destinationParams: PackageSearchDestinationParams?
    ): Bundle {
        // Package searches always request the non-inline component id and are always reported on
        // "frontdoor"; no form type is written.
        val componentId = componentIdUtil.getComponentId(VestigoVertical.PACKAGES, false)
        // Origin params pre-fill origin events, and destination events when no destination params
        // are given. Otherwise destination params pre-fill.
        val preFilledLocation = if (originParams != null && (isOrigin || destinationParams == null)) {
            vestigoSmartyInputConversion.createVestigoPackageSmartyInputData(originParams)
        } else {
            // Reached when originParams is null or a destination event has destination params.
            // Example: isOrigin = true, originParams = null, destinationParams = D, so D pre-fills
            // the origin event; destinationParams may itself be null here and is passed on as is.
            vestigoSmartyInputConversion.createVestigoPackageSmartyInputData(destinationParams)
        }
        return createBundle(
            if (isOrigin) SearchLocationType.ORIGIN else SearchLocationType.DESTINATION,
            Vertical.PACKAGES,
            "frontdoor",
            componentId,
            preFilledLocation = preFilledLocation?.location,
            preFilledLocationType = preFilledLocation?.locationType
        )
    }

    override fun fromStaysSearch(
        isInline: Boolean,
        params: StaysSearchRequestLocation?
    ): Bundle {
        // Stays searches always report a DESTINATION event; isInline chooses the component id and
        // the "results" versus "frontdoor" page type.
        val componentId = componentIdUtil.getComponentId(VestigoVertical.HOTELS, isInline)
        val preFilledLocationData: VestigoSmartyInputData?
        preFilledLocationData = vestigoSmartyInputConversion.createVestigoStaySmartyInputData(params)
        return createBundle(
            SearchLocationType.DESTINATION,
            Vertical.HOTELS,
            if (isInline) "results" else "frontdoor",
            componentId,
            preFilledLocation = preFilledLocationData?.location,
            preFilledLocationType = preFilledLocationData?.locationType
        )
    }

    /**
     * Filter bundles are built without a component id; the location filter uses FILTER_HOTEL,
     * while the map view reuses DESTINATION on the "results-mapview" page.
     */
    override fun fromFilterStaysLocation(params: StaysSearchRequestLocation): Bundle {
        val preFilledLocationData = vestigoSmartyInputConversion.createVestigoStaySmartyInputData(params)
        return createBundle(
            SearchLocationType.FILTER_HOTEL,
            Vertical.HOTELS,
            "results",
            preFilledLocation = preFilledLocationData?.location,
            preFilledLocationType = preFilledLocationData?.locationType
        )
    }

    override fun fromFilterStaysMaps(params: StaysSearchRequestLocation): Bundle {
        val preFilledLocationData = vestigoSmartyInputConversion.createVestigoStaySmartyInputData(params)
        return createBundle(
            SearchLocationType.DESTINATION,
            Vertical.HOTELS,
            "results-mapview",
            preFilledLocation = preFilledLocationData?.location,
            preFilledLocationType = preFilledLocationData?.locationType
        )
    }

    /**
     * The brand filter, trip, profile and explore-promo bundles carry only event object, vertical
     * and page type.
     */
    override fun fromFilterHotelNameBrands(): Bundle {
        return createBundle(SearchLocationType.FILTER_BRAND, Vertical.HOTELS, "results")
    }

    override fun fromTripEventAirport(): Bundle {
        return createBundle(SearchLocationType.AIRPORT, Vertical.TRIPS, "trip")
    }

    override fun fromTripEventAirline(): Bundle {
        return createBundle(SearchLocationType.AIRLINES, Vertical.TRIPS, "trip")
    }

    override fun fromCreateTripDestination(): Bundle {
        return createBundle(SearchLocationType.DESTINATION, Vertical.TRIPS, "trip")
    }

    override fun fromProfileOrigin(): Bundle {
        return createBundle(SearchLocationType.ORIGIN, Vertical.PROFILE, "preferences")
    }

    override fun fromProfileDestination(): Bundle {
        return createBundle(SearchLocationType.DESTINATION, Vertical.PROFILE, "preferences")
    }

    override fun fromPreferedAirports(): Bundle {
        return createBundle(SearchLocationType.HOME_AIRPORT, Vertical.PROFILE, "preferences")
    }

    override fun fromPreferedAirlines(): Bundle {
        return createBundle(SearchLocationType.AIRLINES, Vertical.PROFILE, "preferences")
    }

    /**
     * Explore always reports an ORIGIN event on "frontdoor", pre-filled from flight params but
     * without a component id.
     */
    override fun fromExplore(params: FlightSearchAirportParams): Bundle {
        val preFilledLocationData = vestigoSmartyInputConversion.createVestigoFlightSmartyInputData(params)
        return createBundle(
            SearchLocationType.ORIGIN,
            Vertical.EXPLORE,
            "frontdoor",
            preFilledLocation = preFilledLocationData?.location,
            preFilledLocationType = preFilledLocationData?.locationType
        )
    }

    override fun fromExplorePromo(): Bundle {
        return createBundle(SearchLocationType.HOME_AIRPORT, Vertical.EXPLORE, "frontdoor")
    }

    /**
     * The event object is added after the base bundle is built, since fromUnknownVertical writes
     * none.
     */
    override fun fromUnknownVerticalOrigin(viewUri: String): Bundle {
        val bundle = fromUnknownVertical(viewUri)
        bundle.putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", SearchLocationType.ORIGIN)
        return bundle
    }

    override fun fromUnknownVerticalDestination(viewUri: String): Bundle {
        val bundle = fromUnknownVertical(viewUri)
        bundle.putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", SearchLocationType.DESTINATION)
        return bundle
    }

    /**
     * Bundle(bundle) copies the entries into a new bundle, so the caller's bundle keeps its old
     * event object and only the returned one changes.
     */
    override fun setEventAsOrigin(bundle: Bundle): Bundle {
        val newBundle = Bundle(bundle)
        newBundle.putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", SearchLocationType.ORIGIN)
        return newBundle
    }

    override fun setEventAsDestination(bundle: Bundle): Bundle {
        val newBundle = Bundle(bundle)
        newBundle.putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", SearchLocationType.DESTINATION)
        return newBundle
    }

    /**
     * Stores pageType under the search form type key of the copy, overwriting any earlier value
     * there; getSearchFormType reads it back.
     */
    override fun setFormPageType(bundle: Bundle, pageType: String): Bundle {
        val newBundle = Bundle(bundle)
        newBundle.putSerializable("VestigoIntent.EXTRA_VESTIGO_SEARCH_FORM_TYPE", pageType)
        return newBundle
    }

    /**
     * Builds the base for URI-only events: vertical UNKNOWN and "unknown" page and sub page types,
     * with no event object, component id or pre-filled location.
     */
    private fun fromUnknownVertical(viewUri: String): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("VestigoIntent.EXTRA_VESTIGO_VERTICAL", Vertical.UNKNOWN)
        bundle.putString("VestigoIntent.EXTRA_VESTIGO_PAGE_TYPE", "unknown")
        bundle.putString("VestigoIntent.EXTRA_VESTIGO_SUB_PAGE_TYPE", "unknown")
        bundle.putString("VestigoIntent.EXTRA_VESTIGO_URI", viewUri)
        return bundle
    }

    /**
     * Shared builder for every from... method except the unknown-vertical ones. Event object,
     * vertical and page type are always stored, while each optional value is written only when
     * non-null, so the matching getter then reads null.
     */
    private fun createBundle(
        eventObject: Serializable,
        vertical: Serializable,
        pageType: String,
        formId: String? = null,
        formPageType: String? = null,
        subPageType: String? = null,
        preFilledLocation: String? = null,
        preFilledLocationType: String? = null
    ): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT", eventObject)
        bundle.putSerializable("VestigoIntent.EXTRA_VESTIGO_VERTICAL", vertical)
        bundle.putString("VestigoIntent.EXTRA_VESTIGO_PAGE_TYPE", pageType)
        formId?.let {
            bundle.putString("VestigoIntent.EXTRA_VESTIGO_COMPONENT_ID", it)
        }
        formPageType?.let {
            bundle.putString("VestigoIntent.EXTRA_VESTIGO_SEARCH_FORM_TYPE", it)
        }
        subPageType?.let {
            bundle.putString("VestigoIntent.EXTRA_VESTIGO_SUB_PAGE_TYPE", it)
        }
        preFilledLocation?.let {
            bundle.putString("VestigoIntent.EXTRA_VESTIGO_PRE_FILLED_LOCATION", it)
        }
        preFilledLocationType?.let {
            bundle.putString("VestigoIntent.EXTRA_VESTIGO_PRE_FILLED_LOCATION_TYPE", it)
        }
        return bundle
    }
}
