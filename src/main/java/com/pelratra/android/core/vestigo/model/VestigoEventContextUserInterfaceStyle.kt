/*
 * Light or dark interface style, written to JSON through each constant's lowercase apiKey.
 */
package com.pelratra.android.core.vestigo.model

enum class VestigoEventContextUserInterfaceStyle(val apiKey: String) {
    DARK("dark"),
    LIGHT("light")
}
