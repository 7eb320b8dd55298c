/*
 * Location query by place id, serialized with locationType "place" beside it.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

class PlaceLocation(placeId: String) : LocationQuery(placeId, "place")
