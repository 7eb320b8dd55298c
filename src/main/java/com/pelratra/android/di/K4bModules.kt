/*
 * Koin wiring for the approval feature: a shared ServerPreferenceGroup and ApprovalTracker, a
 * fresh ApprovalRepository per request around a service built by ServiceFactory, and three view
 * models. Most view model arguments are resolved by type with get(), so each type they need must
 * be bound in a loaded module.
 */
package com.pelratra.android.di

import android.content.Context
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.tripapprovals.TripApprovalViewModel
import com.pelratra.android.tripapprovals.TripApproversViewModel
import com.pelratra.android.k4b.approval.ApprovalRepository
import com.pelratra.android.k4b.approval.ApprovalRepositoryImpl
import com.pelratra.android.k4b.approval.ApprovalService
import com.pelratra.android.k4b.tracking.ApprovalTracker
import com.pelratra.android.k4b.tracking.ApprovalTrackerImpl
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceGroup
import com.pelratra.android.streamingsearch.results.list.common.travelpolicy.TravelPolicyViewModel
import com.pelratra.android.tracking.analytics.TrackingManager
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object K4bModules {
    @JvmField
    val k4bModule = module {
        single { ServerPreferenceGroup() }

        // factory, so every injection builds a new repository with its own ApprovalService
        // instance.
        factory<ApprovalRepository> {
            ApprovalRepositoryImpl(
                ServiceFactory.newService(
                    ApprovalService::class.java
                )
            )
        }

        // Both values come from the caller's injection parameters in this order; a null list
        // becomes empty, so parameters ("Policy", null) yield a view model with subtitle "Policy"
        // and no items.
        viewModel { (subtitle: String, items: List<String>?) ->
            TravelPolicyViewModel(
                subtitle,
                items.orEmpty()
            )
        }

        // The four get() calls are resolved by the parameter types of the constructor, not by
        // their position here.
        viewModel {
            TripApproversViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        }

        // The Room repository is built inline from the Context rather than taken from the
        // container, so each view model gets its own instance.
        viewModel {
            TripApprovalViewModel(
                get(),
                get(),
                get(),
                get(),
                TripDetailsRoomRepository(get<Context>())
            )
        }

        // Bound as single, so every request in one Koin container receives the same tracker and
        // TrackingManager.
        single<ApprovalTracker> { ApprovalTrackerImpl(get<TrackingManager>()) }
    }
}
