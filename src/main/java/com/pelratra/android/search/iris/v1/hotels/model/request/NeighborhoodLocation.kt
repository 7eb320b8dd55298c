/*
 * Location query by neighborhood id, serialized with locationType "neighborhood".
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

class NeighborhoodLocation(neighborhoodId: String) : LocationQuery(neighborhoodId, "neighborhood")
