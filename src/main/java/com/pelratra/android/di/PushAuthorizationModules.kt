/*
 * Registers push-permission state, its tracker and the view model that uses them in one Koin
 * module. The repository and tracker are singles, so every view model instance shares them, while
 * the view model gets Application from elsewhere in the container.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.preferences.PreferencesClient
import com.pelratra.android.preferences.pushauthorization.PushAuthorizationTracker
import com.pelratra.android.preferences.pushauthorization2.NotificationAcceptanceListener
import com.pelratra.android.preferences.pushauthorization2.PreferencesPushAuthorizationRepository
import com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel
import com.pelratra.android.tracking.analytics.TrackingManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object PushAuthorizationModules {

    val pushAuthorizationModule = module {

        // The repository is bound only under the listener interface. Asking the container for
        // PreferencesPushAuthorizationRepository directly would fail.
        single<NotificationAcceptanceListener> {
            PreferencesPushAuthorizationRepository(get<PreferencesClient>())
        }

        single<PushAuthorizationTracker> {
            PushAuthorizationTracker(get<TrackingManager>())
        }

        // Scoped to its ViewModelStoreOwner, so it survives configuration changes instead of being
        // rebuilt on every injection.
        viewModel {
            PushAuthorizationViewModel(
                get<Application>(),
                get<NotificationAcceptanceListener>(),
                get<PushAuthorizationTracker>()
            )
        }

    }


}
