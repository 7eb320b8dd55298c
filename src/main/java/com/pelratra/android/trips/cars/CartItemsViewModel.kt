/*
 * Manages the shopping-cart drawer of the active trip. It turns the trip's cart-created saved
 * events into adapter rows under one group header, and sends user actions (add, remove one, remove
 * all, move, change trip, checkout) to the cart repository or to saveToTripsItemClickedEvent.
 * Repository calls subscribe on the io scheduler and deliver results on main. The rows are rebuilt
 * in two ways: from loadTripSavedItems with details already at hand, and from watchlist price
 * updates that read the trip from the database inside a Single. Click handlers are bundled once in
 * init and passed to the mapper on every rebuild.
 */
package com.pelratra.android.trips.cars

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import com.pelratra.android.appbase.tracking.TripDrawerTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SpacingItemDecoration
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.databinding.SaveToTripsCartItemDialogBinding
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.TripsJobLiveData
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.EventSource
import com.pelratra.android.trips.network.SaveForLaterRepository
import com.pelratra.android.trips.network.job.TripPriceUpdateState
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import com.pelratra.android.trips.savetotrips.CartAction
import com.pelratra.android.trips.savetotrips.InteractionBundle
import com.pelratra.android.trips.savetotrips.SearchResultBundle
import com.pelratra.android.trips.savetotrips.TripDrawerViewModel
import com.pelratra.android.trips.cars2.UnbookedItemsGroup
import com.pelratra.android.trips.cart.mapping.DefaultCartItemMapper
import com.pelratra.android.trips.cart.TripCartService
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Gives the shared dependencies to TripDrawerViewModel and keeps only cartRepository for itself;
 * currentVertical supplies the tracking name for removals.
 */
