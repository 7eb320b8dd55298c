/*
 * Holds the optional location and the search-form state sent as "clientState" in a
 * FrontDoorFeedRequest; location defaults to null and searchForms to SearchFormsClientState().
 */
package com.pelratra.android.frontdoor.searchform

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisNamedPoint

data class ClientState(
    @SerializedName("location")
    val location: IrisNamedPoint? = null,
    @SerializedName("searchForms")
    val searchForms: SearchFormsClientState = SearchFormsClientState(),
)
