/*
 * Builds and launches intents that open a search form for one vertical, optionally prefilled with
 * a request and a validation error message. Each public builder goes through a private
 * per-vertical helper. That helper starts from a shared base intent and adds the request under its
 * vertical's extra key only when the request is non-null. getSearchFormActivityClass picks the
 * target activity from the vertical and falls back to FrontDoorActivity. The goTo methods pass the
 * built intent to Context.startActivity.
 */
package com.pelratra.android.streamingsearch.params

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelratra.android.frontdoor.FrontDoorActivity
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.groundtransfer.GroundTransferSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormActivity
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest

object SearchFormIntentHelper {

    /**
     * Keys under which the builders below put their extras; they are public, so any code reading
     * these extras must use the same constants.
     */
    const val EXTRA_STAYS_PROPERTY_TYPE = "FrontDoorActivityHelper.EXTRA_STAYS_PROPERTY_TYPE"
    const val EXTRA_HOTEL_REQUEST = "FrontDoorActivityHelper.EXTRA_HOTEL_REQUEST"
    const val EXTRA_FLIGHT_REQUEST = "FrontDoorActivityHelper.EXTRA_FLIGHT_REQUEST"
    const val EXTRA_CAR_REQUEST = "FrontDoorActivityHelper.EXTRA_CAR_REQUEST"
    const val EXTRA_CARS_CLASS_TYPE = "FrontDoorActivityHelper.EXTRA_CARS_CLASS_TYPE"
    const val EXTRA_PACKAGE_REQUEST = "FrontDoorActivityHelper.EXTRA_PACKAGE_REQUEST"
    const val EXTRA_GROUND_TRANSFER_REQUEST = "FrontDoorActivityHelper.EXTRA_GROUND_TRANSFER_REQUEST"
    const val EXTRA_SEARCH_VERTICAL = "FrontDoorActivityHelper.EXTRA_SEARCH_VERTICAL"
    const val EXTRA_VALIDATION_ERROR_MESSAGE = "FrontDoorActivityHelper.EXTRA_VALIDATION_ERROR_MESSAGE"
    /**
     * Fallback activity for a null vertical or one with no dedicated form.
     */
    val searchFormActivityClass: Class<FrontDoorActivity> = FrontDoorActivity::class.java

    /**
     * get a Base intent for the search form of the given vertical, carrying the validation error message if any
     */
    private fun getBaseIntentWithRequest(context: Context, searchVertical: SearchVertical, validationError: String?): Intent {
        val intent = Intent(context, getSearchFormActivityClass(searchVertical))
        // CLEAR_TOP with SINGLE_TOP: if the target activity is already in the task, the activities
        // above it are finished and that instance receives the intent through onNewIntent instead
        // of a new instance being created.
        val launchFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.flags = launchFlags
        // Always set, so every intent built here carries its vertical, including those aimed at
        // the fallback activity.
        intent.putExtra(EXTRA_SEARCH_VERTICAL, searchVertical)
        // A null error adds no extra, so a missing key means there is no error; an empty string is
        // still added.
        if (validationError != null) {
            intent.putExtra(EXTRA_VALIDATION_ERROR_MESSAGE, validationError)
        }
        return intent
    }

    private fun getCarSearchFormIntentWithRequestFromCommon(context: Context, carSearchRequest: StreamingCarSearchRequest?, validationError: String?): Intent {
        val intent = getBaseIntentWithRequest(context, SearchVertical.CARS, validationError)
        // A null request leaves this extra out, so the intent carries only the vertical and any
        // error.
        carSearchRequest?.let { intent.putExtra(EXTRA_CAR_REQUEST, it) }
        return intent
    }

    private fun getFlightSearchFormIntentWithRequestFromCommon(context: Context, flightSearchRequest: StreamingFlightSearchRequest?, validationError: String?): Intent {
        val intent = getBaseIntentWithRequest(context, SearchVertical.FLIGHTS, validationError)
        flightSearchRequest?.let { intent.putExtra(EXTRA_FLIGHT_REQUEST, it) }
        return intent
    }

    private fun getGroundTransferSearchFormIntentWithRequestFromCommon(
        context: Context,
        groundTransferRequest: StreamingGroundTransportationSearchRequest?,
        validationError: String?
    ): Intent {
        val intent = getBaseIntentWithRequest(context, SearchVertical.GROUND_TRANSPORTATION, validationError)
        groundTransferRequest?.let { intent.putExtra(EXTRA_GROUND_TRANSFER_REQUEST, it) }
        return intent
    }

