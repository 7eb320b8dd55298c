/*
 * Exposes the bags-and-fees items and whether their banner was dismissed.
 */
package com.pelratra.android.streamingsearch.results.list.flight

interface BagsAndFeesBanner {
    val isBagsAndFeesBannerDismissed: Boolean
    val bagsAndFeesItems: List<FeeCheckboxItem>
    fun bagsAndFeesBannerDismissed()
}
