/*
 * Abstraction for checking whether device location services are turned on.
 */
package com.pelratra.android.common.location

interface LocationStatus {
    fun hasLocationTurnedOn(): Boolean
}
