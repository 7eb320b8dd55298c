/*
 * Drives a floating group of up to three buttons (fees, filters, saved items) over flight results,
 * plus a timed tooltip above them, all exposed as LiveData for a bound layout. Callers push raw
 * state into fabVisible, feesVisible, countFees, countFilters, savedItemsCount and
 * paymentFeesAvailable. Mapped and mediator LiveData turn that state into visibilities, labels,
 * icons and backgrounds, each background chosen from which neighbouring buttons are visible so the
 * group reads as one segmented bar. Clicks hide any tooltip first, then fire one-shot events
 * carrying the clicked view.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * isSaveToTripsEnabled is mutable because updateSaveToTripsFeatureState changes it later and
 * savedItemsVisible reads it on each recompute.
 */
class FlightResultsOverlayViewModel(private var isSaveToTripsEnabled: Boolean = false) : KoinComponent {

    companion object {

        /**
         * How long the tooltip stays up after showToolTip before the delayed GONE arrives.
         */
        private const val TOOL_TIP_VISIBILITY_TIME_SECONDS = 5L
    }

    /**
     * Holds the pending show-then-hide subscription so a new tooltip or a click can cancel the
     * delayed hide.
     */
    private var tooltipDisposable: Disposable? = null
    private val schedulersProvider: SchedulerProvider by inject()
    private val appConfig: ExtendedAppConfig by inject()

    /**
     * Read once at construction; when true, updateFeesVisible forces fees off and filtersVisible
     * stays false, so only saved items can appear.
     */
    private val horizontalFiltersEnabled = appConfig.Feature_Flight_Horizontal_Filters()

    val fabVisible = MutableLiveData<Boolean>()
    val feesVisible = MutableLiveData<Boolean>()
    val countFees = MutableLiveData<Int>()
    /**
     * Starts at 0 so the saved-items mappings have an input before any count is set.
     */
    val savedItemsCount = MutableLiveData<Int>(0)

    /**
     * True only with at least one saved item and the feature on; the flag is not a LiveData, so a
     * flag change is applied by reposting the count.
     */
    val savedItemsVisible = Transformations.map(savedItemsCount) { it > 0 && isSaveToTripsEnabled }
    val isSavedIconVisible = Transformations.map(savedItemsCount) { it == 0 }
    val isSavedLabelVisible = Transformations.map(savedItemsCount) { it > 0 }
    /**
     * Fees and filters are read as current values, not observed, so the divider recomputes only
     * when savedItemsVisible changes.
     */
    val isSavedItemDividerVisible = Transformations.map(savedItemsVisible) { it && (feesVisible.value == true || filtersVisible.value == true) }
    val savedItemsCountLabel = Transformations.map(savedItemsCount) { it.toString() }
    val paymentFeesAvailable = MutableLiveData<Boolean>()
    val countFilters = MutableLiveData<Int>()

    val onFeesClickedEvent = OneShotLiveData<View>()
    val onFiltersClickEvent = OneShotLiveData<View>()
    val onSavedItemsClickEvent = OneShotLiveData<View>()

    /**
     * The overlay follows fabVisible; a null value counts as visible (see
     * onViewVisibilityUpdated).
     */
    private val viewVisible = MediatorLiveData<Boolean>().apply { addSource(fabVisible, ::onViewVisibilityUpdated) }

    val viewVisibility: LiveData<Int> = Transformations.map(viewVisible) { if (it == true) View.VISIBLE else View.GONE }

    val feesVisibility: LiveData<Int> = Transformations.map(feesVisible) { if (it == true) View.VISIBLE else View.GONE }
    val feesIcon: LiveData<Int> = Transformations.map(paymentFeesAvailable) { if (it == true) R.drawable.ic_calculator else R.drawable.ic_bag_carryon }
    /**
     * The plain icon and the count badge are exclusive: countFees 3 hides the icon and shows the
     * badge with "3", while null or 0 shows only the icon.
     */
    val feesIconVisibility: LiveData<Int> = Transformations.map(countFees) { if (it != null && it > 0) View.GONE else View.VISIBLE }

