package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What the server says after an e-mail sign-up for a stay without reviews: a title and a message.
 */
@Parcelize
data class HotelModularSignUpConfirmation(
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
) : Parcelable
