/*
 * Bundles Boolean flags, an optional savings number and nullable title strings, plus an optional
 * handler that receives a View, into one immutable value.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

import android.view.View

/**
 * As a data class, equals, hashCode and copy cover every field, including the callback lambda;
 * because that callback's null default sits mid-list, callers omitting it must name the later
 * arguments.
 */
data class BadgeAid(
        val isPrivateDeal: Boolean,
        val isGreatDeal: Boolean,
        val isMobileRate: Boolean,
        val isGeniusRate: Boolean,
        val isMemberRate: Boolean,
        val isPreviouslyBooked: Boolean,
        val isCashBack: Boolean,
        val isTripbtozDiscount: Boolean,
        val isNaverCashBack: Boolean,
        val isLineCashback: Boolean,
        val isDiscountCoupon: Boolean,
        val isPreferred: Boolean,
        val savings: Int?,
        val memberRateTitle: String?,
        val cashBackTitle: String?,
        val tripbtozTitle: String?,
        val naverCashBackTitle: String?,
        val lineCashBackTitle: String?,
        val discountCouponTitle: String?,
        val badgeClickCallback: ((View) -> Unit)? = null,
        val preferredTitle: String?,
        val isPromoted: Boolean,
        val promotedTitle: String?,
        val isCompanyRecommended: Boolean,
        val companyRecommendedTitle: String?)
