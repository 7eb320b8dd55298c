/*
 * Base for locations named by an id string, serialized as locationQuery beside the locationType it
 * passes up.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

abstract class LocationQuery protected constructor(@SerializedName("locationQuery") val locationQuery: String, locationType: String) : LocationDescriptor(locationType)
