/*
 * Builds the string query map for the flight details calls from optional trip parameters. A key
 * goes in only when its value is set, plus one flag that depends on the app config.
 */
package com.pelratra.android.flightdetails.request

import com.pelratra.android.core.config.AppConfig
import org.koin.java.KoinJavaComponent

/**
 * The request object for the flight details endpoint
 */
data class FlightDetailsRequest(
    val searchId: String? = null,
    val resultId: String? = null,
    val currency: String? = null,
    val paymentFeesEnabled: Boolean? = null,
    val includeCarryOnFee: Boolean? = null,
    val paymentMethods: String? = null,
    val priceMode: String? = null,
    val bags: Int? = null,
    val filterState: String? = null,
) {
    fun toRequestMap(): Map<String, String> {
        // Null fields are left out rather than sent empty, and Booleans and bags become text. For
        // example, bags = 2 gives "bags" -> "2", and an all-null request gives an empty map unless
        // the flag below is added.
        val requestMap = hashMapOf<String, String>().apply {
            searchId?.let { put("searchid", it) }
            resultId?.let { put("resultid", it) }
            currency?.let { put("currency", it) }
            paymentFeesEnabled?.let { put("payment_fees_enabled", it.toString()) }
            includeCarryOnFee?.let { put("includeCarryOnFee", it.toString()) }
            paymentMethods?.let { put("payment_methods", it) }
            priceMode?.let { put("pricemode", it) }
            bags?.let { put("bags", it.toString()) }
            filterState?.let { put("filterState", it) }
        }
        return requestMap.also {
            // AppConfig is looked up from Koin on every call, so Koin must be started before this
            // runs.
            if (KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isFlightCovidHealthEnabled) {
                it["airlinePolicies"] = "true"
            }
        }
    }
}
