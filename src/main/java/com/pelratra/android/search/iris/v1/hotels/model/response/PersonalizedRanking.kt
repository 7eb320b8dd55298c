/*
 * Pairs an interaction type with a date, which LocalDateTypeAdapter parses, and a count from the
 * search response.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.LocalDateTypeAdapter
import java.time.LocalDate

/**
 * Fields missing from the JSON keep their defaults: no type, a count of 0 and the date on which
 * parsing ran.
 */
data class PersonalizedRanking(
    @SerializedName("interactionType")
    val type: InteractionType? = null,
    @SerializedName("date")
    @JsonAdapter(LocalDateTypeAdapter::class)
    val date: LocalDate = LocalDate.now(),
    @SerializedName("count")
    val count: Int = 0,
) {
    override fun toString(): String =
        "IrisHotelSearchResponseResultPersonalizedRanking(type=$type, date=$date, count=$count)"
}
