/*
 * Selects which extra data a hotel search result should carry, and Gson maps each property to the
 * JSON key in its SerializedName. The four boolean switches have fixed defaults: property type is
 * included by default, and booking URL, private-lock hiding and historic prices are off. Each
 * versioned option defaults to null, and a version is sent only when a caller sets one.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

/**
 * Several Kotlin names differ from their JSON keys. For example, extraDataOnRentalProperties is
 * sent as rentalData and additionalResultBadges is sent as badges.
 */
data class ResultOptions(
    @SerializedName("bookingUrl")
    val isBookingUrlIncluded: Boolean = false,
    @SerializedName("bookingOptions")
    val bookingOptions: MapApiVersion? = null,
    @SerializedName("boSortMode")
    val bookingOptionsSortMode: HotelSortOrder? = null,
    @SerializedName("rentalData")
    val extraDataOnRentalProperties: RentalDataVersion? = null,
    @SerializedName("freebies")
    val freebies: FreebiesVersion? = null,
    @SerializedName("flags")
    val flags: FlagsVersion? = null,
    @SerializedName("approvalDetails")
    val approvalDetails: ApprovalDetailsVersion? = null,
    @SerializedName("badges")
    val additionalResultBadges: BadgesVersion? = null,
    @SerializedName("includePropertyType")
    val isPropertyTypeIncluded: Boolean = true,
    @SerializedName("privateLockBookingOptions")
    val isProviderDetailsHiddenWhenPrivateLocked: Boolean = false,
    @SerializedName("historicPriceData")
    val isHistoricPriceDataIncluded: Boolean = false,
    @SerializedName("cashBack")
    val cashBack: CashBackVersion? = null,
    @SerializedName("smartTags")
    val smartTags: SmartTagsVersion? = null,
) {
    /**
     * Uses the label IrisHotelSearchRequestResultOptions in place of the class name and lists all
     * thirteen properties by their Kotlin names, not by their JSON keys.
     */
    override fun toString(): String =
        "IrisHotelSearchRequestResultOptions(isBookingUrlIncluded=$isBookingUrlIncluded, " +
            "bookingOptions=$bookingOptions, bookingOptionsSortMode=$bookingOptionsSortMode, " +
            "extraDataOnRentalProperties=$extraDataOnRentalProperties, freebies=$freebies, flags=$flags, " +
            "approvalDetails=$approvalDetails, additionalResultBadges=$additionalResultBadges, " +
            "isPropertyTypeIncluded=$isPropertyTypeIncluded, " +
            "isProviderDetailsHiddenWhenPrivateLocked=$isProviderDetailsHiddenWhenPrivateLocked, " +
            "isHistoricPriceDataIncluded=$isHistoricPriceDataIncluded, cashBack=$cashBack, smartTags=$smartTags)"
}
