/*
 * Pairs each baggage header kind, carry-on or checked bag, with the drawable resource for its icon
 * and the string resource for its title.
 */
package com.pelratra.android.streamingsearch.results.details.flight

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratra.android.checkfelix.R

enum class BaggageHeaderType(@DrawableRes val icon: Int, @StringRes val title: Int) {
    CARRY_ON(R.drawable.ic_bag_carryon, R.string.FLIGHT_DETAILS_BAGGAGE_POLICY_FEATURE_CARRY_ON),
    CHECKED_BAG(R.drawable.ic_bag_checked, R.string.FLIGHT_DETAILS_BAGGAGE_POLICY_FEATURE_CHECKED_BAG);
}
