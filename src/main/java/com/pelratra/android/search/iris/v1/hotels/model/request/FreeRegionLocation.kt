/*
 * Location query by free-region id, serialized with locationType "freeregion" next to that id.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

class FreeRegionLocation(freeRegionId: String) : LocationQuery(freeRegionId, "freeregion")
