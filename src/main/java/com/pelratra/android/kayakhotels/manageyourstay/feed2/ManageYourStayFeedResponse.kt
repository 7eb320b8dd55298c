/*
 * Gson model for the feed response: optional reservation data, plus header sections and unit
 * descriptors that are each looked up by string key.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed2

import com.google.gson.annotations.SerializedName
import com.pelratra.android.banner.UnitDescriptor
import com.pelratra.android.dynamicunits.network.model.HeaderSection

data class ManageYourStayFeedResponse(
        @SerializedName("data") val data: ManageYourStayReservationData? = null,
        @SerializedName("screens") val screens: HashMap<String, HeaderSection>? = null,
        @SerializedName("units") val units: Map<String, UnitDescriptor>? = null)
