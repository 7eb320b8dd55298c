/*
 * Lists the six verticals that ComponentIdProvider uses to key component ids.
 */
package com.pelratra.android.appbase.vestigo

enum class VestigoVertical {
    HOTELS,
    CARS,
    PACKAGES,
    FLIGHTS,
    EXPLORE,
    GROUND_TRANSFER
}
