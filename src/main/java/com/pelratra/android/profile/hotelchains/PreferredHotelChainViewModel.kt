/*
 * Represents one preferred chain in the list. A click deletes the chain through the repository on
 * the io scheduler and, in the same call, tells the owning screen through the removal callback so
 * that its list and adapter drop the entry. Errors from the deletion go to the onError callback.
 */
package com.pelratra.android.profile.hotelchains

import androidx.databinding.BaseObservable
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.HotelChain
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.profile.preferences2.ProfileRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class PreferredHotelChainViewModel(val hotelChain: HotelChain, private val schedulersProvider: SchedulerProvider, private val disposables: CompositeDisposable, private val userRepository: ProfileRepository, private val onPreferredBookingProviderRemoved: (HotelChain) -> Unit, private val onError: (Throwable) -> Unit) : BaseObservable(), AdapterItem {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.preferred_hotel_chain_adapter_item, 86)

    fun onItemClicked() {
        val disposable: Disposable = userRepository.removeHotelChain(hotelChain.id)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING) { throwable -> onError(throwable) }
        // Added to the owner's container, so disposing the owner ends this call too.
        disposables.add(disposable)
        // The callback runs right after subscribing, not when removeHotelChain completes.
        onPreferredBookingProviderRemoved(hotelChain)
    }
}
