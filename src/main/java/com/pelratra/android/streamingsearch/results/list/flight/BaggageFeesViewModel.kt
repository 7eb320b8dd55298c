/*
 * Backs a fee assistant panel where the user picks carry-on and checked bag counts, toggles seat
 * selection fees and ticks payment methods. Subclasses feed the protected MediatorLiveData
 * sources. This class maps them into the visibility, text and enabled LiveData that the layout
 * binds through FlightAddOnsViewModel. Click listeners change the counts, selections and seat flag
 * and report each bag or payment change to the fee assistant tracker. Apply takes a snapshot of
 * the current state and sends it as a FeeOptionsEvent through a one-shot LiveData; close and AR
 * measurement taps are forwarded the same way.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.FeeAssistantTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Abstract: a subclass must supply arBaggageMeasurementVisible and push values into the protected
 * sources. isRevamp is fixed for the instance and picks between two sets of visibility rules and
 * strings.
 */
abstract class BaggageFeesViewModel protected constructor(
    application: Application,
    protected val isRevamp: Boolean
) : BaseViewModel(application), FlightAddOnsViewModel, KoinComponent {

    companion object {
        /**
         * Bag counts stay within 0..1 for carry-on and 0..2 for checked, and a null count is read
         * as 0 everywhere.
         */
        private const val DEFAULT_BAGS_COUNT = 0
        private const val MAX_CARRY_ON_BAGS_COUNT = 1
        private const val MAX_CHECKED_BAGS_COUNT = 2
    }

    private val appConfig: ExtendedAppConfig by inject()
    private val vestigoFeeAssistantTracker by inject<FeeAssistantTracker>()

    /**
     * One-shot events for the host screen to observe.
     */
    val onCloseButtonClicked = OneShotLiveData<Unit>()
    val onApplyButtonClicked = OneShotLiveData<FeeOptionsEvent>()
    val onARBaggageMeasurementClicked = OneShotLiveData<View>()

    /**
     * Inputs set by the subclass; nullable counts and flags mean "not set yet" and fall back to
     * defaults below.
     */
    protected val carryOnBagFeesEnabled = MediatorLiveData<Boolean>()
    protected val checkedBagFeesEnabled = MediatorLiveData<Boolean>()
    protected val paymentFeesEnabled = MediatorLiveData<Boolean>()

    protected val carryOnBagsCount = MediatorLiveData<Int?>()
    protected val checkedBagsCount = MediatorLiveData<Int?>()
    protected val seatSelectionIncluded = MediatorLiveData<Boolean?>()
    /**
     * Keyed by payment method code; the pair holds the display name and whether that method is
     * currently selected.
     */
    protected val paymentMethodSelections = MediatorLiveData<Map<String, Pair<String, Boolean>>>()
    protected val baggageFeesPerPerson = MediatorLiveData<Boolean?>()

    /**
     * True when either bag type is enabled, and a null on the other side counts as false. For
     * example, carry-on true with checked still null gives true.
     */
    private val bagFeesEnabled = MediatorLiveData<Boolean>()
        .apply {
            addSource(carryOnBagFeesEnabled) { onBagFeesEnabledStateChanged(it, checkedBagFeesEnabled.value) }
            addSource(checkedBagFeesEnabled) { onBagFeesEnabledStateChanged(carryOnBagFeesEnabled.value, it) }
        }

    override val closeButtonListener = View.OnClickListener { onCloseButtonClicked.call() }
    override val carryOnBagsDecrementListener = View.OnClickListener { carryOnBagsDecrementClicked() }
    override val carryOnBagsIncrementListener = View.OnClickListener { carryOnBagsIncrementClicked() }
    override val carryOnBagsClickListener = View.OnClickListener { carryOnBagsClicked() }
    override val checkedBagsDecrementListener = View.OnClickListener { checkedBagsDecrementClicked() }
    override val checkedBagsIncrementListener = View.OnClickListener { checkedBagsIncrementClicked() }
    override val seatSelectionClickListener = View.OnClickListener { seatSelectionClicked() }
    override val applyListener = View.OnClickListener { applyClicked(it) }
    override val arBaggageMeasurementListener = View.OnClickListener { onARBaggageMeasurementClicked.value = it }

    /**
     * Revamp shows a close button when payment fees are on. Otherwise a close tip is shown. For
     * example, with payment fees on and isRevamp false: no close button, tip shown, baggage title
     * shown, description hidden.
     */
    override val closeButtonVisible = Transformations.map(paymentFeesEnabled) { it && isRevamp }
    override val closeTipVisible = Transformations.map(paymentFeesEnabled) { !it || !isRevamp }
    override val feeAssistantTitleVisible = Transformations.map(paymentFeesEnabled) { it }
    override val baggageFeesTitleVisible = Transformations.map(paymentFeesEnabled) { !it || !isRevamp }
    override val baggageFeesVisible = Transformations.map(bagFeesEnabled) { it }
    override val baggageFeesDescriptionVisible = Transformations.map(paymentFeesEnabled) { !it || isRevamp }
    override val carryOnBagsVisible = Transformations.map(carryOnBagFeesEnabled) { it }
    override val checkedBagsVisible = Transformations.map(checkedBagFeesEnabled) { it }
    override val seatSelectionVisible = MutableLiveData(false)
    override val paymentFeesVisible = Transformations.map(paymentFeesEnabled) { it }
    override val baggageFeesTitle = MutableLiveData(context.getString(R.string.FEE_ASSISTANT_BAGGAGE_FEE_HEADER))
    /**
     * Starts with the overlay button title and switches to the bags filter title while payment
     * fees are enabled.
     */
    override val baggageFeesHorizontalFilterTitle: MutableLiveData<String> = MediatorLiveData<String>().apply {
        value = context.getString(R.string.FEES_OVERLAY_BUTTON_TITLE)
        addSource(paymentFeesEnabled) {
            value = if (it == true) context.getString(R.string.filters_bags_title)
            else context.getString(R.string.FEES_OVERLAY_BUTTON_TITLE)
        }
    }
    /**
     * Picks one of four strings from per-person and revamp; a null per-person flag uses the
     * non-per-person text.
     */
    override val baggageFeesDescription = Transformations.map(baggageFeesPerPerson) {
        context.getString(
            when {
                it == true && isRevamp -> R.string.FLIGHTS_BAGS_CALCULATOR_DESCRIPTION_PER_PERSON
                it == true -> R.string.FLIGHT_SEARCH_BAGS_FEES_DESCRIPTION_PER_PERSON
                it != true && isRevamp -> R.string.FLIGHTS_BAGS_CALCULATOR_DESCRIPTION
                else -> R.string.FLIGHT_SEARCH_BAGS_FEES_DESCRIPTION
            }
        )
    }
    /**
     * Each count drives its own text, button states and selection, all from the same null-as-zero
     * value. For example, checked count 2 disables increment and keeps decrement enabled.
     */
    override val carryOnBagsCountText = Transformations.map(carryOnBagsCount) { (it ?: DEFAULT_BAGS_COUNT).toString() }
    override val carryOnBagsIncrementEnabled = Transformations.map(carryOnBagsCount) { (it ?: DEFAULT_BAGS_COUNT) < MAX_CARRY_ON_BAGS_COUNT }
    override val carryOnBagsDecrementEnabled = Transformations.map(carryOnBagsCount) { (it ?: DEFAULT_BAGS_COUNT) > DEFAULT_BAGS_COUNT }
    override val carryOnBagsSelected = Transformations.map(carryOnBagsCount) { (it ?: DEFAULT_BAGS_COUNT) > DEFAULT_BAGS_COUNT }
    override val checkedBagsCountText = Transformations.map(checkedBagsCount) { (it ?: DEFAULT_BAGS_COUNT).toString() }
    override val checkedBagsIncrementEnabled = Transformations.map(checkedBagsCount) { (it ?: DEFAULT_BAGS_COUNT) < MAX_CHECKED_BAGS_COUNT }
    override val checkedBagsDecrementEnabled = Transformations.map(checkedBagsCount) { (it ?: DEFAULT_BAGS_COUNT) > DEFAULT_BAGS_COUNT }
    override val seatSelectionSelected = Transformations.map(seatSelectionIncluded) { it == true }
    /**
     * Rebuilds the whole item list on every change to the selections map.
     */
    override val paymentFeeItems = Transformations.map(paymentMethodSelections) { generateFeeItems(it) }

    abstract override val arBaggageMeasurementVisible: LiveData<Boolean>

    override val itemDecorations = listOf(SkippableDividerItemDecoration(context, R.drawable.divider_1dp, true))

    /**
     * Snapshot of current state: missing counts become 0, missing seat flag becomes false, and
     * only codes whose flag is true are sent, in the map's iteration order.
     */
    private fun applyClicked(view: View) {
        onApplyButtonClicked.value = FeeOptionsEvent(
            view = view,
            carryOnBagCount = carryOnBagsCount.value ?: DEFAULT_BAGS_COUNT,
            checkedBagCount = checkedBagsCount.value ?: DEFAULT_BAGS_COUNT,
            isSeatSelectionFeesIncluded = seatSelectionIncluded.value ?: false,
            selectedPaymentMethods = paymentMethodSelections.value.orEmpty()
                .filter { it.value.second }
                .map { it.key }
                .toList()
        )
    }

    // Toggles the carry-on bag between none and one.
    private fun carryOnBagsClicked() {
        // Any count above zero resets to zero. The tracker receives the new count before the value
        // is set.
        carryOnBagsCount.value = if ((carryOnBagsCount.value ?: DEFAULT_BAGS_COUNT) == DEFAULT_BAGS_COUNT) {
            vestigoFeeAssistantTracker.trackFeeAssistantCarryOnBagsIncremented(MAX_CARRY_ON_BAGS_COUNT)
            MAX_CARRY_ON_BAGS_COUNT
        } else {
            vestigoFeeAssistantTracker.trackFeeAssistantCarryOnBagsDecremented(DEFAULT_BAGS_COUNT)
            DEFAULT_BAGS_COUNT
        }
    }

    private fun carryOnBagsDecrementClicked() {
        // At zero nothing happens and nothing is tracked; otherwise the tracker gets the lowered
        // count.
        val value = (carryOnBagsCount.value ?: DEFAULT_BAGS_COUNT)
        if (value > DEFAULT_BAGS_COUNT) {
            vestigoFeeAssistantTracker.trackFeeAssistantCarryOnBagsDecremented(value - 1)
            carryOnBagsCount.value = value - 1
        }
    }

    private fun carryOnBagsIncrementClicked() {
        // At the maximum of 1 the tap is ignored with no tracking; from 0 the count and tracked
        // value become 1.
        val value = (carryOnBagsCount.value ?: DEFAULT_BAGS_COUNT)
        if (value < MAX_CARRY_ON_BAGS_COUNT) {
            vestigoFeeAssistantTracker.trackFeeAssistantCarryOnBagsIncremented(value + 1)
            carryOnBagsCount.value = value + 1
        }
    }

    /**
     * Same rule as the carry-on decrement, applied to checked bags.
     */
    private fun checkedBagsDecrementClicked() {
        val value = (checkedBagsCount.value ?: DEFAULT_BAGS_COUNT)
        if (value > DEFAULT_BAGS_COUNT) {
            vestigoFeeAssistantTracker.trackFeeAssistantCheckedBagsDecremented(value - 1)
            checkedBagsCount.value = value - 1
        }
    }

    /**
     * Allows 0 to 1 to 2; at 2 the tap is ignored and nothing is tracked.
     */
    private fun checkedBagsIncrementClicked() {
        val value = (checkedBagsCount.value ?: DEFAULT_BAGS_COUNT)
        if (value < MAX_CHECKED_BAGS_COUNT) {
            vestigoFeeAssistantTracker.trackFeeAssistantCheckedBagsIncremented(value + 1)
            checkedBagsCount.value = value + 1
        }
    }

    /**
     * One item per map entry, sorted by display name rather than code. Each listener captures its
     * entry's code so a tap toggles that entry. The horizontal filters flag is read again on each
     * rebuild.
     */
    private fun generateFeeItems(paymentMethodSelections: Map<String, Pair<String, Boolean>>?): List<AdapterItem> {
        return paymentMethodSelections.orEmpty().map { code ->
            PaymentFeeFilterItem(
                isRevamp = isRevamp,
                name = code.value.first,
                checked = code.value.second,
                listener = View.OnClickListener { onPaymentMethodSelected(code.key) },
                isHorizontalFiltersEnabled = appConfig.Feature_Flight_Horizontal_Filters()
            )
        }.sortedBy { it.name }
    }

    /**
     * Null inputs count as disabled.
     */
    private fun onBagFeesEnabledStateChanged(carryOnBagFeesEnabled: Boolean?, checkedBagFeesEnabled: Boolean?) {
        bagFeesEnabled.value = (carryOnBagFeesEnabled ?: false) || (checkedBagFeesEnabled ?: false)
    }

    /**
     * Builds a new HashMap instead of changing the current one, so observers get a new map
     * instance. A code not in the map is ignored with no tracking or emit. Otherwise the flag
     * flips, the tracker is called for select or deselect from the new state, and the list is
     * rebuilt through paymentFeeItems.
     */
    private fun onPaymentMethodSelected(code: String) {
        val newSelections = HashMap(paymentMethodSelections.value.orEmpty())
        newSelections[code]?.let {
            val newValue = it.second.not()
            if (newValue) vestigoFeeAssistantTracker.trackFeeAssistantPaymentMethodSelected(code)
            else vestigoFeeAssistantTracker.trackFeeAssistantPaymentMethodDeselected(code)
            newSelections[code] = Pair(it.first, newValue)
            paymentMethodSelections.value = newSelections
        }
    }

    /**
     * Null or false becomes true; true becomes false.
     */
    private fun seatSelectionClicked() {
        seatSelectionIncluded.value = seatSelectionIncluded.value != true
    }
}