    private fun getHotelSearchFormIntentWithRequestFromCommon(context: Context, staysSearchRequest: StaysSearchRequest?, validationError: String?): Intent {
        val intent = getBaseIntentWithRequest(context, SearchVertical.HOTELS, validationError)
        staysSearchRequest?.let { intent.putExtra(EXTRA_HOTEL_REQUEST, it) }
        return intent
    }

    private fun getPackagesSearchFormIntentWithRequestFromCommon(context: Context, packageSearchRequest: StreamingPackageSearchRequest?, validationError: String?): Intent {
        val intent = getBaseIntentWithRequest(context, SearchVertical.PACKAGES, validationError)
        packageSearchRequest?.let { intent.putExtra(EXTRA_PACKAGE_REQUEST, it) }
        return intent
    }

    /**
     * Same as getBaseIntentWithRequest without the error extra, except that the vertical may be
     * null; in that case the fallback activity is used and the vertical extra is put with a null
     * value.
     */
    private fun getSearchFormIntentFromCommon(context: Context, searchVertical: SearchVertical?): Intent {
        val intent = Intent(context, getSearchFormActivityClass(searchVertical))
        val launchFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.flags = launchFlags
        intent.putExtra(EXTRA_SEARCH_VERTICAL, searchVertical)
        return intent
    }

    @JvmOverloads
    fun getCarSearchFormIntentWithRequest(context: Context, request: StreamingCarSearchRequest?, validationError: String? = null): Intent =
        getCarSearchFormIntentWithRequestFromCommon(context, request, validationError)

    @JvmOverloads
    fun getFlightSearchFormIntentWithRequest(context: Context, request: StreamingFlightSearchRequest?, validationError: String? = null): Intent =
        getFlightSearchFormIntentWithRequestFromCommon(context, request, validationError)

    @JvmOverloads
    fun getGroundTransferSearchFormIntentWithRequest(context: Context, request: StreamingGroundTransportationSearchRequest?, validationError: String? = null): Intent =
        getGroundTransferSearchFormIntentWithRequestFromCommon(context, request, validationError)

    @JvmOverloads
    fun getHotelSearchFormIntentWithRequest(context: Context, request: StaysSearchRequest?, validationError: String? = null): Intent =
        getHotelSearchFormIntentWithRequestFromCommon(context, request, validationError)

    @JvmOverloads
    fun getPackageSearchFormIntentWithRequest(context: Context, request: StreamingPackageSearchRequest?, validationError: String? = null): Intent =
        getPackagesSearchFormIntentWithRequestFromCommon(context, request, validationError)

    /**
     * Takes only a non-null vertical, unlike goToSearchForm.
     */
    fun getSearchFormIntent(context: Context, searchVertical: SearchVertical): Intent =
        getSearchFormIntentFromCommon(context, searchVertical)

    /**
     * Each goTo method builds its intent with no validation error and starts it from the given
     * context.
     */
    fun goToCarSearchFormWithRequest(context: Context, request: StreamingCarSearchRequest?) {
        context.startActivity(getCarSearchFormIntentWithRequest(context, request, null))
    }

    /**
     * Calls the private helper directly; the intent equals the one from
     * getFlightSearchFormIntentWithRequest.
     */
    fun goToFlightSearchFormWithRequest(context: Context, request: StreamingFlightSearchRequest?) {
        context.startActivity(getFlightSearchFormIntentWithRequestFromCommon(context, request, null))
    }

    /**
     * A null vertical opens FrontDoorActivity.
     */
    fun goToSearchForm(context: Context, searchVertical: SearchVertical?) {
        context.startActivity(getSearchFormIntentFromCommon(context, searchVertical))
    }

    fun goToStaysSearchFormWithRequest(context: Context, request: StaysSearchRequest?) {
        context.startActivity(getHotelSearchFormIntentWithRequest(context, request, null))
    }

    /**
     * The five verticals that have their own form activity map to it; any other value, including
     * null, falls to searchFormActivityClass.
     */
    private fun getSearchFormActivityClass(searchVertical: SearchVertical?): Class<out Activity> = when (searchVertical) {
        SearchVertical.FLIGHTS -> FlightSearchFormActivity::class.java
        SearchVertical.HOTELS -> HotelSearchFormActivity::class.java
        SearchVertical.CARS -> CarSearchFormActivity::class.java
        SearchVertical.PACKAGES -> PackageSearchFormActivity::class.java
        SearchVertical.GROUND_TRANSPORTATION -> GroundTransferSearchFormActivity::class.java
        else -> searchFormActivityClass
    }
}
