/*
 * Passes the city id and the fixed kind string "city" to LocationQuery.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

class CityLocation(cityId: String) : LocationQuery(cityId, "city")
