/*
 * Declares argument-free click events for a freeze feature, split by place: onboarding, find,
 * active freeze and inline banner.
 */
package com.pelratra.android.appbase.tracking

interface FreezeTracker {
    fun trackOnboardingCTAClick()
    fun trackFindFreezeFDClick()
    fun trackFindFreezeProfileClick()
    fun trackOnboardingInfoFDClick()
    fun trackOnboardingInfoRPClick()
    fun trackActiveFreezeFDClick()
    fun trackActiveFreezeRPClick()
    fun trackInlineBannerRPClick()
}
