/*
 * Client type enum. apiKey is the string written to JSON, here only android.
 */
package com.pelratra.android.core.vestigo.model

enum class VestigoEventContextClientType(val apiKey: String) {
    ANDROID("android")
}
