/*
 * Registers the watchlist and price-alert dependencies in one Koin module, mostly as singletons,
 * so a few shared objects are served under more than one type: the mutable trips-job live data
 * doubles as its read-only type, and the save-for-later repository doubles as the price-alert
 * state holder.
 */
package com.pelratra.android.di

import com.pelratra.android.ads.SavedForLaterService
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.pricealerts.MutableTripsJobLiveData
import com.pelratra.android.pricealerts.PriceAlertStateful
import com.pelratra.android.pricealerts.TripsJobLiveData
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertsLiveData
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertsUpdateNotifier
import com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertsViewModel
import com.pelratra.android.pricealerts.newpricealerts.loader.PriceAlertsLoader
import com.pelratra.android.searchui.BadgeAvailability
import com.pelratra.android.trips.network.SaveForLaterRepository
import com.pelratra.android.trips.network.SaveForLaterSearchRepository
import com.pelratra.android.trips.network.SaveForLaterRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object WatchlistModule {

    @JvmField
    val watchlistModule = module {
        single { MutableTripsJobLiveData() }
        // Resolves the single MutableTripsJobLiveData and exposes that same instance as
        // TripsJobLiveData, so readers and the writer share one stream.
        single { getWatchlistPriceUpdateLiveData(get()) }
        single<SaveForLaterRepository> { SaveForLaterRepositoryImpl(get(), get()) }
        // Casts the registered repository, so SaveForLaterRepositoryImpl must implement
        // PriceAlertStateful or resolution throws ClassCastException.
        single { getWatchlistPriceUpdateStateManager(get()) }
        single<SavedForLaterService> { SaveForLaterSearchRepository(get()) }
        single { BadgeAvailability(get(), get()) }
        // A factory, so each injection builds a new loader.
        factory { PriceAlertsLoader(get(), get(), get()) }
        single { PriceAlertsUpdateNotifier(get()) }
        single { PriceAlertsLiveData() }
        // The activity info comes from the caller as an injection parameter rather than from the
        // graph.
        viewModel { (vestigoActivityInfo: VestigoActivityInfo) -> PriceAlertsViewModel(get(), get(), vestigoActivityInfo) }
    }

    internal fun getWatchlistPriceUpdateStateManager(saveForLaterController: SaveForLaterRepository): PriceAlertStateful = saveForLaterController as PriceAlertStateful

    internal fun getWatchlistPriceUpdateLiveData(watchlistPriceUpdateMutableLiveData: MutableTripsJobLiveData): TripsJobLiveData = watchlistPriceUpdateMutableLiveData
}
