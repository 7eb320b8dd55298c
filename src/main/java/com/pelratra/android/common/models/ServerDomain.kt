/*
 * Describes one server domain with its country and currency, defaulting to the United States, and
 * derives domain as host plus an optional port taken from fullDomainName.
 */
package com.pelratra.android.common.models

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class ServerDomain(
    @SerializedName("fullDomainName")
    val fullDomainName: String = "http://www.travelsearch.example",

    @SerializedName("countryName")
    val countryName: String = "United States",

    @SerializedName("countryCode")
    val countryCode: String = Country.UNITED_STATES.code,

    @SerializedName("currencyCode")
    val currencyCode: String = "USD",

    @SerializedName("defaultDomain")
    val defaultDomain: Boolean = true,

    @SerializedName("devToken")
    val devToken: String? = null,

    @SerializedName("isK4B")
    val isK4B: Boolean = false
) {

    private val host: String?
        get() = when {
            (fullDomainName.startsWith("http") || fullDomainName.startsWith("https")) -> Uri.parse(fullDomainName).host
            else -> fullDomainName
        }

    private val port: String
        get() = when {
            (Uri.parse(fullDomainName).port != -1) -> ":" + Uri.parse(fullDomainName).port
            else -> ""
        }

    /**
     * A null host is turned into the text "null" by the concatenation.
     */
    val domain: String  get() = host + port

    /**
     * devToken and isK4B are left out of this text.
     */
    override fun toString(): String {
        return "ServerApiModel(fullDomainName=$fullDomainName, countryName=$countryName, countryCode=$countryCode, currencyCode=$currencyCode, defaultDomain=$defaultDomain)"
    }
}
