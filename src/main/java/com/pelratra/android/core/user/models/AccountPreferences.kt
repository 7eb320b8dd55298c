package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

/**
 * The account's preferences as the account preferences endpoint returns them: names, home airport,
 * pictures, business-mode settings and the linked social accounts. Every field has a default, so a
 * response without it leaves it empty.
 */
class AccountPreferences(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("publicName") val publicName: String? = null,
    @SerializedName("homeAirport") val homeAirport: String? = null,
    @SerializedName("homeAirportImagePath") val homeAirportImagePath: String? = null,
    @SerializedName("profilePictureUrl") val profilePictureUrl: String? = null,
    @SerializedName("socialPictureUrl") val socialPictureUrl: String? = null,
    @SerializedName("companyName") val companyName: String? = null,
    @SerializedName("k4bPtcSelectionAllowed") val isK4BPTCSelectionAllowed: Boolean = false,
    @SerializedName("colorCalendarEnabledInBusinessMode") val isColorCalendarEnabledInBusinessMode: Boolean = false,
    @SerializedName("businessMode") val isBusinessMode: Boolean = false,
    @SerializedName("socialConnections") private val socialConnectionsField: SocialConnections? = null,
) {
    /** The linked social accounts; none linked when the response has no such block. */
    val socialConnections: SocialConnections
        get() = socialConnectionsField ?: SocialConnections()

    /**
     * Which social accounts are linked, and through which one the current session logged in
     * (the login method's name, e.g. "GOOGLE").
     */
    class SocialConnections(
        @SerializedName("googleLinked") val isGoogleLinked: Boolean = false,
        @SerializedName("facebookLinked") val isFacebookLinked: Boolean = false,
        @SerializedName("naverLinked") val isNaverLinked: Boolean = false,
        @SerializedName("bookingLinked") val isBookingLinked: Boolean = false,
        @SerializedName("loggedInVia") val loggedInVia: String? = null,
    ) {
        fun wasLoggedInViaGoogle(): Boolean = "GOOGLE".equals(loggedInVia, ignoreCase = true)

        fun wasLoggedInViaFacebook(): Boolean = "FACEBOOK".equals(loggedInVia, ignoreCase = true)

        fun wasLoggedInViaNaver(): Boolean = "NAVER".equals(loggedInVia, ignoreCase = true)

        fun wasLoggedInViaBooking(): Boolean = "BOOKING".equals(loggedInVia, ignoreCase = true)
    }
}
