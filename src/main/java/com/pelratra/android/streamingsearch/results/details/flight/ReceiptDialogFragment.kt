/*
 * Shows a dialog that breaks one flight provider's price into receipt rows, using the provider and
 * bookable flag that show stores in the fragment arguments. onCreateView inflates the dialog and
 * adds one row per receipt line, wires the close and book buttons, then adds either estimated fees
 * and a bag-fee link or a quality badge, depending on the momondo flavor check. Each row can carry
 * a fee-type icon, red text when prohibited outside the momondo flavor, and nested per-airline
 * allowance rows. A TOTAL line first brings in the cancellation policy, as its own row or as a
 * label. Booking passes the provider to a host activity implementing FlightProviderCallbacks, then
 * tracks the tap.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.pelratra.android.FlavorChecker
import com.pelratra.android.cart.getActionLabel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.streamingsearch.model.flight.FlightProvider
import com.pelratra.android.streamingsearch.model.flight.FlightProvider.ReceiptLine.ReceiptLineFeeType
import com.pelratra.android.streamingsearch.model.flight.FlightProvider.ReceiptLine.ReceiptLineFeeType.CARRY_ON_BAG_FEE
import com.pelratra.android.streamingsearch.model.flight.FlightProvider.ReceiptLine.ReceiptLineFeeType.CHECKED_BAGS_FEE
import com.pelratra.android.streamingsearch.model.flight.FlightProvider.ReceiptLine.ReceiptLineFeeType.PAYMENT_FEE
import com.pelratra.android.streamingsearch.model.flight.FlightProvider.ReceiptLine.ReceiptLineFeeType.PERSONAL_ITEM_FEE
import com.pelratra.android.streamingsearch.model.flight.FlightProvider.ReceiptLine.ReceiptLineFeeType.TICKET_PRICE
import com.pelratra.android.streamingsearch.model.flight.FlightProvider.ReceiptLine.ReceiptLineFeeType.TOTAL
import com.pelratra.android.tracking.analytics2.FeeAssistantTracker
import com.pelratra.android.tracking.analytics2.FlightSearchDetailsTracker
import com.pelratra.android.trips.WebViewActivity
import org.koin.java.KoinJavaComponent

class ReceiptDialogFragment : DialogFragment() {

    companion object {

        /**
         * Tag under which show adds the dialog to the fragment manager.
         */
        private const val TAG = "ReceiptDialogFragment.TAG"
        private const val KEY_PROVIDER = "ReceiptDialogFragment.KEY_PROVIDER"
        private const val KEY_BOOKABLE = "ReceiptDialogFragment.KEY_BOOKABLE"

        /**
         * Entry point: the provider and bookable getters read back what is packed here via
         * requireArguments, so an instance created without these arguments throws on first access.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, provider: FlightProvider, bookable: Boolean) {
            val fragment = ReceiptDialogFragment()
            val arguments = Bundle()
            arguments.putParcelable(KEY_PROVIDER, provider)
            arguments.putBoolean(KEY_BOOKABLE, bookable)
            fragment.arguments = arguments
            fragment.show(fragmentManager, TAG)
        }
    }

    /**
     * Resolved through Koin on every read rather than cached; nearly every branch below depends on
     * it.
     */
    private val momondo: Boolean
        get() = KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo

    private val bookable: Boolean
        get() = requireArguments().getBoolean(KEY_BOOKABLE)

    /**
     * The non-null assertion throws if the provider argument is missing.
     */
    private val provider: FlightProvider
        get() = requireArguments().getParcelable<FlightProvider>(KEY_PROVIDER)!!

    /**
     * Fee types absent from this map get no icon; lines with a null fee type never look it up.
     */
    private val feeTypeIcons: Map<ReceiptLineFeeType, Int> = mapOf(
        TICKET_PRICE to R.drawable.ic_flight_receipt_fare,
        PAYMENT_FEE to R.drawable.ic_flight_receipt_payment_method,
        CARRY_ON_BAG_FEE to R.drawable.ic_bag_carryon,
        CHECKED_BAGS_FEE to R.drawable.ic_bag_checked,
        PERSONAL_ITEM_FEE to R.drawable.ic_bag_personal,
        TOTAL to R.drawable.ic_flight_receipt_total,
    )

    /**
     * Only CARRY_ON_BAG_FEE has a prohibited variant, so outside the momondo flavor a prohibited
     * line of any other fee type shows no icon.
     */
    private val feeTypeProhibitedIcons: Map<ReceiptLineFeeType, Int> = mapOf(CARRY_ON_BAG_FEE to R.drawable.ic_bag_carryon_na)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.FlightReceiptDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.flight_receipt_dialog, container)
        view.findViewById<TextView>(R.id.providerName).text = if (momondo) getString(R.string.MM_FLIGHTS_PRICE_BREAKDOWN_SUB_TITLE, provider.name) else provider.name

        // A null receipt adds no rows; otherwise rows appear in list order.
        val receipt = provider.receipt
        if (receipt != null) {
            val receiptContainer = view.findViewById<ViewGroup>(R.id.receiptContainer)
            for (receiptLine in receipt) {
                buildReceiptLines(inflater, receiptContainer, view, receiptLine)
            }
        }

        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.bookButton).apply {
            setText(getActionLabel(bookable))
            setOnClickListener { onBookNowClick() }
        }
        // The estimated fees and bag-fee link are built only outside the momondo flavor, and the
        // quality badge only inside it.
        if (!momondo) {
            val receiptEstimated = provider.receiptEstimated
            if (!receiptEstimated.isNullOrEmpty()) {
                buildEstimatedFeesLayout(inflater, view, receiptEstimated)
            }
            val bagFeeLinkText = provider.bagFeeLinkText
            // The link needs both a non-empty text and a non-empty URL; if either is missing the
            // link view keeps its layout state.
            if (!bagFeeLinkText.isNullOrEmpty()) {
                val bagFeeLinkUrl = provider.bagFeeLinkUrl
                if (!bagFeeLinkUrl.isNullOrEmpty()) {
                    setupBagFeeLink(view, bagFeeLinkText, bagFeeLinkUrl)
                }
            }
        } else {
            if (provider.isGoodProvider) {
                // If the fragment has no activity, the badge text falls back to an empty string
                // instead of failing.
                view.findViewById<TextView>(R.id.qualityBadgeInfo).text = activity?.getString(R.string.FLIGHT_DETAILS_PROVIDER_INFO_DIALOG_QUALITY_BADGE_INFO, provider.name).orEmpty()
                view.findViewById<View>(R.id.qualityBadgeViews).visibility = View.VISIBLE
            } else {
                view.findViewById<View>(R.id.qualityBadgeViews).visibility = View.GONE
            }
        }
        return view
    }

    /**
     * A TOTAL line adds the cancellation policy before its own row, so in the momondo flavor the
     * policy row sits directly above the total. Example: lines ticket, payment fee, total with a
     * policy give rows ticket, payment fee, policy, total; outside that flavor the same input
     * gives three rows plus the label made visible. A null policy skips this entirely.
     */
    private fun buildReceiptLines(inflater: LayoutInflater, parentView: ViewGroup, rootView: View, receiptLine: FlightProvider.ReceiptLine) {
        if (receiptLine.feeType == TOTAL) {
            val policy = provider.cancellationPolicy
            if (policy != null) {
                if (momondo) {
                    parentView.addView(buildCancellationPolicyItemRow(inflater, parentView, policy))
                } else {
                    rootView.showCancellationPolicyLabel()
                }
            }
        }
        // Only a TOTAL line outside the momondo flavor gets the separate total layout; every other
        // line, including TOTAL in that flavor, uses the regular row.
        parentView.addView(
            if (momondo || receiptLine.feeType != TOTAL) {
                buildReceiptLinemRow(inflater, parentView, receiptLine)
            } else {
                buildTotalPriceRow(inflater, parentView, receiptLine)
            }
        )
    }

    /**
     * Builds a regular row: name and value turn brand red for prohibited lines outside the momondo
     * flavor. Meta is shown only when non-empty, otherwise the view is left as the layout defines
     * it. The row gets an icon if it has a fee type, plus nested allowance rows.
     */
    private fun buildReceiptLinemRow(inflater: LayoutInflater, parentView: ViewGroup, receiptLine: FlightProvider.ReceiptLine): View {
        val itemRow = inflater.inflate(R.layout.flight_receipt_dialog_row, parentView, false)
        val red = ContextCompat.getColor(requireContext(), R.color.brand_red)
        itemRow.findViewById<TextView>(R.id.receiptName).apply {
            text = receiptLine.name
            if (!momondo && receiptLine.isProhibited) setTextColor(red)
        }
        itemRow.findViewById<TextView>(R.id.receiptValue).apply {
            text = receiptLine.display
            if (!momondo && receiptLine.isProhibited) setTextColor(red)
        }
        itemRow.findViewById<TextView>(R.id.receiptMeta).apply {
            val meta = receiptLine.meta
            if (meta?.isNotEmpty() == true) {
                text = receiptLine.meta
                visibility = View.VISIBLE
            }
        }
        if (receiptLine.feeType != null) {
            itemRow.setupReceiptIcon(receiptLine)
        }
        receiptLine.allowances?.apply {
            if (isNotEmpty()) {
                buildAllowancesLayout(inflater, itemRow, this)
            }
        }
        return itemRow
    }

    /**
     * Picks the icon map by state: the normal map in the momondo flavor or when not prohibited,
     * otherwise the prohibited map. Example: a prohibited CHECKED_BAGS_FEE outside that flavor
     * finds nothing in the prohibited map, so no drawable is set.
     */
    private fun View.setupReceiptIcon(receiptLine: FlightProvider.ReceiptLine) {
        val icon = findViewById<ImageView>(R.id.receiptIcon)
        if (momondo || !receiptLine.isProhibited) {
            feeTypeIcons[receiptLine.feeType]?.let { icon.setUpIconTint(context, it, receiptLine) }
        } else {
            feeTypeProhibitedIcons[receiptLine.feeType]?.let { icon.setUpIconTint(context, it, receiptLine) }
        }
    }

    /**
     * Checks the same flavor flag as the momondo property, but fetches it directly from Koin:
     * brand black in that flavor, dark gray otherwise.
     */
    private fun getIconTint(context: Context): Int {
        if (KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) {
            return ContextCompat.getColor(context, R.color.brand_black)
        } else {
            return ContextCompat.getColor(context, R.color.text_darkgray)
        }
    }

    /**
     * Tints red only for prohibited lines outside the momondo flavor, else uses getIconTint. If
     * the vector drawable cannot be created, null is passed to setImageDrawable, leaving the view
     * without an image.
     */
    private fun ImageView.setUpIconTint(context: Context, icon: Int, receiptLine: FlightProvider.ReceiptLine) {
        val red = ContextCompat.getColor(requireContext(), R.color.brand_red)
        val vectorDrawableCompat = VectorDrawableCompat.create(context.resources, icon, context.theme)
        if (vectorDrawableCompat != null) {
            if (!momondo && receiptLine.isProhibited) vectorDrawableCompat.setTint(red) else vectorDrawableCompat.setTint(getIconTint(context))
        }

        setImageDrawable(vectorDrawableCompat)
    }

    /**
     * Reached only after buildReceiptLines has seen a non-null policy; fills the label from one
     * formatted string holding the title and body.
     */
    private fun View.showCancellationPolicyLabel() {
        val cancellationPolicyText = findViewById<TextView>(R.id.cancellationPolicy)

        cancellationPolicyText.apply {
            visibility = View.VISIBLE
            text = getString(
                R.string.FLIGHT_SEARCH_RESULT_DETAILS_PRICE_BREAKDOWN_CANCELLATION_POLICY,
                provider.cancellationPolicy.title,
                provider.cancellationPolicy.body
            )
        }
    }

    /**
     * Reuses the regular row layout with a fixed cancellation icon, the title as name and the body
     * as always-visible meta; the value view is not set.
     */
    private fun buildCancellationPolicyItemRow(inflater: LayoutInflater, parentView: ViewGroup, cancellationPolicy: FlightProvider.CancellationPolicy): View {
        val itemRow = inflater.inflate(R.layout.flight_receipt_dialog_row, parentView, false)

        itemRow.findViewById<ImageView>(R.id.receiptIcon).apply {
            setImageDrawable(VectorDrawableCompat.create(context.resources, R.drawable.ic_flights_receipt_cancellation, context.theme))
        }

        itemRow.findViewById<TextView>(R.id.receiptName).apply {
            text = cancellationPolicy.title
        }

        itemRow.findViewById<TextView>(R.id.receiptMeta).apply {
            text = cancellationPolicy.body
            visibility = View.VISIBLE
        }

        return itemRow
    }

    /**
     * The total row sets only name and value: no icon, meta, allowances or red styling.
     */
    private fun buildTotalPriceRow(inflater: LayoutInflater, parentView: ViewGroup, receiptLine: FlightProvider.ReceiptLine): View {
        val itemRow = inflater.inflate(R.layout.receipt_dialog_row_total_price, parentView, false)
        itemRow.findViewById<TextView>(R.id.receiptName).apply {
            text = receiptLine.name
        }
        itemRow.findViewById<TextView>(R.id.receiptValue).apply {
            text = receiptLine.display
        }

        return itemRow
    }

    /**
     * Estimated fees go through the same row builder, so they get icons, prohibited styling and
     * allowance rows just like the main receipt.
     */
    private fun buildEstimatedFeesLayout(inflater: LayoutInflater, parentView: View, estimatedFees: List<FlightProvider.ReceiptLine>) {
        val estimatedFeesContainer = parentView.findViewById<View>(R.id.receiptEstimated)
        estimatedFeesContainer.visibility = View.VISIBLE
        val estimatedItemContainer = parentView.findViewById<ViewGroup>(R.id.receiptEstimatedContainer)

        estimatedFees.forEach { receiptLine ->
            estimatedItemContainer.addView(buildReceiptLinemRow(inflater, estimatedItemContainer, receiptLine))
        }
    }

    /**
     * Creates one row per allowance inside the row's allowance container, which is made visible
     * first.
     */
    private fun buildAllowancesLayout(inflater: LayoutInflater, parentView: View, allowances: List<FlightProvider.ReceiptLineAllowance>) {
        val allowanceContainer = parentView.findViewById<ViewGroup>(R.id.allowanceContainer)
        allowanceContainer.visibility = View.VISIBLE

        allowances.forEach {
            val allowanceRow = if (momondo) {
                // True whenever the list holds more than one allowance, the same for every row.
                // Example: with two allowances each row reads the airline name in bold, a space,
                // then its message; with one, only the message shows.
                val airlinesExceed = allowances.size > 1
                buildAllowanceRowForMomondo(inflater, allowanceContainer, it, airlinesExceed)
            } else {
                buildAllowanceRow(inflater, allowanceContainer, it)
            }
            allowanceContainer.addView(allowanceRow)
        }
    }

    private fun buildAllowanceRowForMomondo(inflater: LayoutInflater, parentView: ViewGroup, allowance: FlightProvider.ReceiptLineAllowance, airlinesExceed: Boolean): View {
        val itemRow = inflater.inflate(R.layout.receipt_dialog_allowance_row, parentView, false)
        itemRow.findViewById<TextView>(R.id.textView)
            .apply {
                // An empty allowance gets the not-available style and shows missingData; it
                // becomes a tappable link only when an airline URL exists. A non-empty allowance
                // gets the available style and shows the allowance itself.
                val message = if (allowance.allowance.isNullOrEmpty()) {
                    TextViewCompat.setTextAppearance(this, R.style.FlightReceiptAllowanceNotAvailable)
                    val airlineUrl = allowance.airlineUrl
                    if (airlineUrl != null) {
                        isClickable = true
                        setOnClickListener { WebViewActivity.openURL(this@ReceiptDialogFragment.context, airlineUrl, allowance.airline) }
                    }
                    allowance.missingData
                } else {
                    TextViewCompat.setTextAppearance(this, R.style.FlightReceiptAllowanceAvailable)
                    allowance.allowance
                }
                text = if (airlinesExceed) SpannableStringBuilder().apply {
                    withSpan(StyleSpan(Typeface.BOLD)) { append(allowance.airline) }
                    append(" ")
                    append(message)
                } else {
                    message
                }
            }
        return itemRow
    }

    /**
     * Outside the momondo flavor the label is the airline alone when the allowance is empty, else
     * a localized string combining airline and allowance; in both cases the airline substring is
     * bolded.
     */
    private fun buildAllowanceRow(inflater: LayoutInflater, parentView: ViewGroup?, allowance: FlightProvider.ReceiptLineAllowance): View {
        val itemRow = inflater.inflate(R.layout.receipt_dialog_allowance_row, parentView, false)

        itemRow.findViewById<TextView>(R.id.allowanceText)
            .apply {
                val allowanceLabel = if (allowance.allowance.isNullOrEmpty()) {
                    allowance.airline
                } else {
                    val strings = KoinJavaComponent.get<LocalizedStrings>(LocalizedStrings::class.java)
                    strings.getString(
                        R.string.FLIGHT_SEARCH_RESULT_DETAILS_PRICE_BREAKDOWN_AIRLINE_ALLOWANCE,
                        allowance.airline,
                        allowance.allowance
                    )
                }
                text = TextViewUtils.makeSubstringBold(allowanceLabel, allowance.airline)
            }

        itemRow.findViewById<TextView>(R.id.airlineLinkText)
            .apply {
                // The underlined airline link appears only when missingData is non-empty, and
                // opens the airline URL titled with the airline name.
                if (!allowance.missingData.isNullOrEmpty()) {
                    visibility = View.VISIBLE
                    text = allowance.missingData
                    TextViewUtils.applyUnderlineSpan(this)
                    setOnClickListener { WebViewActivity.openURL(context, allowance.airlineUrl, allowance.airline) }
                }
            }

        return itemRow
    }

    /**
     * Records the length before running action and spans only the text appended during it.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends from inheriting the style. Example: on an empty
     * builder, appending "Air" spans 0 to 3, and the following space is not bold.
     */
    private fun SpannableStringBuilder.withSpan(span: Any, action: SpannableStringBuilder.() -> Unit): SpannableStringBuilder {
        val start = length
        action()
        setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Does nothing, not even tracking, when the activity does not implement the callbacks; the
     * dialog itself is not dismissed here.
     */
    private fun onBookNowClick() {
        (activity as? FlightProviderLayout.FlightProviderCallbacks)?.let {
            it.onProviderClick(provider)
            FlightSearchDetailsTracker.onReceiptBookClick(provider)
        }
    }

    private fun setupBagFeeLink(view: View, bagFeeLinkText: String, bagFeeLinkUrl: String) {
        view.findViewById<TextView>(R.id.bagFeeLink)
            .apply {
                visibility = View.VISIBLE
                text = bagFeeLinkText
                TextViewUtils.applyUnderlineSpan(this)
                // The tracker event is sent before the web view opens, with the link text reused
                // as the page title.
                setOnClickListener {
                    FeeAssistantTracker.onAirlineBaggageFeeTapped()
                    WebViewActivity.openURL(this.context, bagFeeLinkUrl, bagFeeLinkText)
                }
            }
    }

}
