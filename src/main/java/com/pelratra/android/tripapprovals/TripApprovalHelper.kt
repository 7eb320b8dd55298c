/*
 * Shared trip-approval display helpers. State-keyed maps give colour, background and label
 * resources for pending, approved and rejected trips. Approver name helpers are paired so that
 * hasDisplayName is true exactly when getDisplayName returns non-null. A snackbar helper confirms
 * a sent approval request.
 */
@file:JvmName("TripApprovalHelper")

package com.pelratra.android.tripapprovals

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.k4b.network.model.TripApprovalDetails.ApprovalState
import com.pelratra.android.k4b.network.model.TripApprover

val approvalStateColor = mapOf(
    ApprovalState.PENDING to AppResources.color.k4bColorNeutral,
    ApprovalState.APPROVED to AppResources.color.k4bColorPositive,
    ApprovalState.REJECTED to AppResources.color.k4bColorNegative
)

val approvalStateBackground = mapOf(
    ApprovalState.PENDING to AppResources.drawable.bg_business_trip_neutral,
    ApprovalState.APPROVED to AppResources.drawable.bg_business_trip_positive,
    ApprovalState.REJECTED to AppResources.drawable.bg_business_trip_negative
)

val approvalStateLabel = mapOf(
    ApprovalState.PENDING to AppResources.string.BUSINESS_TRIP_LABEL_PENDING,
    ApprovalState.APPROVED to AppResources.string.BUSINESS_TRIP_LABEL_APPROVED,
    ApprovalState.REJECTED to AppResources.string.BUSINESS_TRIP_LABEL_DECLINED
)

private const val SNACK_BACK_MESSAGE_MAX_LINES = 5

/**
 * Builds a placeholder details object in the PENDING state, with the localized pending-approval
 * label as its text.
 */
fun createPendingApprovalDetails(context: Context): TripApprovalDetails = TripApprovalDetails(
    context.getString(AppResources.string.SEARCH_RESULTS_TRAVEL_POLICY_LABEL_PENDING_APPROVAL),
    ApprovalState.PENDING
)

/**
 * With both names present, formats them through GENERIC_NAME_FORMAT. Otherwise it uses lastName,
 * then firstName, and returns null when both are missing.
 */
fun TripApprover.getDisplayName(context: Context): String? = if (firstName != null && lastName != null) {
    context.getString(AppResources.string.GENERIC_NAME_FORMAT, firstName, lastName)
} else lastName ?: firstName

fun TripApprover.hasDisplayName(): Boolean = firstName != null || lastName != null

/**
 * The snackbar is anchored to the activity's content root. The `!!` throws if that view is not
 * found.
 */
fun showTripApprovalRequestConfirmationSnackbar(activity: Activity) {
    // LENGTH_INDEFINITE keeps the message on screen until the user taps the action.
    val snackbar = Snackbar.make(
        activity.findViewById<View>(android.R.id.content)!!,
        AppResources.string.TRIP_APPROVAL_REQUEST_SENT_CONFIRMATION,
        Snackbar.LENGTH_INDEFINITE
    )
    // snackbar_text is the Material library's own id, which is why R is imported from
    // com.google.android.material.
    val text = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
    text.maxLines = SNACK_BACK_MESSAGE_MAX_LINES
    // The action only dismisses the snackbar
    snackbar.setAction(AppResources.string.TRIP_APPROVAL_REQUEST_SENT_CONFIRMATION_CLOSE) { }
    snackbar.show()
}
