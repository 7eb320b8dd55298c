/*
 * Builds a CarSearchFormViewModel as a Koin definition function that takes the resolving scope and
 * the caller's injection parameters. The object implements Function2 by delegating to the lambda,
 * so invoking it runs the lambda with the same two arguments. Twenty-one constructor arguments are
 * filled by position: eighteen come from scope.get, which resolves each type from the container,
 * and three come from the values the caller passes. The argument order must follow the
 * constructor's parameter order, so adding or moving a dependency means editing both together.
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
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.frontdoor.base.VestigoPickTracker
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel
import com.pelratra.android.k4b.tracking.ApprovalTracker
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.smarty.api.PopularDestinationsSource
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest
import com.pelratra.android.streamingsearch.model.car.VestigoSearchMapper
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The three injected values are read by position: a caller passing parametersOf(request, x, true)
 * yields request as the StreamingCarSearchRequest, x as the second value and true as the Boolean.
 * The second read has no explicit type argument, so its type is inferred from the matching
 * constructor parameter. Supplying fewer than three values, or values in another order, makes
 * resolution fail when the view model is requested. Whether each scope.get returns a shared or a
 * fresh instance depends on how that type is declared in the module.
 */
@Suppress("ClassName")
internal object CarSearchViewModelFactory :
        Function2<Scope, ParametersHolder, CarSearchFormViewModel> by { scope: Scope, koinScope: ParametersHolder ->
            CarSearchFormViewModel(
                    scope.get<Application>(),
                    scope.get<SchedulerProvider>(),
                    scope.get<io.reactivex.rxjava3.disposables.CompositeDisposable>(),
                    scope.get<LoginService>(),
                    scope.get<ExtendedAppConfig>(),
                    scope.get<LocationProvider>(),
                    koinScope.component1<StreamingCarSearchRequest>(),
                    koinScope.component2(),
                    koinScope.component3<Boolean>(),
                    scope.get<LocalizedStrings>(),
                    scope.get<VestigoSearchMapper>(),
                    scope.get<SearchFormTracker>(),
                    scope.get<HistoryEventTracker>(),
                    scope.get<VestigoIntent>(),
                    scope.get<ServerSelectionStore>(),
                    scope.get<NearbyCitiesService>(),
                    scope.get<VestigoPickTracker>(),
                    scope.get<SearchRequestHandler>(),
                    scope.get<UserAccountRepository>(),
                    scope.get<ApprovalTracker>(),
                    scope.get<ServerSwitchController>()
            )
        }
