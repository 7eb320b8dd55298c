/*
 * A Parcelable advisory whose two fields Gson maps by JSON key, defaulting to an empty map and an
 * empty list when they are not supplied.
 */
package com.pelratra.android.explore.net

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ExploreTravelAdvisory(
    @SerializedName("affectedAreas") val affectedAreas: Map<String, AffectedArea> = emptyMap(),
    @SerializedName("activeCasesRanges") val activeCasesRanges: List<CasesRange> = emptyList()
) : Parcelable
