/*
 * Sorts the response's default approver ahead of the rest, using the default uid from that same
 * response.
 */
package com.pelratra.android.tripapprovals

import com.pelratra.android.k4b.network.model.TripApproversResponse
import com.pelratra.android.k4b.network.model.TripApprover

// Orders the default approver before all others.
class DefaultApproverComparator(private val approversResponse: TripApproversResponse) : Comparator<TripApprover> {
    /**
     * Booleans compare false before true: if only first is the default, compareValues(false, true)
     * is negative and first sorts ahead; two non-defaults tie at 0.
     */
    override fun compare(first: TripApprover, second: TripApprover): Int {
        return compareValues(
            second.encodedUid == approversResponse.defaultApproverEncodedUid,
            first.encodedUid == approversResponse.defaultApproverEncodedUid
        )
    }
}
