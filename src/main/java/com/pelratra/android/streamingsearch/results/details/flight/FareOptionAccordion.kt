/*
 * Builds a fare family accordion from a flight details response held in the view model's LiveData.
 * Setting viewModel starts observing that LiveData, and each response posted to it, for example
 * through readResponse, rebuilds every section. A rebuild hides the view when there are no fare
 * families, fills the baggage reminder from the primary provider, and picks the checked fare
 * family. It then inflates one FareOptionSection per family, with dividers between them. The
 * checked id lives in the view model, so rebuilds and setCheckedSection share it, and
 * setCheckedSection also forwards it to the bound bottom sheet.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.animation.LayoutTransition
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import android.text.style.ClickableSpan
import com.pelratra.android.common.view.spannable.WebViewLinkSpan
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.databinding.FareOptionAccordionBinding
import com.pelratra.android.streamingsearch.model.common.TabListProviderDisplayDataItem
import com.pelratra.android.streamingsearch.model.common.TabProviderDisplayDataItem
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse
import com.pelratra.android.streamingsearch.model.flight.FlightProvider

/**
 * Does initial parsing of the response to find and display the accordion and its fare sections.
 */
class FareOptionAccordion @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var viewModel: FlightDetailsViewModel?= null
        set(value) {
            field = value
            // The observer is tied to the hosting activity's lifecycle, and the assertion throws
            // if the cast yields null. The emitted value is ignored; loadResponse reads the
            // current value instead.
            value?.responseLiveData?.observe(ContextUtils.castContextTo(context, BaseDrawerActivity::class.java)!!) { loadResponse() }
        }

    private var bottomSheet: FlightProvidersBottomSheet? = null
    val binding: FareOptionAccordionBinding = FareOptionAccordionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = LinearLayout.VERTICAL
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.fareFamilyAccordion.clipToOutline = true
    }

    private fun loadResponse() {
        viewModel?.responseLiveData?.value?.apply {
            // A null or empty fareFamilies list hides the accordion, and the loop below then adds
            // nothing.
            visibility = if (this.fareFamilies.isNullOrEmpty()) GONE else VISIBLE
            binding.fareFamilyAccordion.setOnCheckedChangeListener(null)
            // Clearing the children makes each response replace the previous sections rather than
            // add to them.
            binding.fareFamilyAccordion.removeAllViews()

            // Baggage text is filled only when the accordion is shown and at least one provider
            // exists. Otherwise the reminder keeps its earlier text.
            val displayProvider = if (visibility == VISIBLE && !this.providers.isNullOrEmpty()) this.getPrimaryProvider() else null

            if (displayProvider != null) {
                populateBaggageInfo(displayProvider)
            }

            if (viewModel?.checkedFareFamilyId?.value == null) {
                // When nothing is checked yet, the choice is seeded from the id of the first
                // selected tab in the first provider display. The cast assumes every tab is a
                // TabProviderDisplayDataItem.
                val tabProviderDisplayDataItem = this.providerDisplays?.firstOrNull()?.filterIsInstance(TabListProviderDisplayDataItem::class.java)?.firstOrNull()?.tabs?.firstOrNull {  (it as TabProviderDisplayDataItem).isSelected }
                tabProviderDisplayDataItem?.let {
                    viewModel?.checkedFareFamilyId?.value = it.id
                }
            }

            // True when the checked id matches no fare family code. For example, a checked id X
            // against codes A and B gives true, so the first section is forced checked. A null
            // fareFamilies list gives false.
            val isDefaultPreferred = this.fareFamilies?.none { it.code == viewModel?.checkedFareFamilyId?.value} == true

            this.fareFamilies?.forEachIndexed { index, fareFamily ->
                val section = LayoutInflater.from(context).inflate(R.layout.fare_option_section_styled, binding.fareFamilyAccordion, false) as FareOptionSection
                section.id = View.generateViewId()
                section.tag = fareFamily.code
                // If no id is stored yet, the first section claims it, and later sections then
                // compare against that id. With codes A and B and B checked, A is unchecked and B
                // is checked.
                if (viewModel?.checkedFareFamilyId?.value == null || (index == 0 && isDefaultPreferred)) {
                    viewModel?.checkedFareFamilyId?.value = section.tag as String
                    section.isChecked = true
                } else {
                    section.isChecked = viewModel?.checkedFareFamilyId?.value == section.tag
                }
                binding.fareFamilyAccordion.addView(section)
                section.configure(fareFamily, this.providers)
                // A divider follows every section but the last: with three families, indexes 0 and
                // 1 each get one, so there are two dividers.
                if (index < (this.fareFamilies?.size?.minus(1) ?: 0)) {
                    View.inflate(context, R.layout.fare_option_divider, binding.fareFamilyAccordion)
                }
            }
        }
    }

    private fun populateBaggageFeeInfoReminder(displayProvider: FlightProvider) {
        val carryOnFeeLinkText = displayProvider.bagFeeLinkText
        val carryOnFeeLinkUrl = displayProvider.bagFeeLinkUrl
        val bagFeeText = context.getString(R.string.FLIGHT_DETAILS_BAGGAGE_FEES_REMINDER)
        // Without both a link text and a URL, the reminder text is left unchanged.
        if (!carryOnFeeLinkText.isNullOrEmpty() && !carryOnFeeLinkUrl.isNullOrEmpty()) {
            val span = "$bagFeeText $TAG_MARKER$carryOnFeeLinkText$TAG_MARKER. "
            val clickableSpan = WebViewLinkSpan(carryOnFeeLinkUrl, false)
            val spannable = TextViewUtils.makeSpanTextClickable(context, span, clickableSpan, R.style.GenericSpanTextClickable)
            binding.baggageFeeReminder.text = spannable
            binding.baggageFeeReminder.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun populateBaggageInfo(displayProvider: FlightProvider) {
        // Only the first receipt line of each fee type is read. A missing receipt or missing line
        // gives null, which counts as empty below.
        val carryOnFees = displayProvider.getReceipt()?.firstOrNull { it.feeType == FlightProvider.ReceiptLine.ReceiptLineFeeType.CARRY_ON_BAG_FEE }?.allowances
        val checkedBagsFees = displayProvider.getReceipt()?.firstOrNull { it.feeType == FlightProvider.ReceiptLine.ReceiptLineFeeType.CHECKED_BAGS_FEE }?.allowances

        // With no carry-on or checked bag allowances, the reminder links to the provider's bag fee
        // URL. Otherwise it opens the baggage policy through the details activity.
        if (carryOnFees.isNullOrEmpty() && checkedBagsFees.isNullOrEmpty()) {
            populateBaggageFeeInfoReminder(displayProvider)
        } else {
            populateBaggagePolicySpan(displayProvider)
        }
    }

    private fun populateBaggagePolicySpan(provider: FlightProvider) {
        val bagFeeLink = context.getString(R.string.FLIGHT_DETAILS_BAGGAGE_POLICY_HINT)
        val bagFeeText = context.getString(R.string.FLIGHT_DETAILS_BAGGAGE_FEES_REMINDER)
        val span = "$bagFeeText $TAG_MARKER$bagFeeLink$TAG_MARKER"
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // If the context is not a StreamingFlightResultDetailsActivity, the click does
                // nothing.
                ContextUtils.castContextTo(context, StreamingFlightResultDetailsActivity::class.java)?.onBaggagePolicyClick(provider)
            }

        }
        val spannable = TextViewUtils.makeSpanTextClickable(context, span, clickableSpan, R.style.GenericSpanTextClickable)
        binding.baggageFeeReminder.text = spannable
        binding.baggageFeeReminder.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bindBottomSheet(bottomSheet: FlightProvidersBottomSheet) {
        this.bottomSheet = bottomSheet
    }

    fun readResponse(response: FlightDetailsResponse) {
        // postValue can be called from any thread; the rebuild happens when the observer receives
        // the value on the main thread.
        viewModel?.responseLiveData?.postValue(response)
    }

    /**
     * The type filter skips the divider views. Only the section whose tag equals the id is
     * checked, and the id is then stored and passed to the bottom sheet.
     */
    fun setCheckedSection(checkedFareFamilyId: String) {
            ((0 until binding.fareFamilyAccordion.childCount).map { binding.fareFamilyAccordion.getChildAt(it) }.filterIsInstance<FareOptionSection>()).forEach {
                it.isChecked = it.tag == checkedFareFamilyId
            }
            viewModel?.checkedFareFamilyId?.value = checkedFareFamilyId
            bottomSheet?.setProviderDisplaysIndexByFareFamilyCode(checkedFareFamilyId)
    }

    companion object {
        private const val TAG_MARKER = "¶"
    }
}
