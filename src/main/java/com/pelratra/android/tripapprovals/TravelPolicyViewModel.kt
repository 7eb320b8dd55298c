/*
 * Display model for one travel policy outcome, exposing text, colour, icon and approval-button
 * visibility to data binding and forwarding clicks to an optional callback.
 */
package com.pelratra.android.tripapprovals

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.streamingsearch.model.TravelPolicy

class TravelPolicyViewModel(
    val policyText: String,
    val policyColor: Int,
    val policyIcon: Int,
    val approvalButtonVisible: Boolean,
    private val clickCallback: (() -> Unit)?
) : BaseObservable() {

    /**
     * Derives display values from a TravelPolicy. Colour and icon follow isInPolicy. The button
     * shows only when the caller enables it and the policy requires approval; for example, enabled
     * but not requiring approval gives false.
     */
    constructor(
        travelPolicy: TravelPolicy,
        approvalButtonEnabled: Boolean,
        clickCallback: (() -> Unit)?
    ) : this(
        travelPolicy.policyOutcome,
        if (travelPolicy.isInPolicy) AppResources.color.k4bColorPositive else AppResources.color.k4bColorNegative,
        if (travelPolicy.isInPolicy) AppResources.drawable.ic_travel_policy_in_policy else AppResources.drawable.ic_travel_policy_out_of_policy,
        approvalButtonEnabled && travelPolicy.requiresApproval,
        clickCallback
    )

    fun onClick() = clickCallback?.invoke()
}
