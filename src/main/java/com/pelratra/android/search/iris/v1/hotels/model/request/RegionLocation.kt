/*
 * Location query by region id, serialized with locationType "region" beside it.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

class RegionLocation(regionId: String) : LocationQuery(regionId, "region")
