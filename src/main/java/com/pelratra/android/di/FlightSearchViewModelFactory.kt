/*
 * Builds a FlightSearchFormViewModel for Koin from the resolving scope and the caller's injection
 * parameters, with the object implementing Function2 by delegating to a lambda. Of its
 * twenty-three constructor arguments, twenty are resolved through scope.get and three are taken
 * from the injection parameters, all placed by position. Unlike the car factory,
 * UserAccountRepository and PopularDestinationsSource come before the injected values, and
 * FilterReapplyController and ServerPreferenceFlag are extra dependencies, so each form's argument
 * list must be checked against its own constructor.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.appbase.tracking.HistoryEventTracker
import com.pelratra.android.appbase.tracking.SearchFormTracker
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.server2.ServerSwitchController
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.frontdoor.base.VestigoPickTracker
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel
import com.pelratra.android.k4b.tracking.ApprovalTracker
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceFlag
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.api.PopularDestinationsSource
import com.pelratra.android.streamingsearch.filterreapply.FilterReapplyController
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.model.flight.VestigoFlightSearchMapper
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The injected values are consumed in order: parametersOf(request, false, airports) yields request
 * as the StreamingFlightSearchRequest, false as the Boolean and airports as the
 * FlightSearchAirportParams. Each componentN call names its type, so a value of the wrong type in
 * a slot fails the cast when the view model is resolved, and fewer than three values fails the
 * lookup. The CompositeDisposable is resolved from the container rather than created here, so
 * whether it is shared with other objects depends on its module declaration.
 */
@Suppress("ClassName")
internal object FlightSearchViewModelFactory :
        Function2<Scope, ParametersHolder, FlightSearchFormViewModel> by { scope: Scope, koinScope: ParametersHolder ->
            FlightSearchFormViewModel(
                    scope.get<Application>(),
                    scope.get<SchedulerProvider>(),
                    scope.get<io.reactivex.rxjava3.disposables.CompositeDisposable>(),
                    scope.get<LoginService>(),
                    scope.get<ExtendedAppConfig>(),
                    scope.get<UserAccountRepository>(),
                    scope.get<LocationProvider>(),
                    scope.get<PopularDestinationsSource>(),
                    koinScope.component1<StreamingFlightSearchRequest>(),
                    koinScope.component2<Boolean>(),
                    koinScope.component3<FlightSearchAirportParams>(),
                    scope.get<VestigoFlightSearchMapper>(),
                    scope.get<SearchFormTracker>(),
                    scope.get<HistoryEventTracker>(),
                    scope.get<VestigoIntent>(),
                    scope.get<ServerSwitchController>(),
                    scope.get<ApprovalTracker>(),
                    scope.get<ServerSelectionStore>(),
                    scope.get<NearbyAirportsService>(),
                    scope.get<VestigoPickTracker>(),
                    scope.get<SearchRequestHandler>(),
                    scope.get<FilterReapplyController>(),
                    scope.get<ServerPreferenceFlag>()
            )
        }
