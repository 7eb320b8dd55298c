/*
 * Shows a dialog that lists the baggage allowance of each airline on a flight provider's receipt.
 * `show` puts the provider into the fragment arguments, and each later read of `provider` takes it
 * back from there. `onCreateView` picks the first carry-on and the first checked-bag receipt line
 * and gathers their airline names. It turns each name into an `AirlineBaggagePolicy` through
 * `getAirlineBaggagePolicy` and inflates one section per policy with `buildAirlineSection`. Each
 * section adds up to two feature rows with `buildFeatureRow` and can add a bag fee link, set up by
 * `setupBagFeeLink`.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.pelratra.android.FlavorChecker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.streamingsearch.model.flight.FlightProvider
import com.pelratra.android.tracking.analytics2.FlightSearchDetailsTracker
import com.pelratra.android.trips.WebViewActivity
import org.koin.android.ext.android.inject

internal class BaggagePolicyDialogFragment : DialogFragment() {

    private val buildConfigHelper: FlavorChecker by inject()

    private fun buildFeatureRow(inflater: LayoutInflater, parent: ViewGroup, feature: BaggagePolicyFeature): View {
        val view = inflater.inflate(R.layout.flight_baggage_policy_feature_row, parent, false)

        val icon = view.findViewById<ImageView>(R.id.featureIcon)

        // `create` can return null; the tint is then skipped and the icon gets a null drawable.
        val d = VectorDrawableCompat.create(icon.context.resources, feature.headerType.icon, icon.context.theme)
        if (d != null) {
            // The icon tint depends on the flavor check, so the two flavors show different
            // colours.
            val colorResId = if (buildConfigHelper.isMomondo) R.color.brand_black else R.color.text_black
            d.setTint(ContextCompat.getColor(icon.context, colorResId))
        }
        icon.setImageDrawable(d)

        val title = view.findViewById<TextView>(R.id.featureRowTitle)
        title.text = title.context.getText(feature.headerType.title)

        val dimension = view.findViewById<TextView>(R.id.featureDimension)
        dimension.text = feature.dimensions

        return view
    }

    private fun buildAirlineSection(
        inflater: LayoutInflater,
        parent: ViewGroup,
        airlinePolicy: AirlineBaggagePolicy,
        showAirlineTitle: Boolean,
        showDivider: Boolean
    ): View {
        val view = inflater.inflate(R.layout.flight_baggage_policy_airline_section, parent, false)

        val title = view.findViewById<TextView>(R.id.airlineName)
        // The name is hidden when there is only one airline, because the caller sets this flag
        // only when there is more than one policy.
        title.visibility = if (showAirlineTitle) View.VISIBLE else View.GONE
        title.text = airlinePolicy.airlineName

        view.findViewById<View>(R.id.sectionDivider).visibility = if (showDivider) View.VISIBLE else View.GONE

        val bagFeeLinkText = airlinePolicy.allowanceLinkText
        // The link appears only when both the link text and the URL are non-empty; otherwise the
        // link view keeps the visibility set in its layout.
        if (!bagFeeLinkText.isNullOrEmpty()) {
            airlinePolicy.allowanceLink?.let { link ->
                if (link.isNotEmpty()) {
                    setupBagFeeLink(view, bagFeeLinkText, link)
                }
            }
        }

        val featureContainer = view.findViewById<ViewGroup>(R.id.featureContainer)

        val carryOn = airlinePolicy.carryOn
        val checkedBag = airlinePolicy.checkedBag
        // The container is made visible only when at least one feature exists; with neither
        // feature it keeps its layout visibility and gets no rows.
        if (carryOn != null || checkedBag != null) {
            featureContainer.visibility = View.VISIBLE
        }

        // Carry-on is added before checked bag, so the rows always appear in that order.
        carryOn?.apply {
            val carryOnRow = buildFeatureRow(inflater, featureContainer, this)
            featureContainer.addView(carryOnRow)
        }

        checkedBag?.apply {
            val checkedBagRow = buildFeatureRow(inflater, featureContainer, this)
            featureContainer.addView(checkedBagRow)
        }

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in `onCreate`, before the dialog is created, for it to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FlightBaggagePolicyDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.flight_baggage_policy_dialog, container)

        val receipt = provider.receipt

        // Only the first receipt line of each fee type is used; any further lines of the same type
        // are ignored.
        val carryOnReceiptLine = receipt?.firstOrNull { it.feeType == FlightProvider.ReceiptLine.ReceiptLineFeeType.CARRY_ON_BAG_FEE }
        val checkedBagReceiptLine = receipt?.firstOrNull { it.feeType == FlightProvider.ReceiptLine.ReceiptLineFeeType.CHECKED_BAGS_FEE }

        val carryOnAirlines = carryOnReceiptLine?.allowances?.mapNotNull { it.airline }?.toList()
        val checkedBagAirlines = checkedBagReceiptLine?.allowances?.mapNotNull { it.airline }
        // The names are merged without duplicates only when both lists are non-empty. For example,
        // carry-on [A, B] and checked [B, C] give [A, B, C]. If one side is null or empty, the
        // other list is used as it is, including any repeats. When both are empty the result is
        // the checked-bag list, which can be empty or null.
        val airlineNames = if (carryOnAirlines.isNullOrEmpty()) {
            checkedBagAirlines?.toList()
        } else if (checkedBagAirlines.isNullOrEmpty()) {
            carryOnAirlines.toList()
        } else {
            (carryOnAirlines + checkedBagAirlines).distinct()
        }

        val airlinePolicies = (
            if (airlineNames.isNullOrEmpty()) {
                // A missing airline list is reported as a non-fatal error, and the dialog then
                // shows no airline sections.
                KayakLogger.crashlytics(IllegalStateException("AirlineNames is null or empty"))

                listOf()
            } else {
                airlineNames.map { airlineName ->
                    getAirlineBaggagePolicy(airlineName, carryOnReceiptLine?.allowances, checkedBagReceiptLine?.allowances)
                }
            }
            )

        // With no receipt, no sections are added and the dialog shows only its static layout.
        if (receipt != null) {
            val airlineContainer = view.findViewById<ViewGroup>(R.id.airlineContainer)
            val showAirlineTitle = airlinePolicies.size > 1

            airlinePolicies.forEachIndexed { index, policy ->
                val showDividerForItem = index != airlinePolicies.size - 1
                airlineContainer.addView(buildAirlineSection(inflater, airlineContainer, policy, showAirlineTitle, showDividerForItem))
            }
        }

        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Clearing the window background to transparent lets only the inflated layout's own
        // background show.
        val window = dialog!!.window
        window?.apply { setBackgroundDrawableResource(android.R.color.transparent) }
    }

    private fun getAirlineBaggagePolicy(
        airlineName: String,
        carryOnAllowance: List<FlightProvider.ReceiptLineAllowance>?,
        checkedBagAllowance: List<FlightProvider.ReceiptLineAllowance>?
    ): AirlineBaggagePolicy {
        // Each airline takes the first allowance entry whose airline matches exactly; a missing
        // entry leaves that feature null.
        val carryOnReceiptLineAllowance = carryOnAllowance?.firstOrNull { it.airline == airlineName }
        val carryOn = carryOnReceiptLineAllowance?.allowance?.let { BaggagePolicyFeature(BaggageHeaderType.CARRY_ON, it) }

        val checkedBagReceiptLineAllowance = checkedBagAllowance?.firstOrNull { it.airline == airlineName }
        val checkedBag = checkedBagReceiptLineAllowance?.allowance?.let { BaggagePolicyFeature(BaggageHeaderType.CHECKED_BAG, it) }

        // `missingData` and `airlineUrl` prefer the checked-bag entry and fall back to the
        // carry-on entry.
        val missingData = checkedBagReceiptLineAllowance?.missingData ?: carryOnReceiptLineAllowance?.missingData

        val airlineUrl = checkedBagReceiptLineAllowance?.airlineUrl ?: carryOnReceiptLineAllowance?.airlineUrl

        return AirlineBaggagePolicy(airlineName, carryOn, checkedBag, missingData, airlineUrl)
    }

    /**
     * The provider is read from the arguments on every access and throws if the arguments or the
     * parcelable are missing.
     */
    private val provider: FlightProvider
        get() = requireArguments().getParcelable<FlightProvider>(KEY_PROVIDER)!!

    private fun setupBagFeeLink(parentView: View, bagFeeLinkText: String, bagFeeLinkUrl: String) {
        val bagFeeTextView = parentView.findViewById<TextView>(R.id.bagFeeLink)
        bagFeeTextView.visibility = View.VISIBLE
        bagFeeTextView.text = bagFeeLinkText
        // A tap first records the click against the provider, then opens the URL with the link
        // text as its title.
        bagFeeTextView.setOnClickListener {
            FlightSearchDetailsTracker.onAirlineBaggagePolicyClick(provider)
            WebViewActivity.openURL(bagFeeTextView.context, bagFeeLinkUrl, bagFeeLinkText)
        }
    }

    companion object {

        private const val KEY_PROVIDER = "BaggagePolicyDialogFragment.KEY_PROVIDER"
        private const val TAG = "BaggagePolicyDialogFragment.TAG"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, provider: FlightProvider) {
            // The provider travels in the arguments bundle so it can be read back when the
            // fragment is recreated.
            val f = BaggagePolicyDialogFragment()
            val args = Bundle()
            args.putParcelable(KEY_PROVIDER, provider)
            f.arguments = args
            f.show(fragmentManager, TAG)
        }
    }
}
