/*
 * Three constants classify a deal: DEAL, PV and PV_UNLOCKED.
 */
package com.pelratra.android.search.hotels.model

enum class DealType {
    DEAL, PV, PV_UNLOCKED
}
