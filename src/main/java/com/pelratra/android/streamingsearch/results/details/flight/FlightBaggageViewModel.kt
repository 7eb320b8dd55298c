/*
 * Turns a posted FlightDetailsResponse into the baggage-fee rows, the section visibility and the
 * reminder text of the flight details page. setFlightDetailsResponse feeds a private LiveData and
 * records the revamp flag. Three mapped LiveData derive the carry-on row, the checked-bag row and
 * the reminder from that response, and a mediator combines the two rows into one visibility value.
 * Every derivation first asks getDisplayProvider for a provider. With the flag off, with fare
 * families present or with no providers, the rows are hidden and the reminder is plain text.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.app.Application
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.spannable.WebViewLinkSpan
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse
import com.pelratra.android.streamingsearch.results.details.flight.FlightFeeState.FeeHidden
import com.pelratra.android.streamingsearch.results.details.flight.FlightFeeState.FeeIncluded
import com.pelratra.android.streamingsearch.results.details.flight.FlightFeeState.FeeIncludedForAFee
import com.pelratra.android.streamingsearch.results.details.flight.FlightFeeState.FeeNotAllowed

/**
 * ViewModel that represents baggage fees state for Flight Details page.
 */
class FlightBaggageViewModel(application: Application) : BaseViewModel(application) {

    private val responseLiveData = MutableLiveData<FlightDetailsResponse>()
    val carryOnBagsModel: LiveData<FeeRowState> = Transformations.map(responseLiveData) {
        generateCarryOnBagsModel(it)
    }
    val checkedBagsModel: LiveData<FeeRowState> = Transformations.map(responseLiveData) {
        generateCheckedBagsModel(it)
    }
    /**
     * Recomputed when either row changes, pairing the new row with the other row's latest value,
     * which is still null before that row's first emission.
     */
    val visibility: LiveData<Int> = MediatorLiveData<Int>().also {
        it.addSource(carryOnBagsModel) { carryOn ->
            onVisibilityUpdated(carryOn, checkedBagsModel.value)
        }
        it.addSource(checkedBagsModel) { checkedBags ->
            onVisibilityUpdated(carryOnBagsModel.value, checkedBags)
        }
    }
    val reminderText: LiveData<CharSequence> = Transformations.map(responseLiveData) {
        onReminderTextUpdated(it)
    }
    /**
     * LinkMovementMethod lets clickable spans in the reminder text receive taps once it is set on
     * the TextView.
     */
    val movementMethod: MovementMethod = LinkMovementMethod.getInstance()
    private var isRevampEnabled = false

    private fun generateCarryOnBagsModel(response: FlightDetailsResponse?): FeeRowState {
        return getDisplayProvider(response)?.run {
            FeeRowState(
                if (isCarryOnProhibited) {
                    FeeNotAllowed(
                        feeText = getString(R.string.FLIGHT_DETAILS_CARRY_ON_PROHIBITED),
                        largeIconResId = R.drawable.ic_bag_carryon
                    )
                } else {
                    populateRowType(
                        count = numCarryOnBags,
                        feeFormatted = addFirstCarryOnPriceFormatted,
                        messageFreeId = R.string.FLIGHT_DETAILS_FIRST_CARRY_ON_FEE,
                        pluralsId = R.plurals.FLIGHT_CARRY_ON_BAGS_COUNT,
                        feeIconId = R.drawable.ic_bag_carryon
                    )
                }
            )
        } ?: FeeRowState(FeeHidden)
    }

    private fun generateCheckedBagsModel(response: FlightDetailsResponse?): FeeRowState {
        return getDisplayProvider(response)?.run {
            FeeRowState(
                populateRowType(
                    count = numCheckedBags,
                    feeFormatted = addFirstCheckedBagPriceFormatted,
                    messageFreeId = R.string.FLIGHT_DETAILS_FIRST_CHECKED_BAG_FEE,
                    pluralsId = R.plurals.FLIGHT_CHECKED_BAGS_INFO,
                    feeIconId = R.drawable.ic_bag_checked
                )
            )
        } ?: FeeRowState(FeeHidden)
    }

    private fun getDisplayProvider(response: FlightDetailsResponse?) =
        if (isRevampEnabled && (response != null && response.fareFamilies == null && !response.providers.isNullOrEmpty())) {
            response.primaryProvider
        } else null

    private fun onReminderTextUpdated(response: FlightDetailsResponse?): CharSequence {
        getDisplayProvider(response)?.apply {
            if (!bagFeeLinkText.isNullOrBlank()
                && !bagFeeLinkUrl.isNullOrBlank()
            ) {
                // The link text is placed between ¶ characters after the reminder sentence and
                // followed by a period, then handed to makeSpanTextClickable with a
                // WebViewLinkSpan for the bag-fee URL.
                val reminderHintText = "${context.getString(R.string.FLIGHT_DETAILS_BAGGAGE_FEES_REMINDER)} ¶${bagFeeLinkText}¶."
                val span = WebViewLinkSpan(bagFeeLinkUrl, false)
                return TextViewUtils.makeSpanTextClickable(
                    context,
                    reminderHintText,
                    span,
                    R.style.GenericSpanTextClickable
                )
            }
        }
        // Reached when there is no provider or when the link text or the URL is null or blank.
        return getString(R.string.FLIGHT_DETAILS_BAGGAGE_FEES_REMINDER)
    }

    private fun onVisibilityUpdated(
        carryOnBagsModel: FeeRowState?,
        checkedBagsModel: FeeRowState?
    ) {
        // A null row, as before its first emission, counts as not visible, so the section is
        // VISIBLE only if at least one row is VISIBLE and GONE otherwise.
        val carryOnBagsVisible = carryOnBagsModel?.itemVisibility == View.VISIBLE
        val checkedBagsVisible = checkedBagsModel?.itemVisibility == View.VISIBLE
        (visibility as MutableLiveData<Int>).value =
            if (carryOnBagsVisible || checkedBagsVisible) View.VISIBLE else View.GONE
    }

    /**
     * A count of zero gives FeeIncludedForAFee with the formatted first-bag fee, or the generic
     * disclaimer when no fee string exists. A count of 2 formats the plural resource with 2, wraps
     * it in the bags-included string and gives FeeIncluded. A null count hides the row.
     */
    private fun populateRowType(
        count: Int?,
        feeFormatted: String?,
        messageFreeId: Int,
        pluralsId: Int,
        feeIconId: Int
    ) =
        if (count != null && count == 0) {
            val message = if (feeFormatted == null) {
                getString(R.string.FLIGHT_DETAILS_BAGGAGE_FEE_DISCLAIMER)
            } else {
                getString(messageFreeId, feeFormatted)
            }
            FeeIncludedForAFee(message, feeIconId)
        } else if (count != null) {
            // The count is passed twice, once to pick the plural form and once as the format
            // argument.
            val countString = context.resources.getQuantityString(pluralsId, count, count)
            val message = context.getString(R.string.FLIGHT_DETAILS_BAGS_INCLUDED, countString)
            FeeIncluded(message, feeIconId)
        } else {
            FeeHidden
        }

    fun setFlightDetailsResponse(response: FlightDetailsResponse?, isRevampEnabled: Boolean) {
        // postValue delivers the value later on the main thread, so the mapped functions read the
        // flag assigned on the next line rather than the previous one.
        responseLiveData.postValue(response)
        this.isRevampEnabled = isRevampEnabled
    }
}
