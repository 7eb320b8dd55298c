/*
 * Lists gallery actions, each carrying the string written to JSON.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoImageGalleryPayloadEventValue(val json: String) {
    OPEN_DEDICATED_GALLERY("open"),
    SCROLL_IMAGES("scroll")
}
