package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.PriceUtils
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.actions.ItemAction
import com.pelratra.android.pricealerts.newpricealerts.actions.SavedItemAction
import com.pelratra.android.pricealerts.newpricealerts.actions.TripDetailsAction
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.streamingsearch.model.StreamingPollResponse
import com.pelratra.android.trips.models.base.SortableTrip
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.util.TripUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import java.math.BigDecimal
import java.time.Instant
import java.time.LocalDate
import kotlin.math.abs

/**
 * Every LiveData below is filled with postValue, so its value arrives later on the main thread.
 * Reading it right after construction may give null. Property initializers run in declaration
 * order, before init.
 */
abstract class SavedEventViewModel<EVENT : EventDetails>(
    protected val context: Context,
    val eventWrapper: SavedEventWrapper<EVENT>,
    val alert: PriceAlert?,
    protected val viewTripAction: (ItemAction<*>) -> Unit,
    protected val toggleAlertAction: (PriceAlert, Boolean) -> Unit,
    protected val foregroundClickAction: (SavedEventViewModel<EVENT>) -> Unit,
    public val deleteButtonClicked: (Int) -> Unit,
    public val cancelButtonClicked: (SavedEventViewModel<EVENT>) -> Unit
) : AdapterItem, SortableTrip, SwipeableListItem, KoinComponent {

    /**
     * The info text live data
     */
    val infoText: MutableLiveData<String> = MutableLiveData<String>().apply { postValue(setupInfoText()) }

    /**
     * The info text visibility live data
     */
    val infoTextVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(setupInfoTextVisibility()) }

    /**
     * The main price text live data
     */
    val priceText: MutableLiveData<String> = MutableLiveData<String>().apply { postValue(setupPriceText()) }

    /**
     * The price text visibility live data
     */
    val priceTextVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(setupPriceTextVisibility()) }

    /**
     * The trip shortcut text live data
     */
    val tripShortcutText: MutableLiveData<String> = MutableLiveData<String>().apply { postValue(setupViewTripShortcutText()) }

    /**
     * The trip shortcut visibility live data
     */
    val tripShortcutTextVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(setupViewTripShortcutTextVisibility()) }

    /**
     * The alert switch live data
     */
    val alertCheckState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(!(alert?.isPaused ?: true)) }

    /**
     * The alert switch visibility live data
     */
    val alertSwitchVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(setupAlertSwitchVisibility()) }

    /**
     * The price change visibility live data
     */
    val priceChangeVisibility: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The price change text color live data
     */
    val priceChangeTextColor: MutableLiveData<Int> = MutableLiveData()

    /**
     * The price change text live data
     */
    val priceChangeText: MutableLiveData<String> = MutableLiveData()

    /**
     * The price change drawable live data
     */
    val priceChangeDrawable: MutableLiveData<Int> = MutableLiveData()

    override var isSwiped: Boolean = false

    override var currentDx: Float = 0.0f

    /**
     * [PriceAlertTracker] instance
     */
    protected val priceAlertTracker: PriceAlertTracker by inject()

    /**
     * This must stay after the price change LiveData declarations. Otherwise setupPriceChange
     * would post to properties that are still null.
     */
    init {
        setupPriceChange()
    }

    /**
     * @return the unique id for the underlying [alert]
     * @see alert
     */
    fun getAlertId(): String? {
        return alert?.id
    }

    /**
     * @return the open action for this item
     */
    fun getOpenAction(): SavedItemAction {
        return SavedItemAction(this)
    }

    /**
     * Method that indicated if the switch needs to show or not
     */
    private fun setupAlertSwitchVisibility(): Boolean {
        // The switch requires an alert that has not expired.
        return alert != null && !alert.isExpired
    }

    /**
     * Binding method for the alert being turned on and off
     */
    fun onAlertSwitchChanged(newState: Boolean) {
        // This does nothing when no alert is attached. The switch is hidden in that case anyway.
        alert?.also { toggleAlertAction(it, newState) }
    }

    /**
     * Setups the info text
     */
    private fun setupInfoText(): String {
        return when {
            eventWrapper.event.isExpired -> context.getString(R.string.WATCHLIST_RESULT_EXPIRED)
            PriceUtils.isInfoPrice(TripUtils.getUpdatedDisplayPrice(eventWrapper.event)) -> context.getString(R.string.WATCHLIST_PRICE_UNAVAILABLE)
            else -> ""
        }
    }

    /**
     * Setups the info text visibility
     */
    private fun setupInfoTextVisibility(): Boolean {
        return eventWrapper.event.isExpired ||
                PriceUtils.isInfoPrice(TripUtils.getUpdatedDisplayPrice(eventWrapper.event))
    }

    /**
     * Sets up the price change data
     */
    private fun setupPriceChange() {
        // don't show the price change for expired, booked or paused items
        if (eventWrapper.isExpiredOrBooked() || alert?.isPaused == true) return

        // Reached only for events that are not expired, not booked and not paused. An early return
        // keeps the previously posted values.
        val basePrice = TripUtils.getUpdatedDisplayPrice(eventWrapper.event)
        val originalPrice = TripUtils.getOriginalDisplayPrice(eventWrapper.event)
        when {
            // When either price is an info price, the price change is hidden.
            PriceUtils.isInfoPrice(basePrice) || PriceUtils.isInfoPrice(originalPrice) -> {
                priceChangeVisibility.postValue(false)
            }
            else -> {
                // Worked example: an updated price of 120 and an original of 150 give a delta of
                // -30. That shows the down icon, the decrease color and the text for 30.
                val priceDelta = PriceUtils.getSearchDisplayPrice(basePrice).toInt() - PriceUtils.getSearchDisplayPrice(originalPrice).toInt()
                val priceText = KoinJavaComponent.get<PriceFormatter>(PriceFormatter::class.java).formatPriceRoundedHalfUp(abs(priceDelta), TripUtils.getCurrencyCode(eventWrapper.event))
                when {
                    priceDelta < 0 -> {
                        priceChangeDrawable.postValue(R.drawable.ic_price_down_foreground_positive_default)
                        priceChangeTextColor.postValue(ContextCompat.getColor(context, R.color.tripsPriceDecrease))
                    }
                    priceDelta > 0 -> {
                        priceChangeDrawable.postValue(R.drawable.ic_price_up)
                        priceChangeTextColor.postValue(ContextCompat.getColor(context, R.color.tripsPriceIncrease))
                    }
                }
                // When the delta is zero, the drawable and color are not posted and the change is
                // hidden. The text is still posted.
                priceChangeVisibility.postValue(priceDelta != 0)
                priceChangeText.postValue(priceText)
            }
        }
    }

    /**
     * Setups the main price text
     */
    private fun setupPriceText(): String {
        val price = TripUtils.getUpdatedDisplayPrice(eventWrapper.event)
        return when {
            // This check must come before isInfoPrice so that a price equal to the marker gets
            // subclass text instead of an empty string. BigDecimal equality also compares scale,
            // so only -2 with scale 0 matches, not -2.00. setupInfoPriceText is called from this
            // base constructor, before subclass properties are initialized.
            price != null && price == MAGIC_NUMBER_INFO -> setupInfoPriceText(eventWrapper.event)
            else -> when {
                PriceUtils.isInfoPrice(price) -> ""
                else -> {
                    KoinJavaComponent.get<PriceFormatter>(PriceFormatter::class.java).formatPriceRoundedHalfUp(price, TripUtils.getCurrencyCode(eventWrapper.event))
                }
            }
        }
    }

    /**
     * Setups the info price text
     */
    protected abstract fun setupInfoPriceText(event: EVENT): String

    /**
     * Setups the price text visibility
     */
    private fun setupPriceTextVisibility(): Boolean {
        val price = TripUtils.getUpdatedDisplayPrice(eventWrapper.event)
        // The price shows when the event is neither expired nor paused. Otherwise it shows only
        // for the marker price or a non-info price.
        return (!eventWrapper.isExpired && alert?.isPaused != true) ||
                (price != null && price == MAGIC_NUMBER_INFO || !PriceUtils.isInfoPrice(price))
    }

    /**
     * Setups the view trip shortcut text
     */
    private fun setupViewTripShortcutText(): String {
        return when {
            FeatureManager.get().Feature_Trips() -> context.getString(R.string.WATCHLIST_GO_TO_TRIP_BUTTON, eventWrapper.tripName)
            else -> ""
        }
    }

    /**
     * Setups the view trip shortcut text visibility
     */
    private fun setupViewTripShortcutTextVisibility(): Boolean {
        // This must agree with the text above. Both depend on the same trips feature flag.
        return FeatureManager.get().Feature_Trips()
    }

    /**
     * This is used to uniquely identify this object.
     *
     * @return unique tripEventId used as id
     */
    fun getId(): Int {
        return eventWrapper.event.tripEventId
    }

    /**
     * Two instances of this object are considered equal if their tripEventIds match.
     */
    override fun equals(other: Any?): Boolean {
        // Identity is the tripEventId alone, so models that differ only in alert or price state
        // compare equal. hashCode matches this.
        return other is SavedEventViewModel<*> && getId() == other.getId()
    }

    override fun hashCode(): Int {
        return getId()
    }

    /**
     * @return the id for the current trip
     */
    fun getTripId(): String {
        return eventWrapper.encodedTripId
    }

    /**
     * The deletion message
     */
    abstract override val deleteSubtitleText: String

    /**
     * Creates a new item with the updated [alert]
     */
    abstract fun updateAlert(priceAlert: PriceAlert): AdapterItem

    /**
     * Action for the foreground click
     */
    open fun onForegroundClicked() {
        // Clicks on expired or booked events are ignored.
        if (!eventWrapper.isExpired && !eventWrapper.event.isBooked) {
            foregroundClickAction.invoke(this)
        }
    }

    /**
     * Returns the swipe translation distance, may be positive or negative
     * @return the negative screen width if isSwiped = true, the current dx otherwise
     */
    override val foregroundTranslationX: Float
        get() = if (isSwiped) -context.resources.displayMetrics.widthPixels.toFloat() else currentDx

    /**
     * Action for the cancel button
     */
    override fun onCancelButtonClicked() {
        cancelButtonClicked(this)
    }

    /**
     * Action for the delete button
     */
    override fun onDeleteButtonClicked() {
        // Passes the event id rather than this item, unlike the cancel callback.
        deleteButtonClicked(eventWrapper.event.tripEventId)
    }

    /**
     * Action for the view trip shortcut
     */
    fun onViewTripShortcutClicked() {
        viewTripAction(TripDetailsAction(this))
    }

    abstract override fun getSortableDestination(): String?

    abstract override fun getSortableStartDate(): LocalDate?

    abstract override fun getSortableCreationInstant(): Instant

    /**
     * Updates the price change for the given [tripState] poll response
     */
    fun setPriceUpdate(tripState: TripState?) {
        // Statuses other than ACTIVE, COMPLETE and ERROR leave the wrapper untouched. A null
        // tripState resets only the state and keeps any earlier pollResponse.
        val tripEventId = eventWrapper.event.tripEventId
        when {
            tripState == null -> eventWrapper.priceUpdateState = SavedEventWrapper.PriceUpdateState.NONE
            else -> {
                val pollResponse: StreamingPollResponse? = tripState.pollResponseByTripEventId[tripEventId]
                when (tripState.status) {
                    TripState.TripStatus.ACTIVE -> {
                        // The poll response is stored even while the trip is still updating. It
                        // may be null if this event has no entry yet.
                        eventWrapper.priceUpdateState = SavedEventWrapper.PriceUpdateState.UPDATING
                        eventWrapper.setPollResponse(pollResponse)
                    }
                    TripState.TripStatus.COMPLETE -> {
                        eventWrapper.priceUpdateState = when {
                            pollResponse != null -> SavedEventWrapper.PriceUpdateState.UPDATED
                            else -> SavedEventWrapper.PriceUpdateState.UPDATED_WITH_NO_DATA
                        }
                        eventWrapper.setPollResponse(pollResponse)
                    }
                    TripState.TripStatus.ERROR -> {
                        // The error path clears the response, so stale results are not kept with
                        // UPDATED_WITH_NO_DATA.
                        eventWrapper.priceUpdateState = SavedEventWrapper.PriceUpdateState.UPDATED_WITH_NO_DATA
                        eventWrapper.setPollResponse(null)
                    }
                    else -> {
                    }
                }
            }
        }
        // Runs after every update, including null or unhandled statuses, to refresh the price
        // change from the wrapper.
        setupPriceChange()
    }

    companion object {
        /**
         * Display price value marking an info price with its own text
         */
        private val MAGIC_NUMBER_INFO: BigDecimal = BigDecimal.valueOf(-2L)
    }
}
