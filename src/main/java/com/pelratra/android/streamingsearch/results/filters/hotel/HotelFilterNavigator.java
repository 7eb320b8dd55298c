/*
 * Navigation callbacks: the navigation screen was shown, and a filter fragment should open.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel;

public interface HotelFilterNavigator {

    void navigationFragmentDisplayed();

    void openFilterFragment(HotelFilterFragment<?> fragment);
}
