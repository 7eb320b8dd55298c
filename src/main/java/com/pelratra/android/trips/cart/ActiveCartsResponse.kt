package com.pelratra.android.trips.cart

import com.google.gson.annotations.SerializedName

/**
 * A response containing details about all the active carts
 */
data class ActiveCartsResponse(

    @SerializedName("activeCarts")
    val activeCarts: List<ActiveCart>
)
