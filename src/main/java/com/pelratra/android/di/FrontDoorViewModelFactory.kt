/*
 * Builds the FrontDoorViewModel for Koin by resolving all thirty constructor arguments from the
 * scope, with the object implementing Function2 through delegation to a lambda. The parameters
 * argument is bound to an underscore, so anything a caller passes with parametersOf is ignored.
 * Besides services and repositories, several child view models such as FlightDealsViewModel,
 * RecentSearchesViewModel and TripsFrontDoorViewModel are resolved from the same scope and handed
 * in, so each of them needs its own definition reachable from that scope or resolution fails.
 */
package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.Branding
import com.pelratra.android.FlavorChecker
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.models.ServerDomainList
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.account.MutableBooleanLiveData
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.explore.repository.ExploreRepository
import com.pelratra.android.frontdoor.FrontDoorStorage
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.FrontDoorViewModel
import com.pelratra.android.frontdoor.VerticalsProvider
import com.pelratra.android.frontdoor.explore.ExploreDiscoveryViewModel
import com.pelratra.android.frontdoor.feed.FrontDoorRepository
import com.pelratra.android.frontdoor.flightdeals.FlightDealsViewModel
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel
import com.pelratra.android.frontdoor.stays.CarsPromosGenerator
import com.pelratra.android.frontdoor.stays.StaysPromosGenerator
import com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel
import com.pelratra.android.guides.discovery.GuideDiscoveryViewModel
import com.pelratra.android.guides.roadtrips.RoadTripCarouselViewModel
import com.pelratra.android.kayakhotels.banner.HotelBannerViewModel
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.smarty.NearbyAirportsService
import app.rx.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Branding.ArBaggageToolHolder and VerticalsProvider are the types built by
 * ArCoreAvailabilityFactory and SearchVerticalsProviderFactory, so those definitions can feed this
 * one when registered in the same module graph. ExtendedAppConfig and AppConfig are requested as
 * two separate types. The scope parameter is explicitly named it here, not the implicit lambda
 * parameter. Arguments are passed by position, so their order has to match the FrontDoorViewModel
 * constructor whenever either side changes.
 */
@Suppress("ClassName")
internal object FrontDoorViewModelFactory :
        Function2<Scope, ParametersHolder, FrontDoorViewModel> by { it: Scope, _: ParametersHolder ->
            FrontDoorViewModel(
                    it.get<Application>(),
                    it.get<SchedulerProvider>(),
                    it.get<io.reactivex.rxjava3.disposables.CompositeDisposable>(),
                    it.get<ProfileRepository>(),
                    it.get<FrontDoorRepository>(),
                    it.get<LoginService>(),
                    it.get<LocationProvider>(),
                    it.get<ExploreRepository>(),
                    it.get<UserAccountRepository>(),
                    it.get<FrontDoorTracker>(),
                    it.get<VerticalsProvider>(),
                    it.get<Branding.ArBaggageToolHolder>(),
                    it.get<FlavorChecker>(),
                    it.get<ExtendedAppConfig>(),
                    it.get<StaysPromosGenerator>(),
                    it.get<Branding>(),
                    it.get<CarsPromosGenerator>(),
                    it.get<FlightDealsViewModel>(),
                    it.get<RecentSearchesViewModel>(),
                    it.get<GuideDiscoveryViewModel>(),
                    it.get<NearbyAirportsService>(),
                    it.get<ExploreDiscoveryViewModel>(),
                    it.get<TripsFrontDoorViewModel>(),
                    it.get<ServerDomainList>(),
                    it.get<MutableBooleanLiveData>(),
                    it.get<FrontDoorStorage>(),
                    it.get<RoadTripCarouselViewModel>(),
                    it.get<HotelBannerViewModel>(),
                    it.get<ServerSelectionStore>(),
                    it.get<AppConfig>()
            )
        }
