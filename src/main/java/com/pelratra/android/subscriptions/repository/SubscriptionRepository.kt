package com.pelratra.android.subscriptions.repository

import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import g.b.m.b.d0
import k.b.f.a

/**
 * Repository to fetch and update the user's subscriptions.
 */
class SubscriptionRepository {

    // Looked up from the dependency container on every access
    private val retrofitService: SubscriptionApi
        get() = a.c(SubscriptionApi::class.java, null, null, 6, null) as SubscriptionApi

    fun getStrongOptin(): d0<Boolean> = retrofitService.getStrongOptin()

    /**
     * The list type drops the rest of the server state; the retrofitService getter resolves the
     * API again on every call.
     */
    fun getSubscriptions(): d0<List<Subscription>> = retrofitService.getSubscriptions()
        .H { it.subscriptions }

    fun unsubscribeFromAll(): d0<List<Subscription>> = retrofitService.unsubscribeAllSubscriptions()
        .H { it.subscriptions }

    /**
     * The whole requested state is sent, and only the list from the reply reaches callers.
     */
    fun updateSubscriptions(request: SubscriptionServerState): d0<List<Subscription>> = retrofitService.updateSubscriptions(request)
        .H { it.subscriptions }

}
