/*
 * Creates view models through the wrapped factory and, when the result is a ScheduleViewModel,
 * supplies its dependencies through initialize before handing it back. The schedule loader is
 * built over a FlightTrackerApi service and asks again with MEDIUM, then LARGE, windows when fewer
 * than ten flights come back. The other collaborators are resolved from Koin, and view models of
 * any other type pass through untouched.
 */
package com.pelratra.android.newflighttracker.schedule

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.rx.SchedulerProvider
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.command.BundleViewModelFactory
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.newflighttracker.FlightTrackerApi
import com.pelratra.android.smarty.NearbyAirportsService
import org.koin.java.KoinJavaComponent

class ScheduleViewModelFactory(
    bundle: Bundle?,
    private val provider: ViewModelProvider.Factory
) : BundleViewModelFactory(bundle, provider) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The wrapped factory builds the instance; this class only adds setup afterwards.
        val viewModel = provider.create(modelClass);

        // Construct the resources used in the view model.
        if (viewModel is ScheduleViewModel) {

            // Each ScheduleViewModel built here gets its own loader and API service.
            val scheduleLoader = AirportScheduleLoader(
                ServiceFactory.newService(FlightTrackerApi::class.java)
            )

            // The single ScheduleStatusCache instance is passed, so all these view models share
            // one cache.
            viewModel.initialize(
                scheduleLoader,
                ScheduleStatusCache.INSTANCE,
                KoinJavaComponent.get<SchedulerProvider>(SchedulerProvider::class.java),
                KoinJavaComponent.get<LocationProvider>(LocationProvider::class.java),
                KoinJavaComponent.get<NearbyAirportsService>(NearbyAirportsService::class.java),
                KoinJavaComponent.get<UserAccountRepository>(UserAccountRepository::class.java),
                KoinJavaComponent.get<LocalizedStrings>(LocalizedStrings::class.java)
            )
        }

        // The same instance is returned whether or not initialize ran.
        return viewModel
    }
}
