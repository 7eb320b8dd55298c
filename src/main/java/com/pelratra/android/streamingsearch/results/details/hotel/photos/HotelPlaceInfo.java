/*
 * Contract for supplying a hotel's name and its place name.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.photos;

public interface HotelPlaceInfo {

    String getHotelName();

    String getPlaceName();

}
