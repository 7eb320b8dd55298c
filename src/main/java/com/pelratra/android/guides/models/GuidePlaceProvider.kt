/*
 * Place providers. Each constant uses its string twice: as the Gson wire name and as placeName,
 * which code can read.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

enum class GuidePlaceProvider(val placeName: String) {
    @SerializedName("gplace") GOOGLE_PLACES("gplace"),
    @SerializedName("fplace") FOURSQUARE_PLACES("fplace"),
    @SerializedName("khotel") KAYAK_HOTEL("khotel"),
    @SerializedName("kresta") KAYAK_RESTAURANT("kresta"),
    @SerializedName("klandm") KAYAK_LANDMARK("klandm"),
    @SerializedName("kcity") KAYAK_CITY("kcity"),
    @SerializedName("gplakcntryce") KAYAK_COUNTRY("gplakcntryce"),
    @SerializedName("kneigh") KAYAK_NEIGHBORHOOD("kneigh"),
    @SerializedName("kregio") KAYAK_REGION("kregio"),
    /**
     * Shares "kregio" with KAYAK_REGION, both as its wire name and as placeName, so the string
     * alone cannot tell the two apart.
     */
    @SerializedName("kregio") KAYAK_FREE_REGION("kregio");

}
