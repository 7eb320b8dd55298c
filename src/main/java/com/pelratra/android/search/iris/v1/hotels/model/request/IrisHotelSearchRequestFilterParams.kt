/*
 * Filter section of a hotel search request, mapped by Gson onto short JSON keys such as "fs",
 * "include" and "bookingOptionFilter".
 */
package com.pelratra.android.search.iris.v1.hotels.model.request

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisFilterKeys

data class IrisHotelSearchRequestFilterParams @JvmOverloads constructor(
        @SerializedName("point") val point: IrisHotelSearchLatLon? = null,
        @SerializedName("fs") val deepLinkFilterState: String? = null,
        @SerializedName("include") val filterKeys: List<IrisFilterKeys>?,
        @SerializedName("bookingOptionFilter") val filtersAffectingBookingOptions: Map<String, List<String>>? = null,
        @SerializedName("filterHistory") val filterHistory: ApiVersion? = null)
