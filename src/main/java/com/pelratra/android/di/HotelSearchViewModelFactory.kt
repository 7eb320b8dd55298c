/*
 * Builds a HotelSearchFormViewModel for Koin, delegating Function2 to a lambda that receives the
 * resolving scope and the caller's injection parameters. Seventeen of its twenty constructor
 * arguments come from scope.get and three from the injection parameters, placed in the
 * constructor's order. The VestigoSearchMapper here is the one from the hotels model package, a
 * different type from the car factory's mapper of the same simple name, so the import decides
 * which definition is looked up.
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
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel
import com.pelratra.android.k4b.tracking.ApprovalTracker
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.VestigoSearchMapper
import com.pelratra.android.serverproperties.StaysPropertyType
import com.pelratra.android.smarty.api.PopularDestinationsSource
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injected values are read by position and type: parametersOf(request, propertyType, true) gives
 * request as the StaysSearchRequest, propertyType as the StaysPropertyType and true as the
 * Boolean. A caller that omits a value or passes them in another order causes resolution to fail
 * when the view model is requested, because each componentN call casts its slot to the named type.
 */
@Suppress("ClassName")
internal object HotelSearchViewModelFactory :
        Function2<Scope, ParametersHolder, HotelSearchFormViewModel> by { scope: Scope, koinScope: ParametersHolder ->
            HotelSearchFormViewModel(
                    scope.get<Application>(),
                    scope.get<SchedulerProvider>(),
                    scope.get<io.reactivex.rxjava3.disposables.CompositeDisposable>(),
                    scope.get<LoginService>(),
                    scope.get<ExtendedAppConfig>(),
                    scope.get<UserAccountRepository>(),
                    scope.get<LocationProvider>(),
                    scope.get<PopularDestinationsSource>(),
                    koinScope.component1<StaysSearchRequest>(),
                    koinScope.component2<StaysPropertyType>(),
                    koinScope.component3<Boolean>(),
                    scope.get<VestigoSearchMapper>(),
                    scope.get<SearchFormTracker>(),
                    scope.get<HistoryEventTracker>(),
                    scope.get<VestigoIntent>(),
                    scope.get<ServerSwitchController>(),
                    scope.get<ApprovalTracker>(),
                    scope.get<ServerSelectionStore>(),
                    scope.get<VestigoPickTracker>(),
                    scope.get<SearchRequestHandler>()
            )
        }
