package com.pelratra.android.pricefreeze

import com.pelratra.android.core.session.IrisCheck
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * A REST API layer for interacting with Price Freeze services. This interface defines API methods
 * that can be called using an implementation of this type. Retrofit handles the implementation of
 * this interface elsewhere.
 */
interface PriceFreezeApi {

    companion object {
        /**
         * The leading slash makes Retrofit resolve these paths from the host root, dropping any
         * base URL path.
         */
        const val PRICE_FREEZE_BASE_URL = "/i/api/pricefreeze/v1"
    }

    @IrisCheck
    @GET("$PRICE_FREEZE_BASE_URL/flights/purchases?uiVersion=v1")
    fun lookupPriceFreezeBySessionOrDeviceId(@Query("deviceId") deviceId: String?): Single<PriceFreezeLookupResponse>

    /**
     * PUT sends the email and reference code in the body, not the query string.
     */
    @IrisCheck
    @PUT("$PRICE_FREEZE_BASE_URL/flights/purchases?uiVersion=v1")
    fun lookupPriceFreezeByEmailAndReferenceCode(@Body request: PriceFreezeLookupRequest): Single<PriceFreezeLookupResponse>

    /**
     * The offer request names the fares by result ID within one search ID.
     */
    @IrisCheck
    @POST("$PRICE_FREEZE_BASE_URL/flights/offer?uiVersion=v1")
    fun getPriceFreezeOffer(@Body request: PriceFreezeOfferRequest): Single<PriceFreezeOfferResponse>
}
