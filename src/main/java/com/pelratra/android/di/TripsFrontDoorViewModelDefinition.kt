/*
 * Builds a TripsFrontDoorViewModel from six dependencies resolved in the Koin scope, including
 * both trip DAOs and the flight tracker repository; caller parameters are ignored.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.flighttracker.api.FlightTrackerRepository
import com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel
import com.pelratra.android.trips.storage.TripDetailsDao
import com.pelratra.android.trips.storage.TripSummaryDao
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TripsFrontDoorViewModelDefinition : Function2<Scope, ParametersHolder, TripsFrontDoorViewModel> {
    /**
     * Here the summary DAO comes before the details DAO, the reverse of the hotel banner
     * definition, and the arguments must keep this constructor's order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = TripsFrontDoorViewModel(
            scope.get<Application>(),
            scope.get<SchedulerProvider>(),
            scope.get<TripSummaryDao>(),
            scope.get<TripDetailsDao>(),
            scope.get<AppConfig>(),
            scope.get<FlightTrackerRepository>()
    )
}
