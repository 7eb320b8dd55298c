package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The e-mail sign-up offer shown instead of reviews when a stay has none.
 */
@Parcelize
data class HotelModularNoReviewsMessage(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("formLabel") val formLabel: String? = null,
    @SerializedName("buttonText") val buttonText: String? = null,
) : Parcelable
