/*
 * Lists bed types with an id string and a drawable icon. Gson turns JSON strings into constants
 * through the @SerializedName values, while fromApiKey maps a plain string the same way and
 * returns null when nothing matches.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import com.google.gson.annotations.SerializedName
import com.pelratra.android.checkfelix.R

enum class BedType(val id: String, val icon: Int) {

    @SerializedName("king")
    KING("king", R.drawable.ic_bed_king_elevation),

    @SerializedName("queen")
    QUEEN("queen", R.drawable.ic_bed_double_elevation),

    @SerializedName("double")
    DOUBLE("double", R.drawable.ic_bed_double_elevation),

    @SerializedName("twin")
    TWIN("twin", R.drawable.ic_bed_twin_elevation),

    @SerializedName("sofa")
    SOFA("sofa", R.drawable.ic_bed_sofa_elevation),

    @SerializedName("bunk")
    BUNK("bunk", R.drawable.ic_bed_bunk_elevation),

    /**
     * NO_BED_TYPE stores -1 instead of a drawable id, so icon is not always a valid resource.
     */
    @SerializedName("noBedType")
    NO_BED_TYPE("noBedType", -1),

    @SerializedName("murphy")
    MURPHY("murphy", R.drawable.ic_bed_murphy_elevation);

    companion object {
        @JvmStatic
        fun fromApiKey(key: String): BedType? {
            return values().firstOrNull {
                it.id == key
            }
        }
    }
}
