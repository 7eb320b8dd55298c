/*
 * Shows one avoided booking site as a data-bound list row that, when tapped, asks the profile
 * repository to drop that site from the avoided list. Removal runs in the background, and its
 * subscription joins a disposable container owned by the list's owner.
 */
package com.pelratra.android.profile.bookingsites

import androidx.databinding.BaseObservable
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.BookingSite
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.profile.preferences2.ProfileRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AvoidedBookingProviderItem(
        val bookingSite: BookingSite,
        private val schedulersProvider: SchedulerProvider,
        private val disposables: CompositeDisposable,
        private val userRepository: ProfileRepository,
        private val onAvoidedBookingProviderRemoved: (BookingSite) -> Unit,
        private val onError: (Throwable) -> Unit
) : BaseObservable(), AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.avoided_booking_provider_adapter_item, 86)

    fun onItemClicked() {
        // Runs on the io scheduler and reports on main; success is ignored, and only failures
        // reach onError.
        disposables.add(userRepository.removeBookingProvider(bookingSite.id)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, { error ->
                    onError(error)
                })
        )
        // Runs right after subscribing, so the owner drops the row before the repository call
        // finishes.
        onAvoidedBookingProviderRemoved(bookingSite)
    }
}
