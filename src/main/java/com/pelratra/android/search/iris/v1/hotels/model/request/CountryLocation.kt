/*
 * Passes the country id and the fixed kind string "country" to LocationQuery.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

class CountryLocation(countryId: String) : LocationQuery(countryId, "country")
