/*
 * Gson model of one data-sharing consent option, identified by its key string. The three key
 * constants are what the category checks compare against, and equality and hashing use only that
 * key. As a result, the consent flag and the url do not affect set or map membership.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class DataSharingOption(
    @SerializedName("hasGivenConsent") val isConsentGiven: Boolean = false,
    @SerializedName("key") val key: String = "",
    @SerializedName("url") val url: String = "",
) {
    companion object {
        const val KEY_DATA_SHARING_BKNG_HOLDINGS = "DATA_SHARING_BKNG_HOLDINGS"
        const val KEY_DATA_SHARING_BUSINESS_PARTNERS = "DATA_SHARING_BUSINESS_PARTNERS"
        const val KEY_DATA_SHARING_TRAVEL_PARTNERS = "DATA_SHARING_TRAVEL_PARTNERS"
    }

    /**
     * Two options are considered equal if they have the same key.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is DataSharingOption) return false
        return other.key == key
    }

    /**
     * Kept consistent with equals: it hashes only the key, so equal options land in the same hash
     * bucket.
     */
    override fun hashCode() = key.hashCode()

    fun isSharingWithTravelPartners() = key == KEY_DATA_SHARING_TRAVEL_PARTNERS

    fun isSharingWithGroupCompanies() = key == KEY_DATA_SHARING_BKNG_HOLDINGS

    fun isSharingWithBusinessPartners() = key == KEY_DATA_SHARING_BUSINESS_PARTNERS

}
