/*
 * Turns a price alert JSON object into a PriceAlert by reading the shared fields by hand and
 * handing the type-specific details to the Gson context. The alertType string, looked up in a
 * fixed map, chooses both the PriceAlertType and the details class that the same JSON object is
 * deserialized into a second time. Optional fields that are missing fall back to defaults, and an
 * unknown type or a missing id produces null instead of an alert.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelratra.android.core.config.AppConfig
import java.lang.reflect.Type
import java.time.Instant
import org.koin.java.KoinJavaComponent

class PriceAlertDeserializer : JsonDeserializer<PriceAlert?> {

    /**
     * Returns null for a null element, an unrecognized alertType or a missing alertId, and
     * asJsonObject throws on an element that is not an object.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): PriceAlert? {
        var priceAlert: PriceAlert? = null

        if (json != null) {
            val jsonObject = json.asJsonObject

            val type = ALERT_TYPES_MAP[jsonObject[SERIALIZED_NAME_TYPE]?.asString]
            val id = jsonObject[SERIALIZED_NAME_ID]?.asString
            // createDate is read as epoch seconds, so a value of 90 means 90 seconds after the
            // epoch. When it is absent the current time is used, so parsing the same JSON twice
            // can give different creation times.
            val creation = jsonObject[SERIALIZED_NAME_CREATION]?.asLong?.let { Instant.ofEpochSecond(it) } ?: Instant.now()
            val expired = jsonObject[SERIALIZED_NAME_EXPIRED]?.asBoolean ?: false
            val deliveryType = jsonObject.getPriceAlertDeliveryType()
            val paused = jsonObject[SERIALIZED_NAME_PAUSED]?.asBoolean ?: false
            // Without a currencyCode, the app's selected currency is fetched from Koin, so Koin
            // must be started before any alert is deserialized.
            val currencyCode: String = jsonObject[SERIALIZED_NAME_CURRENCY_CODE]?.asString
                    ?: KoinJavaComponent.get<AppConfig>(AppConfig::class.java).selectedCurrencyCode

            // Prices are read as whole numbers and stay null when absent.
            val bestPrice = jsonObject[SERIALIZED_NAME_BEST_PRICE]?.asInt
            val previousPrice = jsonObject[SERIALIZED_NAME_PREVIOUS_PRICE]?.asInt
            val priceLimit = jsonObject[SERIALIZED_NAME_PRICE_LIMIT]?.asInt
            // Frequency is read through the enum's serialized codes, such as price_drop for
            // ON_PRICE_DROP.
            val frequency: PriceAlertFrequency = context.deserialize(jsonObject[SERIALIZED_NAME_FREQUENCY], PriceAlertFrequency::class.java)

            if (type != null && id != null) {
                // The whole object is passed again, not a nested one, so the details class reads
                // its fields from the same level as the fields above.
                val frequencySettings: PriceAlertDetails = type.getPriceAlertDetails(context, json)
                priceAlert = PriceAlert(id, type, creation, expired, paused, currencyCode, bestPrice, previousPrice, priceLimit, frequency, frequencySettings, deliveryType)
            }
        }
        return priceAlert
    }

    // Any delivery type other than EMAIL is treated as a push notification.
    private fun JsonObject.getPriceAlertDeliveryType(): List<PriceAlertDeliveryType> {
        // A missing deliveryType gives an empty list. Order and duplicates are kept, so
        // ["EMAIL","SMS"] becomes [EMAIL, PUSH_NOTIFICATION].
        return get(SERIALIZED_NAME_DELIVERY_TYPE)?.asJsonArray?.map {
            val emailVariant = if (it.asString == PriceAlertDeliveryType.EMAIL.name) PriceAlertDeliveryType.EMAIL else PriceAlertDeliveryType.PUSH_NOTIFICATION
            emailVariant
        }.orEmpty()
    }

    /**
     * The three plain flight time frames share the lowest-fares details class, and the three
     * top-cities types share another. Because this when has no else branch, adding a
     * PriceAlertType stops compilation until the new type is mapped here.
     */
    private fun PriceAlertType.getPriceAlertDetails(context: JsonDeserializationContext, json: JsonElement): PriceAlertDetails {
        return when (this) {
            PriceAlertType.FLIGHTS_EXACT_DATES -> context.deserialize(json, FlightsExactDatesPriceAlertDetails::class.java)

            PriceAlertType.FLIGHTS_ANY_TIME, PriceAlertType.FLIGHTS_MONTHLY, PriceAlertType.FLIGHTS_UPCOMING_WEEKEND -> {
                context.deserialize(json, FlightsLowestFaresPriceAlertDetails::class.java)
            }

            PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME, PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY, PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND -> {
                context.deserialize(json, FlightsTopCitiesPriceAlertDetails::class.java)
            }

            PriceAlertType.HOTELS_EXACT_DATES -> context.deserialize(json, HotelsExactDatesPriceAlertDetails::class.java)
        }
    }

    companion object {
        /**
         * Maps alertType strings from the JSON to PriceAlertType, and any string not listed here
         * makes deserialize return null.
         */
        private val ALERT_TYPES_MAP = mapOf(
            "FLIGHT_ALERT_EXACT_DATES" to PriceAlertType.FLIGHTS_EXACT_DATES,
            "FLIGHT_ALERT_ANYTIME" to PriceAlertType.FLIGHTS_ANY_TIME,
            "FLIGHT_ALERT_MONTHLY" to PriceAlertType.FLIGHTS_MONTHLY,
            "FLIGHT_ALERT_UPCOMING_WEEKEND" to PriceAlertType.FLIGHTS_UPCOMING_WEEKEND,
            "FLIGHT_ALERT_TOP_CITIES_ANYTIME" to PriceAlertType.FLIGHTS_TOP_CITIES_ANY_TIME,
            "FLIGHT_ALERT_TOP_CITIES_MONTHLY" to PriceAlertType.FLIGHTS_TOP_CITIES_MONTHLY,
            "FLIGHT_ALERT_TOP_CITIES_UPCOMING_WEEKEND" to PriceAlertType.FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND,
            "HOTEL_ALERT_EXACT_DATES" to PriceAlertType.HOTELS_EXACT_DATES
        )

        /**
         * These are the JSON keys deserialize reads, and prevPrice and maxPrice fill previousPrice
         * and priceLimit.
         */
        private const val SERIALIZED_NAME_ID = "alertId"
        private const val SERIALIZED_NAME_TYPE = "alertType"
        private const val SERIALIZED_NAME_CREATION = "createDate"
        private const val SERIALIZED_NAME_PAUSED = "paused"
        private const val SERIALIZED_NAME_DELIVERY_TYPE = "deliveryType"
        private const val SERIALIZED_NAME_EXPIRED = "expired"
        private const val SERIALIZED_NAME_CURRENCY_CODE = "currencyCode"
        private const val SERIALIZED_NAME_BEST_PRICE = "bestPrice"
        private const val SERIALIZED_NAME_PREVIOUS_PRICE = "prevPrice"
        private const val SERIALIZED_NAME_PRICE_LIMIT = "maxPrice"
        private const val SERIALIZED_NAME_FREQUENCY = "frequency"
    }
}
