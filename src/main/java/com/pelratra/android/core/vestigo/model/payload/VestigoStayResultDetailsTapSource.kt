package com.pelratra.android.core.vestigo.model.payload

/**
 * name - when the user taps stay name on the stay details page
 * price - when the user taps price area of the stay details page
 * cta - when the user taps the call to action button on the stay details page
 * moreAmenities - when the user taps the show more amenities button in the stay details page
 * image - when the user taps the image in the stay details page
 * smarttag - when the user taps smarttag in the stay details page
 */
enum class VestigoStayResultDetailsTapSource(val json: String) {
    /**
     * Only the json string is sent, so renaming a constant changes nothing in the payload, but
     * editing a string changes the tracked value.
     */
    STAY_NAME("name"),
    PRICE_AREA("price"),
    CTA("cta"),
    MORE_AMENITIES("moreAmenities"),
    IMAGE("image"),
    SMART_TAGS("smarttag")
}
