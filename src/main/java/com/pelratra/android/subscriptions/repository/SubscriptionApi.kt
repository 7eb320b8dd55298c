/*
 * Declares the subscription endpoints as Retrofit calls, each returning an RxJava Single and
 * marked with the app's Cacheable annotation. SubscriptionRepository gets this interface from Koin
 * and unwraps the replies.
 */
package com.pelratra.android.subscriptions.repository

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit interface for the subscription repository.
 */
interface SubscriptionApi {

    @GET("/a/api/subscription/v2")
    @Cacheable
    fun getSubscriptions(): Single<SubscriptionServerState>

    /**
     * Sends the whole state object as the request body and receives the resulting state back.
     */
    @POST("/a/api/subscription/v2/subscribe")
    @Cacheable
    fun updateSubscriptions(@Body request: SubscriptionServerState): Single<SubscriptionServerState>

    @POST("/a/api/subscription/v2/unsubscribe/all")
    @Cacheable
    fun unsubscribeAllSubscriptions(): Single<SubscriptionServerState>


    @GET("/a/api/subscription/v2/strongoptin")
    @Cacheable
    fun getStrongOptin(): Single<Boolean>
}
