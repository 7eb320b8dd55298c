/*
 * Location query by landmark id, serialized with locationType "landmark".
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

class LandmarkLocation(landmarkId: String) : LocationQuery(landmarkId, "landmark")
