/*
 * Provides the HotelBannerViewModel type by constructing a FrontDoorViewModel, so the declared
 * return type and the concrete class differ, and FrontDoorViewModel must be a subtype of it. Seven
 * dependencies are resolved from the scope into locals and then passed in the order the
 * FrontDoorViewModel constructor expects.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.kayakhotels.banner.FrontDoorViewModel
import com.pelratra.android.kayakhotels.banner.HotelBannerViewModel
import com.pelratra.android.kayakhotels.chat.model.ChatRepository
import com.pelratra.android.trips.TripDetailsIntentFactory
import com.pelratra.android.trips.storage.TripDetailsDao
import com.pelratra.android.trips.storage.TripSummaryDao
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HotelBannerViewModelDefinition : Function2<Scope, ParametersHolder, HotelBannerViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): HotelBannerViewModel {
        // Dependencies are resolved in this order before the constructor reorders them.
        val application = scope.get<Application>()
        val schedulerProvider = scope.get<SchedulerProvider>()
        val tripDetailsDao = scope.get<TripDetailsDao>()
        val tripSummaryDao = scope.get<TripSummaryDao>()
        val appConfig = scope.get<ExtendedAppConfig>()
        val intentFactory = scope.get<TripDetailsIntentFactory>()
        val chatRepository = scope.get<ChatRepository>()
        // Here the two DAOs come before the scheduler provider, which is not the order they were
        // resolved in above, and the argument list must follow the constructor's parameter order.
        return FrontDoorViewModel(
                application,
                tripDetailsDao,
                tripSummaryDao,
                schedulerProvider,
                appConfig,
                intentFactory,
                chatRepository
        )
    }
}
