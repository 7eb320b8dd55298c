/*
 * Records image gallery scrolls and popups on explore, stay details and stay results screens; ids
 * and result positions are nullable, so callers may omit them.
 */
package com.pelratra.android.appbase.tracking

interface ImageGalleryTracker {
    fun trackExploreImageGalleryScroll(cityId: String?)
    fun trackStaysDetailsPageImageGalleryPopUp(hid: String?, resultPosition: Int?)
    fun trackStaysDetailsPageImageGalleryScroll(hid: String?, resultPosition: Int?)
    fun trackStaysResultsPageImageGalleryScroll(hid: String?, resultPosition: Int?)
}
