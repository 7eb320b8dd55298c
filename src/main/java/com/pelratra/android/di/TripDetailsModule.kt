/*
 * Registers the trip details and sharing dependencies in Koin. The service and the repository come
 * from newInstance factories, so every lookup gets a fresh object. The three view models take
 * their dependencies from the graph by constructor parameter type.
 */
package com.pelratra.android.di

import com.pelratra.android.trips.details.share.TripDetailsViewModel
import com.pelratra.android.trips.share.service.TripSharingService
import com.pelratra.android.trips.share.TripShareRequestViewModel
import com.pelratra.android.trips.share.TripShareViewModel
import com.pelratra.android.trips.summaries.TripSummariesRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object TripDetailsModule {
    @JvmField
    val tripDetailsModule = module {
        // A factory is not cached, unlike single, so consumers never share a TripSharingService
        // instance.
        factory<TripSharingService> { TripSharingService.newInstance(get()) }
        factory<TripSummariesRepository> { TripSummariesRepository.newInstance(get()) }
        // viewModel scopes the instance to the requesting ViewModelStoreOwner, so it survives
        // configuration changes instead of being rebuilt on each lookup.
        viewModel<TripDetailsViewModel> {
            TripDetailsViewModel(
                app = get(),
                disposables = get(),
                schedulersProvider = get(),
                tripsEventEditRepository = get(),
                tripsSummariesController = get(),
                tripsDetailsController = get(),
                tripShareController = get(),
                loginController = get()
            )
        }
        viewModel<TripShareViewModel> {
            TripShareViewModel(
                app = get(),
                disposables = get(),
                schedulersProvider = get(),
                tripShareController = get(),
                loginController = get()
            )
        }
        // Its dependencies match TripShareViewModel's, but the first argument binds to a parameter
        // named application, not app.
        viewModel<TripShareRequestViewModel> {
            TripShareRequestViewModel(
                application = get(),
                disposables = get(),
                schedulersProvider = get(),
                tripShareController = get(),
                loginController = get()
            )
        }
    }
}
