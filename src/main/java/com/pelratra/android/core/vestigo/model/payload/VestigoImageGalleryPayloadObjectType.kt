/*
 * Lists gallery object kinds, each with its JSON string form.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoImageGalleryPayloadObjectType(val json: String) {
    CITY("city"),
    HOTEL("hotel")
}
