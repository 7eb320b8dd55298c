/*
 * Identifies a trip request by trip id alone. Equality and hashing ignore isSkipCache, so requests
 * for one trip with different flags count as duplicates.
 */
package com.pelratra.android.trips.network.job

import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.HashCodeUtils

open class TripRequest(
        val tripId: String,
        val isSkipCache: Boolean
) {
    override fun equals(obj: Any?): Boolean = if (this === obj) true else  {
        // The runtime classes must match exactly, so a TripStateSnapshot never equals a plain
        // TripRequest with the same id.
        if (obj != null && javaClass == obj.javaClass) {
            EqualityUtils.eq(tripId, (obj as TripRequest).tripId)
        } else false
    }

    override fun hashCode(): Int = HashCodeUtils.hashCode(tripId)

    override fun toString(): String = "$tripId (Skip cache: $isSkipCache)"
}
