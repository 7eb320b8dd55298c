/*
 * Wraps one price alert as a swipeable, sortable list row and turns it into display values that
 * the layout observes through LiveData. Every text, visibility and price-change field is computed
 * once while the item is constructed, so a changed alert is shown by building a new item through
 * updateAlert rather than by changing this one. User input leaves through the constructor
 * callbacks: switch toggles, foreground taps (after a tracking event), delete and cancel. Sorting
 * data comes straight from the alert, and equality rests on the alert id alone.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.newpricealerts.actions.ItemAction
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker
import com.pelratra.android.trips.models.base.SortableTrip
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Custom PriceAlert item with swipe functionalities.
 *
 * @property context Context used by adapter
 * @property item serialized data of alert
 * @property alert main data of the alert (id, priceLimit, subscription status)
 */
abstract class PriceAlertItem<T : PriceAlertDetails>(val context: Context,
                                                     val item: T,
                                                     val alert: PriceAlert,
                                                     val switchAction: (PriceAlert, Boolean) -> Unit,
                                                     val foregroundClick: (PriceAlertItem<T>) -> Unit,
                                                     val deleteButtonClicked: (PriceAlert) -> Unit,
                                                     val cancelButtonClicked: (PriceAlertItem<T>) -> Unit) : AdapterItem, SortableTrip, SwipeableListItem, KoinComponent {

    val alertId: String get() = alert.id

    /**
     * Declared before the LiveData fields below because their initializers call the setup methods
     * that use these injected helpers.
     */
    protected val priceAlertsAppUtils by inject<PriceAlertsAppUtils>()
    protected val priceAlertTracker by inject<PriceAlertTracker>()

    /**
     * postValue hands the value to the main thread, so these fields read null until that dispatch
     * runs; observers then get the value computed here at construction.
     */
    val infoText = MutableLiveData<String>().apply { postValue(setupInfoText()) }
    val infoTextVisibility = MutableLiveData<Boolean>().apply { postValue(setupInfoTextVisibility()) }
    val searchLocation = MutableLiveData<String>().apply { postValue(setupSearchLocation()) }
    val priceInfo = MutableLiveData<String>().apply { postValue(setupPriceInfo()) }
    val checkState = MutableLiveData<Boolean>().apply { postValue(!alert.isPaused) }

    val priceChangeVisibility = MutableLiveData<Boolean>()
    val priceChangeTextColor = MutableLiveData<Int>()
    val priceChangeText = MutableLiveData<String>()
    val priceChangeDrawable = MutableLiveData<Int>()

    override var currentDx = 0f
    override var isSwiped = false

    /**
     * Must stay below the four price-change fields, since property initializers and init blocks
     * run in declaration order and those fields would still be null here otherwise.
     */
    init {
        setupPriceChange()
    }

    override val deleteSubtitleText: String
        get() = priceAlertsAppUtils.formatLocationForDisplayLong(alert).orEmpty()

    override fun onDeleteButtonClicked() {
        deleteButtonClicked(alert)
    }

    /**
     * A swiped row moves its foreground one full screen width to the left, e.g. -1080f on a 1080
     * px wide display; otherwise it follows the current drag offset.
     */
    override val foregroundTranslationX: Float
        get() = if (isSwiped) {
            -context.resources.displayMetrics.widthPixels.toFloat()
        } else {
            currentDx
        }

    abstract override fun getBindingGenerator(): AdapterItem.BindingGenerator

    override fun onCancelButtonClicked() {
        cancelButtonClicked(this)
    }

    override fun getSortableCreationInstant(): Instant {
        return alert.sortableCreationInstant
    }

    override fun getSortableDestination(): String? {
        return alert.sortableDestination
    }

    override fun getSortableStartDate(): LocalDate? {
        return alert.sortableStartDate
    }

    fun onAlertSwitchChanged(newStatus: Boolean) {
        switchAction(alert, newStatus)
    }

    fun onForegroundClicked() {
        trackViewAlertDetails()
        foregroundClick(this)
    }

    abstract fun updateAlert(priceAlert: PriceAlert): AdapterItem

    abstract fun getOpenAction(): ItemAction<out PriceAlertItem<T>>

    fun isExpired(): Boolean {
        return alert.isExpired
    }

    /**
     * An expired alert shows the paused message even when a price exists; otherwise the no-data
     * message appears only when the formatted best price is empty, and the text is empty when a
     * price is shown, matching setupInfoTextVisibility.
     */
    private fun setupInfoText(): String {
        return when {
            alert.isExpired -> context.getString(R.string.WATCHLIST_SEARCH_PAUSED)
            TextUtils.isEmpty(priceAlertsAppUtils.formatBestPriceForDisplay(alert)) -> context.getString(R.string.WATCHLIST_NO_PRICE_DATA)
            else -> ""
        }
    }

    private fun setupInfoTextVisibility(): Boolean {
        return alert.isExpired || TextUtils.isEmpty(priceAlertsAppUtils.formatBestPriceForDisplay(alert))
    }

    /**
     * Only the sign matters: positive picks the up arrow and increase color, negative the down
     * arrow and decrease color, and zero posts no assets. The row stays hidden for a paused or
     * expired alert even with a nonzero change.
     */
    private fun setupPriceChange() {
        val priceChange = alert.priceChangeSign
        when {
            priceChange > 0 -> {
                setupPriceChangeAssets(R.drawable.ic_price_up, R.color.tripsPriceIncrease)
            }
            priceChange < 0 -> {
                setupPriceChangeAssets(R.drawable.ic_price_down_foreground_positive_default, R.color.tripsPriceDecrease)
            }
        }
        priceChangeVisibility.postValue(!alert.isPaused && !alert.isExpired && priceChange != 0)
    }

    private fun setupPriceChangeAssets(drawableId: Int, colorId: Int) {
        priceChangeDrawable.postValue(drawableId)
        priceChangeTextColor.postValue(ContextCompat.getColor(context, colorId))
        priceChangeText.postValue(priceAlertsAppUtils.formatAbsolutePriceChangeForDisplay(alert))
    }

    private fun setupPriceInfo(): String = priceAlertsAppUtils.formatBestPriceForDisplay(alert)

    private fun setupSearchLocation(): String = priceAlertsAppUtils.formatLocationForDisplayLong(alert).orEmpty()

    /**
     * The pattern comes from a string resource, so it follows the app's localized resources; an
     * invalid pattern there makes ofPattern throw IllegalArgumentException.
     */
    protected fun formatDate(date: LocalDate): String {
        val dateFormat = context.getString(R.string.MONTH_DAY_DIGITS)
        return DateTimeFormatter.ofPattern(dateFormat).format(date)
    }

    /**
     * Matches any PriceAlertItem subclass with the same alert id, whatever its detail type or
     * display state, and hashCode uses the same id so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is PriceAlertItem<*> && alert.id == other.alertId
    }

    override fun hashCode(): Int {
        return alert.id.hashCode()
    }

    /**
     * The first matching branch wins, so a type counted as both top cities and lowest fares is
     * tracked as top cities; types matching no branch send no event.
     */
    private fun trackViewAlertDetails() {
        when {
            alert.type === PriceAlertType.HOTELS_EXACT_DATES -> {
                priceAlertTracker.trackViewHotel()
            }
            alert.type.isTopCitiesPriceAlert -> {
                priceAlertTracker.trackViewFlightTopCitiesDetails()
            }
            alert.type.isLowestFaresPriceAlert -> {
                priceAlertTracker.trackViewFlightLowestFaresDetails()
            }
            alert.type === PriceAlertType.FLIGHTS_EXACT_DATES -> {
                priceAlertTracker.trackViewFlightExactDatesDetails()
            }
        }
    }
}
