/*
 * Holds one flag per badge a car result card can show. Each flag is off by default, so callers set
 * only the ones that apply.
 */
package com.pelratra.android.streamingsearch.results.list.car.card

data class BadgesVisibility(
    val greatDeal: Boolean = false,
    val expressBook: Boolean = false,
    val mobileRate: Boolean = false,
    val privateLocked: Boolean = false,
    val privateUnlocked: Boolean = false,
    val enhancedCleaning: Boolean = false,
    val businessTripBadgeVisible: Boolean = false,
    val companyRecommended: Boolean = false,
)
