package com.pelratra.android.pricefreeze

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl
import kotlinx.parcelize.Parcelize

/**
 * A price freeze offer for the fares of one search: the banner texts for the results list and the
 * details page, and the offer itself with its purchase link.
 */
@Parcelize
data class PriceFreezeOfferResponse(
    @SerializedName("resultsPage") val resultsPage: PriceFreezeOfferPage? = null,
    @SerializedName("detailsPage") val detailsPage: PriceFreezeOfferPage? = null,
    @SerializedName("offer") val offer: PriceFreezeOffer? = null
) : Parcelable

/**
 * Texts of a price freeze banner.
 */
@Parcelize
data class PriceFreezeOfferPage(
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("buttonText") val buttonText: String? = null
) : Parcelable

/**
 * The offered freeze, bought through [purchaseUrl].
 */
@Parcelize
data class PriceFreezeOffer(
    @SerializedName("purchaseUrl") val purchaseUrl: IrisUrl = IrisUrl()
) : Parcelable
