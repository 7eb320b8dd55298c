package com.pelratra.android.appbase.tracking

/**
 * Has only a background entry point; there is no foreground variant here.
 */
interface FakeViewTracker {

    /**
     * Tracks a fake view event while the application is in the background.
     */
    fun trackBackgroundFakeView()
}
