/*
 * Declares the Koin definitions of the save-to-trips feature. The tracker and the cart repository
 * are kept as one instance each, while the cart API and the cart item mappers are made fresh on
 * each request. The four screen models get every constructor argument from the container by type.
 * A get() with no matching definition in the container fails when that object is built.
 */
package com.pelratra.android.di

import com.pelratra.android.appbase.tracking.TripDrawerTracker
import com.pelratra.android.appbase.tracking2.SaveToTripEventTracker
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.trips.cars.CarSavedItemsPresenter
import com.pelratra.android.trips.cars.FlightDrawerPresenter
import com.pelratra.android.trips.cars.HotelTripDrawerViewModel
import com.pelratra.android.trips.cart.CartApi
import com.pelratra.android.trips.cart.TripCartRepository
import com.pelratra.android.trips.cart.TripCartService
import com.pelratra.android.trips.cart.mapping.CarCartItemMapper
import com.pelratra.android.trips.cart.mapping.FlightCartItemMapper
import com.pelratra.android.trips.cart.mapping.HotelCartItemMapper
import com.pelratra.android.trips.cart.mapping.SavedItemsMapperImpl
import com.pelratra.android.trips.savetotrips.SaveToTripsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The save-to-trips feature: the select-trip dialog's model, the saved-items drawer models of
 * each vertical, and what they are built from.
 */
object SaveToTripModules {

    val saveToTripModule = module {
        // single: every consumer of TripDrawerTracker gets the same SaveToTripEventTracker,
        // created on first request.
        single<TripDrawerTracker> { SaveToTripEventTracker(get(), get()) }
        single<TripCartService> { TripCartRepository(get()) }
        // factory: each request makes a new CartApi through ServiceFactory.
        factory { ServiceFactory.newService(CartApi::class.java) }
        factory { FlightCartItemMapper(get(), get(), get(), get(), get(), get()) }
        factory { HotelCartItemMapper(get(), get(), get(), get(), get(), get(), get()) }
        factory { CarCartItemMapper(get(), get(), get(), get(), get(), get()) }
        factory { SavedItemsMapperImpl(get(), get(), get(), get()) }

        // viewModel: each instance lives as long as the owning screen's ViewModelStore, so it
        // survives configuration changes; all eleven arguments come from get().
        viewModel { SaveToTripsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { HotelTripDrawerViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { CarSavedItemsPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { FlightDrawerPresenter(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
