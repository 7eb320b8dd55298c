/*
 * Holds display state for a data-bound badge that shows either a travel-policy outcome or a trip
 * approval state. One constructor serves search results: without approval details it shows the
 * policy outcome and an enabled request-approval button, and with them it shows a disabled button
 * coloured by approval state. Another constructor builds a state-only badge, and onClick forwards
 * taps to the optional callback.
 */
package com.pelratra.android.tripapprovals

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.R
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.streamingsearch.model.TravelPolicy

class PolicyBadgeViewModel(
        val policyText: String? = null,
        val policyColor: Int? = null,
        val policyIcon: Int? = null,
        val policyVisible: Boolean = false,
        val approvalButtonText: String? = null,
        val approvalButtonColor: Int? = null,
        val approvalButtonEnabled: Boolean = false,
        val approvalButtonVisible: Boolean = false,
        val approvalButtonBold: Boolean = false,
        val gapVisible: Boolean = false,
        val background: Int? = null,
        private val clickCallback: ((View) -> Unit)? = null,
        val badgeVisible: Boolean = true
) : BaseObservable() {

    /**
     * Approval details take precedence: once they exist, the policy row hides and the button
     * becomes a disabled status display. Without them, the button appears only if the policy
     * requires approval, a click callback exists and portrait_only is false. A null travelPolicy
     * counts as out of policy for colour, icon and background, and hides the whole badge.
     */
    constructor(context: Context, travelPolicy: TravelPolicy?, approvalDetails: TripApprovalDetails?,
                clickCallback: ((View) -> Unit)?) : this(
            policyText = travelPolicy?.policyOutcome,
            policyColor = if (travelPolicy?.isInPolicy == true) R.color.k4bColorPositive else R.color.k4bColorNegative,
            policyIcon = if (travelPolicy?.isInPolicy == true) R.drawable.ic_travel_policy_in_policy else R.drawable.ic_travel_policy_out_of_policy,
            policyVisible = approvalDetails == null,
            approvalButtonText = approvalDetails?.approvalMessage ?: context.getString(R.string.SEARCH_RESULTS_TRAVEL_POLICY_REQUEST_APPROVAL),
            approvalButtonColor = if (approvalDetails == null) R.color.k4bColorActive else approvalStateColor[approvalDetails.approvalState],
            approvalButtonEnabled = approvalDetails == null,
            approvalButtonVisible = approvalDetails != null || (travelPolicy?.requiresApproval == true && clickCallback != null && !context.resources.getBoolean(R.bool.portrait_only)),
            approvalButtonBold = approvalDetails == null,
            gapVisible = approvalDetails == null && clickCallback != null && !context.resources.getBoolean(R.bool.portrait_only),
            background = if (approvalDetails == null) {
                if (travelPolicy?.isInPolicy == true) {
                    R.drawable.bg_business_trip_positive
                } else {
                    R.drawable.bg_business_trip_negative
                }
            } else approvalStateBackground[approvalDetails.approvalState],
            clickCallback = clickCallback,
            badgeVisible = travelPolicy != null
    )

    /**
     * Unknown states fall back to the unknown label and the neutral colour; no such fallback is
     * applied to the background.
     */
    constructor(context: Context, approvalState: TripApprovalDetails.ApprovalState) : this(
            policyText = null,
            policyColor = null,
            policyIcon = null,
            policyVisible = false,
            approvalButtonText = context.getString(approvalStateLabel[approvalState] ?: R.string.BUSINESS_TRIP_LABEL_UNKNOWN),
            approvalButtonColor = approvalStateColor[approvalState] ?: R.color.k4bColorNeutral,
            approvalButtonEnabled = false,
            approvalButtonVisible = true,
            approvalButtonBold = false,
            gapVisible = false,
            background = approvalStateBackground[approvalState],
            clickCallback = null,
            badgeVisible = true
    )

    /**
     * With no callback, as in the state-only constructor, a click does nothing.
     */
    fun onClick(view: View) {
        // Clicks are ignored when the layout is portrait-only
        if (!view.resources.getBoolean(R.bool.portrait_only)) clickCallback?.invoke(view)
    }
}