    /**
     * Filters follow the overlay's visibility but are dropped entirely when horizontal filters are
     * enabled.
     */
    val filtersVisible: LiveData<Boolean> = Transformations.map(viewVisible) { it == true && !horizontalFiltersEnabled }
    /**
     * Filters sit between fees and saved items, so this recomputes whenever either neighbour's
     * visibility changes.
     */
    val filtersButtonBackground = MediatorLiveData<Int>().also {
        it.addSource(feesVisible) { isFeesVisible: Boolean? ->
            it.value = getFiltersButtonBackground(isFeesVisible, savedItemsVisible.value)
        }
        it.addSource(savedItemsVisible) { isSavedItemsVisible: Boolean? ->
            it.value = getFiltersButtonBackground(feesVisible.value, isSavedItemsVisible)
        }
    }
    val feeCountText: LiveData<String> = Transformations.map(countFees) { it?.toString() }
    val feeCountVisibility: LiveData<Int> = Transformations.map(countFees) { if (it != null && it > 0) View.VISIBLE else View.GONE }
    val feesText: LiveData<Int> = Transformations.map(paymentFeesAvailable) { if (it == true) R.string.FEES_OVERLAY_BUTTON_LABEL else R.string.BAG_FEES_OVERLAY_BUTTON_TITLE }
    /**
     * Fees is the leftmost segment, so only savedItemsVisible and filtersVisible affect its shape.
     */
    val feesBackground = MediatorLiveData<Int>().also {
        it.addSource(savedItemsVisible) { isSavedItemsVisible: Boolean? ->
            it.value = getFeesButtonBackground(isSavedItemsVisible, filtersVisible.value)
        }
        it.addSource(filtersVisible) { isFiltersVisible: Boolean? ->
            it.value = getFeesButtonBackground(savedItemsVisible.value, isFiltersVisible)
        }
    }
    val filtersIconVisibility: LiveData<Int> = Transformations.map(countFilters) { if (it != null && it > 0) View.GONE else View.VISIBLE }
    val filterCountText: LiveData<String> = Transformations.map(countFilters) { it?.toString() }
    val filterCountVisibility: LiveData<Int> = Transformations.map(countFilters) { if (it != null && it > 0) View.VISIBLE else View.GONE }

    /**
     * The tooltip is hidden before the event fires, so it never stays up over whatever the click
     * opens.
     */
    val feesClickListener = View.OnClickListener {
        forceHideToolTip()
        onFeesClickedEvent.value = it
    }

    /**
     * Declared read-only but backed by MutableLiveData; only this class writes it, through casts.
     */
    val tooltipText: LiveData<CharSequence> = MutableLiveData("")
    val tooltipClickListener = View.OnClickListener {
        forceHideToolTip()
    }

    val filtersClickListener = View.OnClickListener {
        forceHideToolTip()
        onFiltersClickEvent.value = it
    }

    /**
     * The tooltip and its three triangles start hidden; handleTooltipVisibilityChange makes at
     * most one triangle visible at a time.
     */
    val toolTipVisibility: LiveData<Int> = MutableLiveData(View.GONE)
    val feesToolTipTriangleVisibility: LiveData<Int> = MutableLiveData(View.GONE)
    val filtersToolTipTriangleVisibility: LiveData<Int> = MutableLiveData(View.GONE)
    val feesFiltersToolTipTriangleVisibility: LiveData<Int> = MutableLiveData(View.GONE)

    val savedItemsClickListener = View.OnClickListener {
        forceHideToolTip()
        onSavedItemsClickEvent.value = it
    }

    /**
     * Saved items is the rightmost segment: it takes the "last" shape when fees or filters are
     * visible, and "single" otherwise.
     */
    val savedItemsButtonBackground = MediatorLiveData<Int>().also {
        it.addSource(feesVisible) { isFeesVisible: Boolean? ->
            it.value = getSavedItemButtonBackground(isFeesVisible, filtersVisible.value)
        }
        it.addSource(filtersVisible) { isFiltersVisible: Boolean? ->
            it.value = getSavedItemButtonBackground(feesVisible.value, isFiltersVisible)
        }
    }

    /**
     * Disposing cancels the pending delayed GONE, so a stale hide cannot fire after a later
     * showToolTip.
     */
    private fun forceHideToolTip() {
        tooltipDisposable?.dispose()
        tooltipDisposable = null

        (toolTipVisibility as MutableLiveData).value = View.GONE
        (filtersToolTipTriangleVisibility as MutableLiveData).value = View.GONE
        (feesToolTipTriangleVisibility as MutableLiveData).value = View.GONE
        (feesFiltersToolTipTriangleVisibility as MutableLiveData).value = View.GONE
        (tooltipText as MutableLiveData).value = ""
    }

    @DrawableRes
    private fun getFeesButtonBackground(isSavedItemsVisible: Boolean?, isFiltersVisible: Boolean?): Int {
        // A null visibility counts as hidden, so fees stays "single" until a neighbour is
        // explicitly visible.
        return if (isFiltersVisible != true && isSavedItemsVisible != true) {
            R.drawable.background_search_results_navigation_button_single
        } else {
            R.drawable.background_search_results_navigation_button_first
        }
    }

