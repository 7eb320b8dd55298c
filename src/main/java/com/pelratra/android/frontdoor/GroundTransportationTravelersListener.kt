package com.pelratra.android.frontdoor

import com.pelratra.android.streamingsearch.params.ptc.GroundTransportationPTCDelegate

/**
 * Used when a user updates number of travelers
 */
internal fun interface GroundTransportationTravelersListener {
    /**
     * This is a fun interface, so a lambda can serve as the listener.
     */
    fun onTravelersUpdated(ptcDelegate: GroundTransportationPTCDelegate)
}
