/*
 * Saves a submitted ground-transfer request and passes it on to the other verticals' search
 * params. storeSubmittedSearchParams wraps the work in Single.fromCallable, so nothing runs until
 * subscription and it runs again on each subscription. The request is persisted, the flight, car
 * and stays handlers are told about it, and the ground-transfer component id is invalidated before
 * the request itself is emitted.
 */
package com.pelratra.android.streamingsearch.params

import android.app.Application
import com.pelratra.android.appbase.vestigo.ComponentIdProvider
import com.pelratra.android.appbase.vestigo.VestigoVertical as ComponentIdTag
import com.pelratra.android.streamingsearch.model.groundtransfer.StreamingGroundTransportationSearchRequest
import io.reactivex.rxjava3.core.Single

class GroundTransferSearchParamsRepository(
    private val vestigoComponentIdUtil: ComponentIdProvider,
    private val application: Application,
    private val staysSearchParamsManager: SearchRequestHandler
) : GroundTransferSearchParamsStore {

    override fun invalidateComponentId() {
        vestigoComponentIdUtil.invalidateComponentId(ComponentIdTag.GROUND_TRANSFER)
    }

    /**
     * Writes all four fields under the submitted-request storage type first, then clears the live
     * store and records the search timestamp.
     */
    fun persistGroundTransferRequest(request: StreamingGroundTransportationSearchRequest) {
        val paramsStorageType = SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST
        SearchParamsStorage.saveGroundTransferDeparture(application, paramsStorageType, request.departure)
        SearchParamsStorage.saveGroundTransferDestination(application, paramsStorageType, request.destination)
        SearchParamsStorage.saveGroundTransferDepartureDateTime(application, paramsStorageType, request.departureDate, request.departureTime)
        SearchParamsStorage.saveGroundTransferTravelers(application, paramsStorageType, request.travelers)
        SearchParamsStorage.clearGroundTransferLiveStore(application)
        SearchParamsStorage.saveLatestSearchTimestamp(application)
    }

    override fun storeSubmittedSearchParams(searchRequest: StreamingGroundTransportationSearchRequest?) =
        Single.fromCallable {
            // A null request skips storage, notifications and component-id invalidation, and ends
            // the Single with an error (RxJava 3 emits no null).
            searchRequest?.let {
                persistGroundTransferRequest(it)
                AbsFlightSearchParamsDelegate.onGroundTransferRequestSubmitted(application, it)
                AbsCarSearchParamsDelegate.onGroundTransferRequestSubmitted(application, it)
                staysSearchParamsManager.onGroundTransferRequestSubmitted(application, it)
                vestigoComponentIdUtil.invalidateComponentId(ComponentIdTag.GROUND_TRANSFER)
            }
            // Emits the same request instance that was stored and passed to the handlers.
            searchRequest ?: throw NullPointerException("No ground transfer request to store")
        }
}
