/*
 * Declares the state and click handlers that a flight add-ons panel binds to. LiveData flags cover
 * visibility, selection and stepper enablement, LiveData strings cover titles, descriptions and
 * bag counts, and View.OnClickListener values cover the steppers, toggles, close, apply and AR
 * measurement actions. The interface holds no state itself: an implementer supplies every value,
 * the view observes the LiveData and attaches the listeners, and no call order is imposed.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import androidx.lifecycle.LiveData
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration

interface FlightAddOnsViewModel {

    val closeTipVisible: LiveData<Boolean>
    val seatSelectionVisible: LiveData<Boolean>
    val carryOnBagsVisible: LiveData<Boolean>
    val baggageFeesVisible: LiveData<Boolean>
    val baggageFeesTitle: LiveData<String>
    val baggageFeesTitleVisible: LiveData<Boolean>
    val feeAssistantTitleVisible: LiveData<Boolean>
    val baggageFeesDescription: LiveData<String>
    val baggageFeesDescriptionVisible: LiveData<Boolean>
    val checkedBagsVisible: LiveData<Boolean>
    val carryOnBagsSelected: LiveData<Boolean>
    val paymentFeesVisible: LiveData<Boolean>
    val seatSelectionSelected: LiveData<Boolean>
    /**
     * Bag counts are exposed as ready-made text, and each stepper's enable state is a separate
     * LiveData, so the view never computes limits itself.
     */
    val checkedBagsCountText: LiveData<String>
    val checkedBagsIncrementEnabled: LiveData<Boolean>
    val checkedBagsDecrementEnabled: LiveData<Boolean>
    val carryOnBagsCountText: LiveData<String>
    val carryOnBagsIncrementEnabled: LiveData<Boolean>
    val carryOnBagsDecrementEnabled: LiveData<Boolean>
    val checkedBagsIncrementListener: View.OnClickListener
    val checkedBagsDecrementListener: View.OnClickListener
    val carryOnBagsIncrementListener: View.OnClickListener
    val carryOnBagsDecrementListener: View.OnClickListener
    val seatSelectionClickListener: View.OnClickListener
    val carryOnBagsClickListener: View.OnClickListener
    /**
     * Rows for a list adapter, replaced as a whole list whenever the LiveData emits.
     */
    val paymentFeeItems: LiveData<List<AdapterItem>>
    val closeButtonVisible: LiveData<Boolean>
    val closeButtonListener: View.OnClickListener
    val baggageFeesHorizontalFilterTitle: LiveData<String>
    val applyListener: View.OnClickListener
    val arBaggageMeasurementVisible: LiveData<Boolean>
    val arBaggageMeasurementListener: View.OnClickListener
    /**
     * Not LiveData, so the view gets no change notifications for these decorations.
     */
    val itemDecorations: List<SkippableDividerItemDecoration>
}
