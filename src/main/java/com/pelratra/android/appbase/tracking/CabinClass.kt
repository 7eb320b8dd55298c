/*
 * Enumerates the four cabin classes a flight search form can hold.
 */
package com.pelratra.android.appbase.tracking

enum class CabinClass {
    ECONOMY,
    PREMIUM_ECONOMY,
    BUSINESS,
    FIRST
}
