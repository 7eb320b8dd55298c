/*
 * Wraps SubscriptionApi calls and turns each server state reply into its list of subscriptions,
 * while the strong opt-in flag is passed through unchanged.
 */
package com.pelratra.android.subscriptions.repository

import com.pelratra.android.subscriptions.model.Subscription
import com.pelratra.android.subscriptions.model.SubscriptionServerState
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

/**
 * Repository to fetch and update the user's subscriptions.
 */
class SubscriptionRepository {

    // Looked up from the dependency container on every access
    private val retrofitService: SubscriptionApi
        get() = KoinJavaComponent.get<SubscriptionApi>(SubscriptionApi::class.java)

    fun getStrongOptin(): Single<Boolean> = retrofitService.getStrongOptin()

    /**
     * The non-null assertion makes the Single fail with a NullPointerException when a reply has no
     * subscriptions list, so subscribers get it in onError.
     */
    fun getSubscriptions(): Single<List<Subscription>> = retrofitService.getSubscriptions()
        .map { it.subscriptions!! }

    fun unsubscribeFromAll(): Single<List<Subscription>> = retrofitService.unsubscribeAllSubscriptions()
        .map { it.subscriptions!! }

    fun updateSubscriptions(request: SubscriptionServerState): Single<List<Subscription>> = retrofitService.updateSubscriptions(request)
        .map { it.subscriptions!! }

}