    @DrawableRes
    private fun getSavedItemButtonBackground(isFeesVisible: Boolean?, isFiltersVisible: Boolean?): Int {
        return if (isFeesVisible != true && isFiltersVisible != true) {
            R.drawable.background_search_results_navigation_button_single
        } else {
            R.drawable.background_search_results_navigation_button_last
        }
    }

    @DrawableRes
    private fun getFiltersButtonBackground(isFeesVisible: Boolean?, isSavedItemsVisible: Boolean?): Int {
        return when {
            isFeesVisible == true && isSavedItemsVisible == true -> R.color.button_secondary
            // These branches test for explicit false, so a null neighbour falls through to
            // "single" even when the other neighbour is visible.
            isFeesVisible == true && isSavedItemsVisible == false -> R.drawable.background_search_results_navigation_button_last
            isFeesVisible == false && isSavedItemsVisible == true -> R.drawable.background_search_results_navigation_button_first
            else -> R.drawable.background_search_results_navigation_button_single
        }
    }

    // Updates the tooltip and shows the triangle pointing at the button(s) it belongs to
    private fun handleTooltipVisibilityChange(toolVisibility: Int, text: CharSequence, isTiedToFees: Boolean, isTiedToFilters: Boolean) {
        (toolTipVisibility as MutableLiveData).value = toolVisibility
        (tooltipText as MutableLiveData).value = if (toolVisibility != View.VISIBLE) "" else text

        // Unset values count as hidden, so no triangle points at a button without a known
        // visibility.
        val isFiltersVisible = filtersVisible.value ?: false
        val isFeesVisible = feesVisible.value ?: false

        var feesVisibility = View.GONE
        var filtersVisibility = View.GONE
        var feesFiltersVisibility = View.GONE

        // A GONE update leaves all three triangles GONE, which clears the pointers when the timer
        // expires.
        if (toolVisibility != View.GONE) {

            // When tied to both buttons, the shared triangle appears only if both are visible;
            // otherwise the triangle goes to whichever one is visible. For example, filters
            // visible and fees hidden shows only the filters triangle.
            if (isTiedToFees && isTiedToFilters) {
                feesFiltersVisibility = (isFiltersVisible && isFeesVisible).toVisibility()
                feesVisibility = (!isFiltersVisible && isFeesVisible).toVisibility()
                filtersVisibility = (isFiltersVisible && !isFeesVisible).toVisibility()
            } else if (isTiedToFees) {
                feesVisibility = isFeesVisible.toVisibility()
            } else if (isTiedToFilters) {
                filtersVisibility = isFiltersVisible.toVisibility()
            }
        }

        (feesToolTipTriangleVisibility as MutableLiveData).value = feesVisibility
        (filtersToolTipTriangleVisibility as MutableLiveData).value = filtersVisibility
        (feesFiltersToolTipTriangleVisibility as MutableLiveData).value = feesFiltersVisibility
    }

    private fun onViewVisibilityUpdated(fabVisible: Boolean?) {
        // Null is treated as visible, so the overlay shows until fabVisible is explicitly false.
        viewVisible.value = fabVisible ?: true
    }

    // Shows the tooltip right away and hides it again after the timeout
    fun showToolTip(text: CharSequence, isTiedToFees: Boolean, isTiedToFilters: Boolean) {
        // Cancels the previous timer so its hide cannot cut the new tooltip short.
        tooltipDisposable?.dispose()
        // Emits VISIBLE immediately and then GONE after the timeout, both on the main scheduler
        // where LiveData values may be set; errors are only logged.
        tooltipDisposable = Observable.just(View.GONE)
            .delay(TOOL_TIP_VISIBILITY_TIME_SECONDS, TimeUnit.SECONDS)
            .startWith(Observable.just(View.VISIBLE))
            .observeOn(schedulersProvider.main())
            .subscribe(
                { toolVisibility ->
                    handleTooltipVisibilityChange(toolVisibility, text, isTiedToFees, isTiedToFilters)
                },
                Rx3Utils.rx3LogExceptions()
            )
    }

    fun updateFeesVisible(isFeesVisible: Boolean) {
        // The horizontal-filters flag overrides the caller, keeping fees hidden whenever that flag
        // is on.
        feesVisible.value = isFeesVisible && !horizontalFiltersEnabled
    }

    fun updateSaveToTripsFeatureState(isSaveToTripsEnabled: Boolean) {
        this.isSaveToTripsEnabled = isSaveToTripsEnabled
        // Reposting the unchanged count makes the savedItemsCount mappings rerun with the new
        // flag; postValue delivers it later on the main thread.
        val count = savedItemsCount.value ?: 0
        savedItemsCount.postValue(count)
    }
}
