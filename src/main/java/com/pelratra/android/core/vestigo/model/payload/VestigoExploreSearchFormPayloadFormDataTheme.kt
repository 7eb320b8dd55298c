/*
 * Maps each destination theme filter to the lowercase string written into the search payload.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoExploreSearchFormPayloadFormDataTheme(val json: String) {
    BEACH("beach"),
    FAMILY("family"),
    GAMBLING("gambling"),
    GOLF("golf"),
    NUDE("nude"),
    ISLAND("island"),
    ROMANTIC("romantic"),
    SKI("ski")
}
