/*
 * Holds the body of one flight-search poll, with Gson's @SerializedName mapping each Kotlin
 * property to its JSON key, so some names differ on the wire, e.g. filterParameters is sent as
 * "filterParams" and includedSorting as "sort". The nested classes group the filter, result and
 * modal dialog options inside that body. Defaults let callers skip optional fields:
 * maxResultsPerPoll falls back to 10000, and the bag counts, messages, badge and dialog parameters
 * to null.
 */
package com.pelratra.android.poll.request

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisFlightSearchRequestLeg

/**
 * Set up for handling pages/polls in a stateful way.
 *
 * These polls support the retrieve of specific revisions through [revision].
 *
 * This class also contains additional fields to control how much data is returned in the response,
 * such as [maxResultsPerPoll].
 */
data class PollRequest(
        @SerializedName(value = "searchId")
        val searchId: String?,

        @SerializedName(value = "priceMode")
        val priceMode: String,

        @SerializedName(value = "legs")
        val legs: List<IrisFlightSearchRequestLeg>,

        @SerializedName(value = "passengers")
        val passengers: List<String>,

        @SerializedName(value = "cabinClass")
        val cabinClass: String,

        @SerializedName(value = "filterParams")
        val filterParameters: FilterParameters,

        @SerializedName(value = "paymentMethods")
        val paymentMethods: Set<String>?,

        @SerializedName(value = "sort")
        val includedSorting: Set<String>,

        @SerializedName(value = "inlineAdData")
        val inlineAdDataVersion: String,

        @SerializedName(value = "airports")
        val airportsVersion: String,

        @SerializedName(value = "revision")
        val revision: Long?,

        @SerializedName(value = "checkedBags")
        val checkedBagsCount: Int? = null,

        @SerializedName(value = "carryOnBags")
        val carryOnBagsCount: Int? = null,

        @SerializedName(value = "maxResults")
        val maxResultsPerPoll: Int = 10000,

        @SerializedName(value = "displayMessages")
        val displayMessages: String? = null,

        @SerializedName(value = "covidBadge")
        val covidBadge: String? = null,

        @SerializedName(value = "modalDialogParams")
        val modalDialogParams: ModalDialogParameters? = null,

        @SerializedName(value = "results")
        val resultParams: ResultParameters = ResultParameters()
) {

    // Sent under "results"; PollRequest builds a default instance, so cabinClass is true unless a
    // caller passes its own ResultParameters.
    data class ResultParameters(
        @SerializedName(value = "cabinClass")
        val cabinClass: Boolean = true
    )

    // Sent under "filterParams". The "include" set has no default and must always be given, while
    // "fs" carries filters already encoded as one string. Filter history is requested unless
    // includeFilterHistory is set false.
    data class FilterParameters(
            @SerializedName(value = "include")
            val includedFilters: Set<String>,

            @SerializedName(value = "fs")
            val serializedFilters: String? = null,

            @SerializedName(value = "includeFilterHistory")
            val includeFilterHistory: Boolean = true,

            @SerializedName(value = "bookingOptionFilter")
            val bookingOptionFilter: Map<String, List<String>>? = null
    )

    // Carries one version string under "version"; PollRequest leaves modalDialogParams null unless
    // a caller supplies an instance.
    data class ModalDialogParameters(
            @SerializedName(value = "version")
            val version: String
    )
}
