/*
 * Section identifiers read from JSON by Gson. Each @SerializedName repeats the constant's own
 * name, so a JSON string maps to the constant spelled the same way. Renaming a constant therefore
 * leaves that mapping unchanged unless the annotation is edited as well.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed2

import com.google.gson.annotations.SerializedName

enum class ManageYourStaySection {
    @SerializedName("MYSD_CONTACT")
    MYSD_CONTACT,
    @SerializedName("MYSD_FEATURED_AMENITIES")
    MYSD_FEATURED_AMENITIES,
    @SerializedName("MYSD_LOBBY_WIFI0")
    MYSD_LOBBY_WIFI0,
    @SerializedName("MYSD_MINIBAR0")
    MYSD_MINIBAR0,
    @SerializedName("MYSD_MINIBAR1")
    MYSD_MINIBAR1,
    @SerializedName("MYSD_MINIBAR2")
    MYSD_MINIBAR2,
    @SerializedName("MYSD_MINIBAR3")
    MYSD_MINIBAR3,
    @SerializedName("MYSD_NEED_ANYTHING")
    MYSD_NEED_ANYTHING,
    @SerializedName("MYSD_NEARBY_HOTEL")
    MYSD_NEARBY_HOTEL,
    @SerializedName("MYSD_RESTAURANT0")
    MYSD_RESTAURANT0,
    @SerializedName("MYSD_RESERVATION_DETAILS")
    MYSD_RESERVATION_DETAILS,
    @SerializedName("MYSD_ROOM_DETAILS0")
    MYSD_ROOM_DETAILS0,
    @SerializedName("MYSD_TOP_MAIN")
    MYSD_TOP_MAIN
}
