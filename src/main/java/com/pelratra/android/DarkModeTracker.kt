/*
 * Contract for reporting launches and theme toggles in dark or light mode.
 */
package com.pelratra.android

interface DarkModeTracker {
    fun trackDarkModeLaunch()
    fun trackDarkModeToggle()
    fun trackLightModeLaunch()
    fun trackLightModeToggle()
}
