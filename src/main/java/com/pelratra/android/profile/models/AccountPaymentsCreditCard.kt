package com.pelratra.android.profile.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A payment card saved in the account, as the card list of the payments API gives it. The number is
 * only known in its masked display form; the card itself is named by its PCI id.
 */
@Parcelize
data class AccountPaymentsCreditCard(
    @SerializedName("pciId") val pciId: String = "",
    @SerializedName("cardType") val cardType: String = "",
    @SerializedName("displayCardNumber") val displayCardNumber: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("expirationMonth") val expirationMonth: Int = 0,
    @SerializedName("expirationYear") val expirationYear: Int = 0,
    @SerializedName("streetAddress1") val streetAddress1: String? = null,
    @SerializedName("streetAddress2") val streetAddress2: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null,
    @SerializedName("regionCode") val regionCode: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("preferred") val isPreferred: Boolean = false
) : Parcelable
