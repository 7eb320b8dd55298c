/*
 * Declares the Retrofit endpoints of the business cart service, each returning an RxJava Single
 * that emits one parsed response, with every path built on BASE_PATH.
 */
package com.pelratra.android.trips.cart

import com.pelratra.android.core.session.Cacheable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CartApi {

    @Cacheable
    @POST("$BASE_PATH/addItem")
    fun addItemToCart(@Body request: AddItemRequest): Single<AddItemResponse>

    @GET("$BASE_PATH/findActiveCarts")
    fun findActiveCarts(@Query("loadMostRecentlyOnly") loadRecentOnly: Boolean?): Single<ActiveCartsResponse>

    @DELETE("$BASE_PATH/removeItem")
    fun deleteCartItem(@Query("tripEventId") tripEventId: Int): Single<DeleteItemResponse>

    @POST("$BASE_PATH/removeItems")
    fun deleteCartItems(@Query("encodedTripId") tripId: String): Single<DeleteItemResponse>

    @POST("$BASE_PATH/moveItems")
    fun moveItems(@Body request: MoveItemsRequest): Single<MoveItemsResponse>

    companion object {
        // The leading slash makes Retrofit resolve each path from the host root, dropping any path
        // segment of the base URL.
        private const val BASE_PATH = "/i/api/business/cart/v1"
    }
}
