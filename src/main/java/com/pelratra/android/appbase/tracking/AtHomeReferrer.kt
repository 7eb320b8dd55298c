package com.pelratra.android.appbase.tracking

/**
 * Enumeration of tracking referrers for the home screen.
 * Requires a corresponding string to track the referral field.
 *
 * @param trackingLabel a unique label to serve as an indicator for the referral of the home screen
 */
enum class AtHomeReferrer(val trackingLabel: String) {
    /**
     * Each label is sent as the Vestigo location origin by VestigoReferrerTracker.
     */
    NAV("nav"),
    FRONT_DOOR("frontdoor"),
    PROFILE("profile"),
    DEEPLINK("deeplink"),
}
