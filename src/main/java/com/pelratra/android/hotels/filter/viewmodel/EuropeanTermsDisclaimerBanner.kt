package com.pelratra.android.hotels.filter.viewmodel

/**
 * Model for the European Terms disclaimer banner
 */
data class EuropeanTermsDisclaimerBanner(
    val bannerSpannableResId: Int,
    val readMoreURL: String
)
