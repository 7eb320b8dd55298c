/*
 * Turns the string in a hotel badge's JSON type field into an enum constant. Gson matches each
 * constant by its SerializedName string, and a value matching none of them becomes null.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

enum class BadgeType {
    /**
     * Gson reads only the annotated string, never the constant name, so several constants differ
     * from their wire values; editing an annotation changes which JSON value maps here.
     */
    @SerializedName("splitBooking")
    HACKER_STAY,

    @SerializedName("mobileOnly")
    MOBILE_ONLY,

    @SerializedName("privateUnlocked")
    PRIVATE_UNLOCKED,

    @SerializedName("privateLocked")
    PRIVATE_LOCKED,

    @SerializedName("underPrice")
    UNDERPRICED,

    @SerializedName("freeCancellation")
    FREE_CANCELLATION,

    @SerializedName("memberRate")
    MEMBER_RATE,

    @SerializedName("classification")
    PROPERTY_TYPE,

    @SerializedName("previouslyBooked")
    PREVIOUSLY_BOOKED,

    @SerializedName("kayakCash")
    CASH_BACK,

    @SerializedName("tripbtozDiscount")
    TRIPBTOZ_DISCOUNT,

    @SerializedName("providerPoints")
    PROVIDER_POINTS,

    @SerializedName("naverPoints")
    NAVER_CASH_BACK,

    @SerializedName("preferred")
    PREFERRED,

    @SerializedName("discountCoupon")
    DISCOUNT_COUPON,

    @SerializedName("promoted")
    PROMOTED,
}
