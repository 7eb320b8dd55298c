/*
 * Models place autocomplete and place detail results as Gson-mapped data classes, and wraps a
 * Retrofit service that returns them as RxJava streams. PlaceQueryService holds fixed language,
 * country, destination coordinates, radius and a session token, and sends that same token with
 * both query and detail calls. Callers typically run queryPlaces for Predictions, then
 * getPlaceDetails on the chosen one for Details.
 */
package com.pelratra.android.placesearch

import android.os.Parcelable
import android.util.Base64
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe
import kotlinx.parcelize.Parcelize
import java.nio.charset.StandardCharsets

sealed class PlaceSearch {

    /**
     * Top-level autocomplete response; queryPlaces unwraps it to its predictions list.
     */
    data class QueryResult(
        @SerializedName("predictions") val predictions: List<Prediction>
    )

    @Parcelize
    data class Prediction(
        @SerializedName("id") val id: String,
        @SerializedName("description") val description: String,
        @SerializedName("source") val source: String,
        @SerializedName("types") val types: List<String>
    ) : Parcelable {

        /**
         * Returns the text before the first comma. split always yields at least one element, so a
         * description without commas is returned whole and first never throws.
         */
        fun getMainText(): String = description.split(",").first()

        fun getSecondaryText(): String {
            val predictions = description.split(",")
            // Rejoins everything after the first comma with ", ". For "A,B,C" the parts are [A, B,
            // C] and the result is "B, C". A description without commas gives an empty string.
            return if (predictions.size <= 1) "" else predictions.subList(1, predictions.size).reduce { acc, subText -> "$acc, $subText" }
        }
    }

    /**
     * Full place record from a detail lookup; photos and address are null when the JSON omits
     * them.
     */
    @Parcelize
    data class Details(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("gbType") val typeKey: String,
        @SerializedName("source") val source: String,
        @SerializedName("location") val location: GeoPoint,
        @SerializedName("types") val types: List<String>,
        @SerializedName("photos") val photos: List<PlacePhoto>?,
        @SerializedName("address") val address: String?
    ) : Parcelable

    @Parcelize
    data class PlacePhoto(
        @SerializedName("rawUrl") val url: String?,
        @SerializedName("htmlAttributions") val htmlAttributions: List<String>?
    ) : Parcelable

    @Parcelize
    data class GeoPoint(
        @SerializedName("lat") val lat: Double,
        @SerializedName("lon") val lon: Double
    ) : Parcelable

    /**
     * Constructor values stay fixed for the instance, so changing language, destination or session
     * token needs a new service. radius defaults to 5000, and locationId and locationType are sent
     * as null unless given.
     */
    class PlaceQueryService(
        private val smartyService: PlaceSearchRetrofitService,
        private val languageCode: String,
        private val countryCode: String,
        private val destinationLat: Double,
        private val destinationLon: Double,
        private val searchSessionToken: String,
        private val locationId: String? = null,
        private val locationType: String? = null,
        private val radius: Int = 5000
    ) {
        // The query is sent Base64-encoded without line wraps
        fun getPlaceDetails(prediction: Prediction, query: String): Single<Details> = smartyService
            .placeDetails(
                prediction.id, prediction.source, languageCode, countryCode, searchSessionToken,
                Base64.encodeToString(query.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
            )

        // Any failure yields an empty prediction list
        fun queryPlaces(query: CharSequence, allSources: Boolean = false): Maybe<List<Prediction>> = smartyService
            .queryPlaces(
                allSources, languageCode, countryCode, query.toString(), destinationLat, destinationLon,
                radius, locationId, locationType, searchSessionToken
            )
            .map { it.predictions }
            .onErrorResumeNext { _: Throwable -> Maybe.just(listOf()) }
    }
}
