/*
 * Read-only view of whether dark mode is on, implemented by DarkModeTracker.
 */
package com.pelratra.android.core.lifecycle

interface DarkModeSource {
    val isDarkMode: Boolean
}
