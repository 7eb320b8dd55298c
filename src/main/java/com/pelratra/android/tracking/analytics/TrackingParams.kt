/*
 * Event that keeps an optional provider code and analytics parameters as entries in the inherited
 * trackingData, written through track and read back under the same private keys.
 */
package com.pelratra.android.tracking.analytics

open class TrackingParams : TrackingEvent, GATrackingAccessor {

    val providerCode: String?
        get() = this.trackingData[PROVIDER_CODE] as String?

    override val gATracking: GoogleAnalyticsTrackingParams?
        get() = this.trackingData[GA_PARAMS_TAG] as GoogleAnalyticsTrackingParams?

    override fun addGATracking(analyticsTrackingParams: GoogleAnalyticsTrackingParams) {
        this.track(GA_PARAMS_TAG, analyticsTrackingParams)
    }

    /**
     * The no-argument constructor stores no provider code; TrackingManagerImpl builds its
     * analytics events this way.
     */
    constructor() : super()

    constructor(providerCode: String?) : this() {
        this.track(PROVIDER_CODE, providerCode)
    }

    companion object {
        private const val PROVIDER_CODE: String = "provider_code"
        private const val GA_PARAMS_TAG: String = "ga_params"
    }

}
