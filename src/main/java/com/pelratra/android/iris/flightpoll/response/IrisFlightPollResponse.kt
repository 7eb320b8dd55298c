/*
 * Holds the parsed body of a flight search poll as plain Gson-mapped data, with no parsing or
 * networking logic of its own. Each field takes its JSON name from @SerializedName and defaults to
 * null, except the two Boolean flags on Result, which default to false. Only filterData goes
 * through a custom adapter, FilterMapAdapter. Nested data classes hold the per-item records, and
 * airlines and airports sit in maps keyed by string. Only Result and DisplayMessage add derived
 * members.
 */
package com.pelratra.android.iris.flightpoll.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.CabinClass
import com.pelratra.android.filter.entity.FilterEntity
import com.pelratra.android.filter.entity.InlineAdsEntity
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.poll.service.FilterMapAdapter
import com.pelratra.android.streamingsearch.model.SearchModal
import com.pelratra.android.streamingsearch.model.TravelPolicy
import java.time.LocalDateTime

/**
 * Every property is nullable, so callers must handle a partial or empty poll. legs arrives as a
 * list of lists of Leg rather than a flat list. revision is a Long here, while Result.revision is
 * an Int.
 */
data class IrisFlightPollResponse(
    @SerializedName("searchId") val searchId: String? = null,
    @SerializedName("shareUrl") val shareUrl: String? = null,
    @SerializedName("legs") val legs: List<List<Leg>>? = null,
    @SerializedName("filterData") @JsonAdapter(FilterMapAdapter::class) val filterMap: Map<String, FilterEntity>? = null,
    @SerializedName("sortMap") val sortMap: Map<String, IntArray>? = null,
    @SerializedName("airlines") val airlines: Map<String, Airline>? = null,
    @SerializedName("alliances") val alliances: List<Alliance>? = null,
    @SerializedName("priceMode") val priceMode: String? = null,
    @SerializedName("meta") val meta: List<String>? = null,
    @SerializedName("resultDetails") val resultDetails: List<ResultDetails>? = null,
    @SerializedName("results") val results: List<Result>? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("segments") val segments: List<Segment>? = null,
    @SerializedName("inlineAds") val inlineAds: InlineAdsEntity? = null,
    @SerializedName("inlineAdSortMap") val inlineAdSortMap: Map<String, List<InlineAdsEntity.Placement>?>? = null,
    @SerializedName("revision") val revision: Long? = null,

    @SerializedName("airports") val airports: Map<String, Airport>? = null,
    @SerializedName("paymentMethods") val paymentMethods: List<PaymentMethod>? = null,
    @SerializedName("displayMessages") val displayMessages: List<DisplayMessage>? = null,
    @SerializedName("modalDialogs") val modalDialogs: List<SearchModal>? = null
) {

    // One flight leg. Departure and arrival are LocalDateTime values with no zone or offset.
    // segmentIds holds plain strings under the JSON key segments, not Segment objects, and
    // airlineCodes likewise holds strings rather than Airline entries.
    data class Leg(
        @SerializedName("id") val id: String? = null,
        @SerializedName("origin") val originCode: String? = null,
        @SerializedName("destination") val destinationCode: String? = null,
        @SerializedName("departure") val departureTime: LocalDateTime? = null,
        @SerializedName("arrival") val arrivalTime: LocalDateTime? = null,
        @SerializedName("duration") val durationMinutes: Int? = null,
        @SerializedName("stops") val stopsCount: Int? = null,
        @SerializedName("airlines") val airlineCodes: List<String>? = null,
        @SerializedName("operatingAirlines") val operatingAirlineCodes: List<String>? = null,
        @SerializedName("localizedOperationalDisclosures") val localizedOperationalDisclosures: String? = null,
        @SerializedName("segments") val segmentIds: List<String>? = null,
        @SerializedName("revision") val revision: Long? = null
    )

    data class Airline(
        @SerializedName("logoUrl") val logoUrl: String? = null,
        @SerializedName("name") val name: String? = null
    )

    // airlines here is a list of strings, not Airline objects.
    data class Alliance(
        @SerializedName("name") val name: String? = null,
        @SerializedName("airlines") val airlines: List<String>? = null
    )

    data class Airport(
        @SerializedName("name") val name: String? = null,
        @SerializedName("city") val city: String? = null
    )

    // Side record that shares the resultId JSON key with Result.id. Its legs is a list of strings,
    // and isHackerFare stays null when the key is absent.
    data class ResultDetails(
        @SerializedName("resultId") val resultId: String? = null,
        @SerializedName("hackerFare") val isHackerFare: Boolean? = null,
        @SerializedName("legs") val legs: List<String>? = null,
        @SerializedName("localizedOperationalDisclosures") val localizedOperationalDisclosures: String? = null
    )

    // price is an Int while the add-bag prices are Doubles. isCarryOnProhibited and isSponsored
    // are non-null with a false default, unlike the other flags, which are nullable.
    data class Result(
        @SerializedName("resultId") val id: String? = null,
        @SerializedName("price") val price: Int? = null,
        @SerializedName("fareFamily") val fareFamilyLabel: String? = null,
        @SerializedName("featureScore") val score: Double? = null,
        @SerializedName("revision") val revision: Int? = null,

        @SerializedName("checkedBags") val checkedBagsCount: Int? = null,
        @SerializedName("carryOnBags") val carryOnBagsCount: Int? = null,
        @SerializedName("addFirstCheckedBagPrice") val addFirstCheckedBagPrice: Double? = null,
        @SerializedName("addFirstCarryOnPrice") val addFirstCarryOnPrice: Double? = null,
        @SerializedName("carryOnProhibited") val isCarryOnProhibited: Boolean = false,
        @SerializedName("flexibilityLabel") val flexibilityLabel: String? = null,
        @SerializedName("cabinClass") val cabinClass: CabinClass? = null,
        @SerializedName("student") val isStudent: Boolean? = null,
        @SerializedName("badges") val badges: List<String>? = null,
        @SerializedName("travelPolicy") val travelPolicy: TravelPolicy? = null,
        @SerializedName("approvalDetails") val approvalDetails: TripApprovalDetails? = null,
        @SerializedName("cheapestProviderBookingId") val cheapestProviderBookingId: String? = null,
        @SerializedName("sponsored") val isSponsored: Boolean = false
    ) {
        // True only when badges is non-null and contains the code as an exact, case-sensitive
        // element. A null list falls through the elvis to false. Example: ["covid19"] gives true,
        // while ["COVID19"] or null gives false.
        val showCovidBadge: Boolean
            get() = badges?.contains(BADGE_CODE_COVID_19) ?: false

        companion object {
            /**
             * Private, so the badge code is reached only through showCovidBadge.
             */
            private const val BADGE_CODE_COVID_19 = "covid19"
        }
    }

    // The constructor lists arrival before departure, the reverse of Leg, so positional
    // construction must follow this order.
    data class Segment(
        @SerializedName("id") val id: String? = null,
        @SerializedName("airline") val airline: String? = null,
        @SerializedName("flightNumber") val flightNumber: String? = null,
        @SerializedName("operatingAirline") val operatingAirline: String? = null,
        @SerializedName("origin") val origin: String? = null,
        @SerializedName("destination") val destination: String? = null,
        @SerializedName("arrival") val arrivalTime: LocalDateTime? = null,
        @SerializedName("departure") val departureTime: LocalDateTime? = null,
        @SerializedName("duration") val durationMinutes: Int? = null,
        @SerializedName("revision") val revision: Long? = null
    )

    // selected is a nullable Boolean, so null must be handled apart from false.
    data class PaymentMethod(
        @SerializedName("code") val code: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("selected") val selected: Boolean? = null
    )

    data class DisplayMessage(
        @SerializedName("localizedText") val text: String? = null,
        @SerializedName("localizedHeaderText") val header: String? = null,
        @SerializedName("localizedLinkText") val linkText: String? = null,
        @SerializedName("linkUrl") val linkUrl: String? = null
    ) {
        /**
         * Empty only when header, text and linkText are all null or blank, and whitespace-only
         * counts as blank. linkUrl is ignored, so a message with only linkUrl set is still empty.
         * Example: text = "  " with the other two null gives true.
         */
        fun isEmpty(): Boolean = header.isNullOrBlank() && text.isNullOrBlank() && linkText.isNullOrBlank()
        fun isNotEmpty(): Boolean = !isEmpty()
    }

}
