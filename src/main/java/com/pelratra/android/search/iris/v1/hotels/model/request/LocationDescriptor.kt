/*
 * Base for location types; subclasses supply the serialized locationType string through the
 * protected constructor.
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName

abstract class LocationDescriptor protected constructor(@SerializedName("locationType") val locationType: String)
