/*
 * Callbacks fired when the device locale or the enabled app features change.
 */
package com.pelratra.android.shortcuts

interface DeviceChangeListener {

    fun onDeviceLocaleChanged()

    fun onFeaturesChanged()
}
