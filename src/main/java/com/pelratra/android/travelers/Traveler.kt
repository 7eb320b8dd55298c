package com.pelratra.android.travelers

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.LocalDateTypeAdapter
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

/**
 * A traveler saved in the user's account, as the account traveler API sends and takes it. A new
 * traveler has an empty id until the server assigns one.
 */
@Parcelize
data class Traveler(
    @SerializedName("travelerId") val travelerId: String = "",
    @SerializedName("title") val title: String? = null,
    @SerializedName("firstName") val firstName: String = "",
    @SerializedName("middleName") val middleName: String? = null,
    @SerializedName("lastName") val lastName: String = "",
    @SerializedName("suffix") val suffix: String? = null,
    @SerializedName("gender") val gender: Gender? = null,
    @JsonAdapter(LocalDateTypeAdapter::class)
    @SerializedName("dateOfBirth") val dateOfBirth: LocalDate? = null,
    @SerializedName("emailAddress") val emailAddress: String = "",
    @SerializedName("phoneNumber") val phoneNumber: String = "",
    @SerializedName("phoneCountryCode") val phoneCountryCode: String = "",
    @SerializedName("streetAddress1") val streetAddress1: String? = null,
    @SerializedName("streetAddress2") val streetAddress2: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("tsaRedress") val tsaRedress: String? = null,
    @SerializedName("knownTravelerNumber") val knownTravelerNumber: Long? = null,
    @SerializedName("isPrimaryTraveler") val isPrimaryTraveler: Boolean? = null,
    @SerializedName("loyaltyPrograms") val loyaltyPrograms: List<TravelerLoyaltyProgram> = emptyList()
) : Parcelable
