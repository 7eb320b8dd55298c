/*
 * Represents one row of the preferred booking sites list, bound through data binding by its layout
 * and variable id. A click asks ProfileRepository to remove the site by id and adds that
 * subscription to the disposables shared with BookingSitesViewModel. It then tells the view model
 * to drop the site from its local list.
 */
package com.pelratra.android.profile.bookingsites

import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.BookingSite
import com.pelratra.android.core.util.Rx3Utils
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.pelratra.android.profile.preferences2.ProfileRepository

class PreferredBookingProviderItem(val bookingSite: BookingSite,
                                   private val schedulersProvider: SchedulerProvider,
                                   private val disposables: CompositeDisposable,
                                   private val userRepository: ProfileRepository,
                                   private val onPreferredBookingProviderRemoved: (BookingSite) -> Unit,
                                   private val onError: (Throwable) -> Unit) : BaseObservable(), AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 86 is the data binding variable id of the item
        return AdapterItem.BindingGenerator(R.layout.preferred_booking_provider_adapter_item, 86)
    }

    fun onItemClicked() {
        // The repository removes by id alone, matching the id-based filtering the view model does
        // on its side.
        val disposable = userRepository.removeBookingProvider(bookingSite.id)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, { onError(it) })
        disposables.add(disposable)

        // Runs right after the removal starts, not when it completes, so the row disappears while
        // the repository call is still pending. A failure only reaches onError.
        onPreferredBookingProviderRemoved(bookingSite)
    }
}