class CartItemsViewModel(override val currentVertical: SearchVertical, 
                         private val cartRepository: TripCartService, application: Application, 
                         tripsController: TripsAdapterItemsProvider, saveForLaterController: SaveForLaterRepository, 
                         watchlistPriceUpdateLiveData: TripsJobLiveData, schedulersProvider: SchedulerProvider, 
                         appConfig: ExtendedAppConfig, currencyRepository: CurrencyRepository, 
                         vestigoTracker: TripDrawerTracker, userRepository: ProfileRepository, 
                         itemsMapper: DefaultCartItemMapper, disposables: CompositeDisposable) : TripDrawerViewModel(
    application, saveForLaterController, disposables, tripsController, watchlistPriceUpdateLiveData, schedulersProvider, 
    currencyRepository, vestigoTracker, appConfig, userRepository, 
    itemsMapper
) {

    /**
     * Has the five-parameter shape that onSavedBadgeClicked expects, but reads only the third
     * argument (cart item id) and the fourth (index). A null or empty id, or a null index, makes
     * it do nothing. Tracking runs before the removal is subscribed, so a removal is tracked even
     * if the request later fails; failures are only logged.
     */
    private val deleteCartItem: (String?, String?, String?, Int?, Int?) -> Unit = { _, _, cartItem, index, _ ->
            if (!cartItem.isNullOrEmpty() && index != null) {
                vestigoTracker.trackRemoveItemFromDrawer(currentVertical.trackingName, pageType, cartItem)
                cartRepository.removeItemFromCart(cartItem, index)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(Rx3Utils::doNothingWith, Rx3Utils.rx3LogExceptions())
            }
        }

    /**
     * Assigned once in init, so every loadItems call hands the mapper the same flight, hotel and
     * car handlers.
     */
    private val interactionBundle: InteractionBundle.ItemInteractionBundles

    /**
     * Emits the added item wrapped in a TripSummariesAndDetailsResponse whose two leading lists
     * are empty.
     */
    val onItemAddedToCartEvent = OneShotLiveData<TripSummariesAndDetailsResponse>()

    val onItemFailedToAddToCartEvent = OneShotLiveData<Unit>()

    init {
        isOtherSearchesExpanded.value = true

        // Flight search-result clicks and saved-item clicks both go to onFlightItemClicked.
        val flightInteractionBundle = InteractionBundle.FlightInteractionBundle(
            removeGroupAction = removeExpiredItems, onSearchResultClicked = ::onFlightItemClicked,
            onSavedItemClicked = ::onFlightItemClicked, onSavedBadgeClicked = deleteCartItem
        )
        // The lambda swaps the argument order, because onHotelItemClicked takes the result before
        // the request.
        val hotelInteractionBundle = InteractionBundle.HotelInteractionBundle(
            removeGroupAction = removeExpiredItems, onSavedBadgeClicked = deleteCartItem,
            onSavedItemClicked = { request: StaysSearchRequest, result: HotelResult -> onHotelItemClicked(result, request) }
        )
        // Cars get only group removal and badge removal; no click handler is set for them.
        val carInteractionBundle = InteractionBundle.CarInteractionBundle(
            removeGroupAction = removeExpiredItems, onSavedBadgeClicked = deleteCartItem
        )
        val itemInteractionBundle = InteractionBundle.ItemInteractionBundles(
            flightItemInteractionBundle = flightInteractionBundle, hotelItemInteractionBundle = hotelInteractionBundle, carItemInteractionBundle = carInteractionBundle
        )

        interactionBundle = itemInteractionBundle
    }

    /**
     * Keeps only saved events created through the cart. If the mapper returns entries, a header
     * goes in front of them: three mapped entries give a list of four. If it returns none, the
     * result is empty and no header is shown.
     */
    private fun loadItems(tripDetails: TripDetails?, priceUpdateTripState: TripState?): List<AdapterItem> {
        // saved events that were added through the cart, oldest first
        val cartEvents = tripDetails?.eventDetails.orEmpty()
            .filter { it.isSavedEvent && it.createdType == EventSource.CART }
            .sortedBy { it.createDate }

        val unbookedEntries = itemsMapper.mapSavedItems(activeTripId, priceUpdateTripState, cartEvents, interactionBundle, null)
        return if (unbookedEntries.isNotEmpty()) {
            // The count in the title comes from the mapped entries, not from the filtered events.
            val unbookedGroupTitle = getString(R.string.SHOPPING_CART_UNBOOKED_ITEMS_GROUP_TITLE, unbookedEntries.size)
            val paddingItemDecoration = SpacingItemDecoration(
                paddingBottom = getDimensionPixelSize(R.dimen.gap_base)
            )
            // The header's menu is routed to onMenuItemClicked.
            val unbookedItemsGroup: AdapterItem = UnbookedItemsGroup(unbookedGroupTitle, this::onMenuItemClicked, paddingItemDecoration)
            listOf(unbookedItemsGroup) + unbookedEntries
        } else {
            emptyList()
        }
    }

    /**
     * Returns true only for the two known menu ids, so any other id is reported as not handled.
     */
    private fun onMenuItemClicked(item: Int): Boolean {
        when (item) {
            R.id.moveToAnotherTrip -> {
                this.onMoveUnbookedToNewTripClicked()
                return true
            }
            R.id.deleteAllItems -> {
                this.onRemoveAllItemsClicked()
                return true
            }
            else -> return false
        }
    }

    /**
     * Only emits an action and shows a toast. The move itself runs later through moveItemsToTrip.
     */
    private fun onMoveUnbookedToNewTripClicked() {
        saveToTripsItemClickedEvent.value = CartAction.MoveCartItemsToTripAction
        Toast.makeText(context, "Moving all items to a new trip", Toast.LENGTH_LONG).show()
    }

    private fun onRemoveAllItemsClicked() {
        // Without an active trip id, nothing is sent to the repository.
        if (activeTripId.isNotEmpty()) {
            cartRepository.removeItemsFromCart(activeTripId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
        }
    }

    /**
     * Inflates without attaching to the container; the caller attaches the view.
     */
    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding = SaveToTripsCartItemDialogBinding.inflate(inflater, container, false)

    fun addItemToCart(searchId: String, resultId: String, bookingOptionId: String, additionalBookingOptionId: String?) {
        // An empty activeTripId becomes null, so the repository gets no trip id instead of an
        // empty string.
        val tripId = (activeTripId.takeUnless { it.isEmpty() })
        cartRepository.addItemToCart(searchId, resultId, bookingOptionId, tripId)
            .map { TripSummariesAndDetailsResponse(emptyList(), emptyList(), it) }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { onItemAddedToCartEvent.value = it },
                {
                    // The failure event fires before the error is sent to crashlytics.
                    onItemFailedToAddToCartEvent.call()
                    KayakLogger.crashlytics(it)
                }
            )
    }

    override fun loadTripSavedItems(details: TripDetails): List<AdapterItem> {
        // Reads the latest value the live data holds. If it has none, loadItems gets a null trip
        // state.
        val watchlistPriceUpdate = watchlistPriceUpdateLiveData.value
        return loadItems(details, watchlistPriceUpdate?.getTripState(activeTripId))
    }

    /**
     * Search updates do not change the cart rows, so this is empty.
     */
    override fun onSearchUpdated(searchResultBundle: SearchResultBundle?, savedResponse: GetSavedResponse?) {}

    /**
     * The trip state is taken from the given update before the block runs, and the trip is read
     * from the database inside the block passed to Single.fromCallable. A missing update or trip reaches
     * loadItems as null.
     */
    override fun onWatchlistPriceUpdateStateReceived(priceUpdateState: TripPriceUpdateState?): Single<List<AdapterItem>> = priceUpdateState?.getTripState(activeTripId).let { request ->
        Single.fromCallable {
            // This database read runs when the Single is subscribed, not when it is created.
            val currentTrip = tripsController.tripsDetailsController.tripDetailsDbDelegate.getTrip(activeTripId)
            val trip = currentTrip?.trip
            loadItems(trip, request)
        }
    }

    fun moveItemsToTrip(tripId: String?, tripName: String?) {
        // Returns without a request when there is no active trip. tripId and tripName are passed
        // on unchanged, nulls included.
        val activeId = (activeTripId.takeUnless { it.isEmpty()}) ?: return
        cartRepository.moveItems(activeId, tripId, tripName)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ response ->
                response.trip?.let {
                    // The success action is emitted only when the response has a trip, and it
                    // carries that trip's encoded id.
                    saveToTripsItemClickedEvent.value = CartAction.MoveCartItemsSuccessful(it.encodedTripId)
                }
            }, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Only emits the action; another observer carries out the trip change.
     */
    fun onChangeTripClicked() {
        saveToTripsItemClickedEvent.value = CartAction.ChangeActiveTripAction
    }

    fun onCheckoutButtonClicked() {
        saveToTripsItemClickedEvent.value = CartAction.WhiskyCheckoutAction
    }
}
