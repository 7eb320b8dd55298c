/*
 * Approver list with an optional default approver id; the no-arg constructor starts Gson from an
 * empty list and null.
 */
package com.pelratra.android.k4b.network.model

import com.google.gson.annotations.SerializedName

data class TripApproversResponse(
    @SerializedName("approvers") var approvers: List<TripApprover>,
    @SerializedName("defaultApproverEncodedUid") var defaultApproverEncodedUid: String?
) {
    constructor() : this(emptyList(), null)
}
