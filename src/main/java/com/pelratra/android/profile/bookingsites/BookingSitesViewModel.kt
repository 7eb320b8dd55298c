/*
 * Holds a user's preferred and avoided booking sites for a profile screen. fetchBookingProviders
 * loads three lists from ProfileRepository in one zipped call: preferred sites, avoided sites and
 * every selectable source. It copies them into the private lists and rebuilds both adapters. The
 * selection handlers add a site locally, refresh its adapter and then persist it. Removals come
 * back from each item through callbacks that drop the site by id. All Rx subscriptions go into the
 * shared disposables, which onCleared clears.
 */
package com.pelratra.android.profile.bookingsites

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.user.models.BookingSite
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.profile.preferences2.ProfileRepository
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function3

class BookingSitesViewModel(app: Application,
                            private val schedulersProvider: SchedulerProvider,
                            private val disposables: CompositeDisposable,
                            private val userRepository: ProfileRepository) : BaseViewModel(app) {

    val loadingViewVisibility = MutableLiveData(true)
    val avoidSectionVisible = MutableLiveData(false)

    /**
     * Carries the full source list and a request-code resource id to whoever opens the search
     * page. The list is empty until fetchBookingProviders has succeeded.
     */
    val launchSearchBookingSitePageCommand = OneShotLiveData<Pair<ArrayList<BookingSite>, Int>>()

    val preferredBookingProvidersAdapter = ItemAdapter<PreferredBookingProviderItem>()
    val avoidedBookingProvidersAdapter = ItemAdapter<AvoidedBookingProviderItem>()

    private val preferredBookingProviders = arrayListOf<BookingSite>()
    private val avoidedBookingProviders = arrayListOf<BookingSite>()
    /**
     * Every booking site the user can choose from. Only fetchBookingProviders fills it, and it is
     * handed to the search page.
     */
    private val bookingProvidersSources = arrayListOf<BookingSite>()


    fun preferredBookingSitesSearchViewClick(view: View) {
        launchSearchBookingSitePageCommand.postValue(Pair(bookingProvidersSources, R.integer.REQUEST_SEARCH_PREFERRED_BOOKING_SITES))
    }

    fun avoidBookingSitesSearchViewClick(view: View) {
        launchSearchBookingSitePageCommand.postValue(Pair(bookingProvidersSources, R.integer.REQUEST_SEARCH_AVOID_BOOKING_SITES))
    }

    fun fetchBookingProviders() {
        loadingViewVisibility.postValue(true)
        // zip waits for all three repository calls. If any one fails, none of the lists is touched
        // and the error goes to onError.
        val disposable = Single.zip(
                userRepository.preferredBookingProviders,
                userRepository.avoidedBookingProviders,
                userRepository.bookingProvidersSources,
                Function3<List<BookingSite>, List<BookingSite>, List<BookingSite>, Unit> { t1, t2, t3 ->
                    preferredBookingProviders.clear()
                    // Each list is cleared before it is refilled, so a repeated fetch replaces the
                    // contents rather than appending to them.
                    preferredBookingProviders.addAll(t1)
                    avoidedBookingProviders.clear()
                    avoidedBookingProviders.addAll(t2)
                    bookingProvidersSources.clear()
                    bookingProvidersSources.addAll(t3)
                })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    // The adapters are rebuilt here on the main scheduler, after the zip function
                    // has refilled the lists.
                    updatePreferredBookingProvidersAdapter()
                    updateAvoidedBookingProvidersAdapter()
                    loadingViewVisibility.postValue(false)
                }, { error -> onError(error) })
        disposables.add(disposable)
    }

    private fun updatePreferredBookingProvidersAdapter() {
        val items = preferredBookingProviders.map {
            // Each item gets the shared disposables and the repository so it can persist its own
            // removal, plus callbacks back into this view model.
            PreferredBookingProviderItem(it, schedulersProvider, disposables, userRepository,
                    this::onPreferredBookingProviderRemoved, this::onError)
        }
        preferredBookingProvidersAdapter.updateItems(items)
    }

    private fun updateAvoidedBookingProvidersAdapter() {
        val items = avoidedBookingProviders.map {
            AvoidedBookingProviderItem(it, schedulersProvider, disposables, userRepository,
                    this::onRemoveAvoidedBookingProviderClicked, this::onError)
        }
        avoidedBookingProvidersAdapter.updateItems(items)
    }

    fun onPreferredBookingProviderSelected(bookingSite: BookingSite) {
        hideKeyboardCommand.call()
        // A site already in either list is rejected, so one id can never sit in both lists. Only
        // ids are compared.
        if (preferredBookingProviders.any { it.id == bookingSite.id }
                || avoidedBookingProviders.any { it.id == bookingSite.id }) {
            showExpectedErrorDialogCommand.postValue(R.string.ALREADY_ADDED_THIS_BRAND_ERROR)
        } else {
            // The local list and adapter change before the repository save finishes. The save
            // result is ignored, and only errors reach onError.
            preferredBookingProviders.add(bookingSite)
            updatePreferredBookingProvidersAdapter()

            val disposable = userRepository.addNewPreferredBookingProvider(bookingSite)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(Rx3Utils.RX3_DO_NOTHING, { onError(it) })
            disposables.add(disposable)
        }
    }

    fun onAvoidedBookingProviderSelected(bookingSite: BookingSite) {
        hideKeyboardCommand.call()
        if (preferredBookingProviders.any { it.id == bookingSite.id }
                || avoidedBookingProviders.any { it.id == bookingSite.id }) {
            showExpectedErrorDialogCommand.postValue(R.string.ALREADY_ADDED_THIS_BRAND_ERROR)
        } else {
            // Mirrors the preferred path: the site is added locally and shown first, then
            // persisted.
            avoidedBookingProviders.add(bookingSite)
            updateAvoidedBookingProvidersAdapter()

            val disposable = userRepository.addNewAvoidedBookingProvider(bookingSite)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(Rx3Utils.RX3_DO_NOTHING, { onError(it) })
            disposables.add(disposable)
        }
    }

    private fun onPreferredBookingProviderRemoved(bookingSite: BookingSite) {
        val tmpList = arrayListOf<BookingSite>()
        // Keeps every entry whose id differs, so all entries with that id are dropped. For
        // example, ids [3, 7, 3] minus 3 leave [7]. The item calls this after it has started the
        // repository removal.
        preferredBookingProviders.forEach {
            if (bookingSite.id != it.id) tmpList.add(it)
        }
        preferredBookingProviders.clear()
        preferredBookingProviders.addAll(tmpList)

        updatePreferredBookingProvidersAdapter()
    }

    private fun onRemoveAvoidedBookingProviderClicked(bookingSite: BookingSite) {
        val tmpList = arrayListOf<BookingSite>()
        avoidedBookingProviders.forEach {
            if (bookingSite.id != it.id) tmpList.add(it)
        }
        avoidedBookingProviders.clear()
        avoidedBookingProviders.addAll(tmpList)

        updateAvoidedBookingProvidersAdapter()
    }

    override fun onCleared() {
        // The disposables are shared with every item, so this also cancels any removal an item
        // still has in flight.
        disposables.clear()
        super.onCleared()
    }
}
