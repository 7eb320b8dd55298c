/*
 * Location query naming one hotel id, serialized with locationType "hotel".
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

class HotelLocation(hotelId: String) : LocationQuery(hotelId, "hotel")
