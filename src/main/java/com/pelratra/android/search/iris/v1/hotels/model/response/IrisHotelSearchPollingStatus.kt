/*
 * Gson maps the search poll's status strings to these phases; only COMPLETE tells the poller to
 * stop.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

enum class IrisHotelSearchPollingStatus(val isStatusThatEndsPolling: Boolean) {

    @SerializedName("first-phase")
    FIRST_PHASE(false),

    @SerializedName("second-phase")
    SECOND_PHASE(false),

    @SerializedName("complete")
    COMPLETE(true)
    
}
