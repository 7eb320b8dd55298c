package com.pelratra.android.subscriptions.repository

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import g.b.m.b.d0
import l.a0.a
import l.a0.f_2
import l.a0.o

/**
 * Retrofit interface for the subscription repository.
 */
interface SubscriptionApi {

    /**
     * Every call here replies with the full server state, except strongoptin, which yields only a
     * Boolean.
     */
    @f_2("/a/api/subscription/v2")
    @Cacheable
    fun getSubscriptions(): d0<SubscriptionServerState>

    @o("/a/api/subscription/v2/subscribe")
    @Cacheable
    fun updateSubscriptions(@a request: SubscriptionServerState): d0<SubscriptionServerState>

    /**
     * Takes no argument and replies with the whole resulting state, like updateSubscriptions.
     */
    @o("/a/api/subscription/v2/unsubscribe/all")
    @Cacheable
    fun unsubscribeAllSubscriptions(): d0<SubscriptionServerState>


    @f_2("/a/api/subscription/v2/strongoptin")
    @Cacheable
    fun getStrongOptin(): d0<Boolean>
}
