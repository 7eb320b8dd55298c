package com.pelratra.android.newflighttracker.schedule

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.command.BundleSerializable
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.util.CollectionUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class ScheduleViewModel : ViewModel(), BundleSerializable {

    val liveState = MutableLiveData<State>()
    val liveClosestAirport = MutableLiveData<ScheduleState>()

    /**
     * These lateinit fields are set only by initialize. Calling another method that uses them
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var scheduleRepo: AirportScheduleLoader
    private lateinit var scheduleStatusCache: ScheduleStatusCache
    private lateinit var schedulersProvider: SchedulerProvider
    private lateinit var locationController: LocationProvider
    private lateinit var nearbyAirportsRepository: NearbyAirportsService
    private lateinit var accountPreferencesStorage: UserAccountRepository
    private lateinit var i18NUtils: LocalizedStrings

    private val disposables = CompositeDisposable()
    private val searchDisposables = CompositeDisposable()

    private val departuresObserver: (List<FlightTrackerResponse>) -> Unit = {
        it?.let {
            setDepartures(it)
        }
    }

    private val departuresErrorObserver: (Throwable) -> Unit = {
        KayakLogger.crashlytics(it)
        setDeparturesState(LoadState.ERROR)
    }

    private val arrivalsObserver: (List<FlightTrackerResponse>) -> Unit = {
        it?.let {
            setArrivals(it)
        }
    }

    private val arrivalsErrorObserver: (Throwable) -> Unit = {
        KayakLogger.crashlytics(it)
        setArrivalsState(LoadState.ERROR)
    }

    init {
        liveState.value = State()
        liveClosestAirport.value = ScheduleLoading
    }

    /**
     * Initialize the ViewModel with specified dependencies.
     */
    fun initialize(
        repo: AirportScheduleLoader,
        cache: ScheduleStatusCache,
        schedulersProvider: SchedulerProvider,
        locationController: LocationProvider,
        nearbyAirportsRepository: NearbyAirportsService,
        accountPreferencesStorage: UserAccountRepository,
        i18NUtils: LocalizedStrings,
    ) {
        scheduleRepo = repo
        scheduleStatusCache = cache
        this.schedulersProvider = schedulersProvider
        this.locationController = locationController
        this.nearbyAirportsRepository = nearbyAirportsRepository
        this.accountPreferencesStorage = accountPreferencesStorage
        this.i18NUtils = i18NUtils
    }

    /**
     * kick off a new search:
     * 1 /clear the status cache
     * 2 /request the airport list of departures
     * 3 /request the airport list of arrivals
     */
    private fun kickOffNewSearch(airportCode: String) {

        // clear the cache to re-request (since its a new search)
        scheduleStatusCache.clear()
        searchDisposables.clear()

        // set display status to loading
        updateState(currentState.copy(departuresState = LoadState.LOADING, arrivalsState = LoadState.LOADING))

        // departure list request
        val departuresSingle = scheduleRepo.loadAirportDeparturesSchedule(airportCode)
        // The request runs on the io scheduler but is observed on main, because updateState uses
        // LiveData.setValue, which must be called on the main thread.
        val departuresOb = departuresSingle.subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main())
        searchDisposables.add(departuresOb.subscribe(departuresObserver, departuresErrorObserver))
        // Tracking is recorded once per request, so one search counts twice.
        FlightTrackerTracking.trackStatusRequested(FlightTrackerTracking.StatusRequestSource.SEARCH_BY_SCHEDULE)

        // arrivals list request
        val arrivalsSingle = scheduleRepo.loadAirportArrivalsSchedule(airportCode)
        // Arrivals load independently of departures. Each list's state resolves on its own, and
        // one can fail while the other shows results.
        val arrivalsOb = arrivalsSingle.subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main())
        searchDisposables.add(arrivalsOb.subscribe(arrivalsObserver, arrivalsErrorObserver))
        FlightTrackerTracking.trackStatusRequested(FlightTrackerTracking.StatusRequestSource.SEARCH_BY_SCHEDULE)
    }

    private fun lookupAirportCodeFromStorage(context: Context) {

        // The home airport from the account takes priority over the code saved in ScheduleStorage.
        // If neither is set, nothing is searched.
        val homeAirportCode = accountPreferencesStorage.homeAirportCode
        val codeStored = ScheduleStorage.getAirportCode(context)
        if (homeAirportCode != null) {
            val homeAirportCity = accountPreferencesStorage.homeAirportCity
            val building = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, homeAirportCity, homeAirportCode)

            if (currentState.airportCode != homeAirportCode) { // don't do work if currentState==newState
                updateState(currentState.copy(airportCode = homeAirportCode, airportText = building))
                kickOffNewSearch(homeAirportCode)
            }
        } else if (codeStored != null) {
            val cityStored = ScheduleStorage.getCity(context)
            val building = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, cityStored, codeStored)

            if (currentState.airportCode != codeStored) { // don't do work if currentState==newState
                updateState(currentState.copy(airportCode = codeStored, airportText = building))
                kickOffNewSearch(codeStored)
            }
        }
    }

    /**
     * when the arrivals list from the server comes back, store it in the state and
     * set the arrivals state to results or zero results
     */
    private fun setArrivals(flights: List<FlightTrackerResponse>?) {

        // zero results if there is no data
        val updatedState: LoadState = if (!CollectionUtils.isEmpty(flights)) {
            // A null or empty list counts as ZERO_RESULTS. The list itself is still stored, so an
            // empty result stays non-null.
            LoadState.RESULTS
        } else {
            LoadState.ZERO_RESULTS
        }

        updateState(currentState.copy(arrivalsState = updatedState, arrivals = flights))
    }

    private fun setDepartures(flights: List<FlightTrackerResponse>) {

        // zero results if there is no data
        val updatedState: LoadState = if (!CollectionUtils.isEmpty(flights)) {
            LoadState.RESULTS
        } else {
            LoadState.ZERO_RESULTS
        }
        updateState(currentState.copy(departuresState = updatedState, departures = flights))
    }

    /**
     * ALWAYS CALL THIS to set the state and the livedata will update.
     */
    private fun updateState(newState: State) {
        liveState.value = newState
    }

    fun addSubscription(subscription: Disposable) {
        disposables.add(subscription)
    }

    val currentState: State
        // this will always return a non null value, because "liveState" is init'd in constructor to a state val
        get() = liveState.value!!

    fun lookupClosesAirport(context: Context) {
        // initiate a closest airport lookup, set the state for loading
        liveClosestAirport.value = ScheduleIdle

        // asynchronously load the closest airport from current location
        // must get this location off of the main thread first, then get the nearby airports

        // get the coordinates, then use them to run the nearby airport lookup
        val locationOb = locationController.getFastLocationCoordinates()
        // The coordinate pair from the location source is handed straight to the nearby-airport
        // search. An empty airport list is filtered out, so the stream ends without posting a
        // ClosestAirportResult.
        val studentOb = locationOb.observeOn(schedulersProvider.io())
            .flatMapSingle { nearbyAirportsRepository.listNearbyAirports(it.first, it.second, true) }
            .filter { it.isNotEmpty() }
            // and map it to just the closest airport (the first one)
            .map { ClosestAirportResult(it.first()) }
            .subscribeOn(schedulersProvider.io()) // do the expense above off the main thread
            .observeOn(schedulersProvider.main()) // and switch to main to post the result to the livedata

        val previousDeparturesState = currentState.departuresState
        val previousArrivalsState = currentState.arrivalsState
        val codeBefore = currentState.airportCode
        addSubscription(studentOb.subscribe(
            { value -> liveClosestAirport.value = value },
            { error -> liveClosestAirport.value = ClosestAirportError(error) },
            {
                // After the stream completes, the airport is taken from storage, which may start a
                // new search.
                liveClosestAirport.value = ScheduleLoading // set state back to Idle

                // onComplete lookup airport code from storage
                lookupAirportCodeFromStorage(context)
                if (currentState.airportCode == codeBefore) {
                    updateState(currentState.copy(departuresState = previousDeparturesState, arrivalsState = previousArrivalsState))
                }
            },
        ))

        // update the State data object with the status of the load: "loading" is LoadState.LOADING
        updateState(currentState.copy(departuresState = LoadState.LOADING, arrivalsState = LoadState.LOADING))
    }

    override fun onCleared() {
        // Subscriptions are disposed first so no late response updates the state after the cache
        // is cleared.
        disposables.dispose()
        searchDisposables.dispose()
        scheduleStatusCache.clear()
        super.onCleared()
    }

    override fun readFrom(bundle: Bundle) {
        // If the bundle holds no saved state, the State created in init is kept.
        val bundledState = bundle.getParcelable<State>(BUNDLE_CURRENT_STATE)
        if (bundledState != null) {
            updateState(bundledState)
        }
    }

    /**
     * determine if there is a need to refresh by checking to see if there is data and
     * if recoverable errors are true || there is no list populated
     * if so perform the refresh
     * return boolean as to whether a refresh was initiated or not
     */
    fun refreshIfNeeded(force: Boolean = false): Boolean {
        // look at the state, if there were recoverable errors OR if there is no data
        // then re-run the current search
        var performRefresh = false
        // Only OFFLINE counts as recoverable here. An ERROR state triggers a refresh only when its
        // list is also null.
        val isRecoverable = currentState.arrivalsState == LoadState.OFFLINE || currentState.departuresState == LoadState.OFFLINE
        // An empty but non-null list is a finished search, so it does not force a refresh. Only
        // null lists do, as after a restore from writeTo, which drops both lists.
        val dynamicListsEmpty = currentState.arrivals == null || currentState.departures == null

        if (force || dynamicListsEmpty || isRecoverable) {
            val currentCode: String? = currentState.airportCode
            // With no airport code, no search starts, but true is still returned because the
            // condition held.
            currentCode?.let { kickOffNewSearch(airportCode = it) }
            performRefresh = true
        }
        return performRefresh
    }

    // Allows manual setting of airport code
    fun setAirportCode(airportCode: String) {
        // Setting the same code again neither changes the state nor restarts the search.
        if (currentState.airportCode != airportCode) { // don't do work if currentState==newState
            updateState(currentState.copy(airportCode = airportCode))
            kickOffNewSearch(airportCode)
        }
    }

    // Allows manual setting of airport code AND text
    fun setAirportCodeAndText(airportCode: String, airportText: String) {
        // If the code is unchanged, the new text is not applied either.
        if (currentState.airportCode != airportCode) { // don't do work if currentState==newState
            updateState(currentState.copy(airportCode = airportCode, airportText = airportText))
            kickOffNewSearch(airportCode)
        }
    }

    fun setArrivalsState(state: LoadState) {
        val tempState = currentState
        updateState(tempState.copy(arrivalsState = state))
    }

    fun setDeparturesState(state: LoadState) {
        val tempState = currentState
        updateState(tempState.copy(departuresState = state))
    }

    /**
     * set both list state if the data is not available
     */
    fun setErrorStateIfNoData() {
        // for each current list: if not data set it to an error
        if (currentState.arrivals == null) setArrivalsState(LoadState.ERROR)
        // Only missing lists become ERROR. An empty list keeps its ZERO_RESULTS state.
        if (currentState.departures == null) setDeparturesState(LoadState.ERROR)
    }

    fun setSort(sortKey: SortKey) {
        val tempState = currentState
        // Only the display option changes. The loaded lists stay as they are, and
        // getCurrentFlights chooses between them by tab.
        val display = tempState.resultsDisplay.applySortKey(sortKey)
        updateState(tempState.copy(resultsDisplay = display))
    }

    /**
     * Switches the displayed tab between departures and arrivals.
     */
    fun toggleDeparturesArrivals() {
        val tempState = currentState
        val swappedDisplay = tempState.resultsDisplay.toggleDisplayTab()
        updateState(tempState.copy(resultsDisplay = swappedDisplay))
    }

    /**
     * Because the lists are dropped, a restored State has null departures and arrivals, so
     * refreshIfNeeded reruns the search for the saved airport code.
     */
    public override fun writeTo(bundle: Bundle) { // don't persist the list of data onto a bundle, just the display state of the screen, refresh data on load
        val tempState = currentState
        bundle.putParcelable(BUNDLE_CURRENT_STATE, tempState.copy(departures = null, arrivals = null))
    }

    /**
     * the loading state of a single list of flights (departures or arrivals)
     */
    enum class LoadState {
        NOTHING,
        LOADING,
        RESULTS,
        ZERO_RESULTS,
        OFFLINE,
        ERROR,
    }

    /**
     * screen state: the selected airport, the display options and the loaded departures and arrivals
     */
    @SuppressLint("ParcelCreator")
    data class State(
        val airportCode: String? = null,
        val airportText: String? = null,
        val resultsDisplay: FlightSortOption = FlightSortOption.DATETIME_ASCENDING_DEPARTURESTAB,
        val departuresState: LoadState = LoadState.NOTHING,
        val arrivalsState: LoadState = LoadState.NOTHING,
        val departures: List<FlightTrackerResponse>? = null,
        val arrivals: List<FlightTrackerResponse>? = null,
    ) : Parcelable {

        /**
         * The tab in resultsDisplay decides which list and which load state the screen reads.
         */
        fun getCurrentFlights(): List<FlightTrackerResponse>? = if (resultsDisplay.displayTab.isDeparture) departures else arrivals

        fun getCurrentUiState(): LoadState = if (resultsDisplay.displayTab.isDeparture) departuresState else arrivalsState

        override fun describeContents(): Int = 0

        /**
         * save all fields, including the flight lists when present
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The read order in ParcelCreator.createFromParcel must match this write order
            // exactly. That order is five strings, then for each list a presence flag, a size and
            // the items.
            out.writeString(airportCode)
            out.writeString(airportText)
            out.writeString(resultsDisplay.name)
            out.writeString(departuresState.name)
            out.writeString(arrivalsState.name)

            // A null list writes only the flag 0. A list of 2 flights writes 1, then 2, then the
            // two parcelables.
            if (departures == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(departures.size)
                for (r in departures) {
                    out.writeParcelable(r, flags)
                }
            }

            if (arrivals == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(arrivals.size)
                for (r in arrivals) {
                    out.writeParcelable(r, flags)
                }
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<State> = ParcelCreator()
        }

        private class ParcelCreator : Parcelable.Creator<State> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): State {
                val airportCoded = source.readString()
                val airportTexted = source.readString()
                // Enum constants are restored by name, so renaming a FlightSortOption or LoadState
                // constant makes valueOf throw on state saved under the old name.
                val displayed = FlightSortOption.valueOf(source.readString()!!)
                val departuresStated = LoadState.valueOf(source.readString()!!)
                val arrivalsStated = LoadState.valueOf(source.readString()!!)

                val departures: ArrayList<FlightTrackerResponse?>?

                if (source.readInt() == 0) {
                    departures = null
                } else {
                    val departuresSize = source.readInt()
                    // The list is pre-sized to the count written by writeToParcel.
                    departures = ArrayList(departuresSize)
                    for (i in 0 until departuresSize) {
                        departures.add(source.readParcelable<FlightTrackerResponse>(State::class.java.classLoader))
                    }
                }

                val arrivals: ArrayList<FlightTrackerResponse?>?

                if (source.readInt() == 0) {
                    arrivals = null
                } else {
                    val arrivalsSize = source.readInt()
                    arrivals = ArrayList(arrivalsSize)
                    for (i in 0 until arrivalsSize) {
                        arrivals.add(source.readParcelable<FlightTrackerResponse>(State::class.java.classLoader))
                    }
                }

                return State(
                    airportCoded,
                    airportTexted,
                    displayed,
                    departuresStated,
                    arrivalsStated,
                    departures as List<FlightTrackerResponse>?,
                    arrivals as List<FlightTrackerResponse>?,
                )
            }

            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }
    }

    companion object {

        private const val BUNDLE_CURRENT_STATE = "ScheduleViewModel.BUNDLE_CURRENT_STATE"
    }
}
