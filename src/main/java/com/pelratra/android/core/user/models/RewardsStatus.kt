/*
 * Gson model of a rewards state: opt-in flag, point count and a localized cash-back price.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisPrice

/**
 * Every field has a default, so missing values yield false, zero and an empty IrisPrice.
 */
class RewardsStatus(
    @SerializedName("isOptedIn") val isOptedIn: Boolean = false,
    @SerializedName("points") val points: Int = 0,
    @SerializedName("localizedCashBack") val localizedCashBack: IrisPrice = IrisPrice()
)
