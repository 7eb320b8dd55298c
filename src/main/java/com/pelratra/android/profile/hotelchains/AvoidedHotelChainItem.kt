/*
 * A removable list row for one avoided hotel chain, bound to its layout through data binding. A
 * click starts the chain's removal through the repository in the background and tells the owner
 * right away through a callback, so the list can drop the row before the removal finishes.
 */
package com.pelratra.android.profile.hotelchains

import androidx.databinding.BaseObservable
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.BR
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.user.models.HotelChain
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.profile.preferences2.ProfileRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AvoidedHotelChainItem(
    val hotelChain: HotelChain,
    private val schedulersProvider: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val userRepository: ProfileRepository,
    private val onAvoidedBookingProviderRemoved: (HotelChain) -> Unit,
    private val onError: (Throwable) -> Unit
) : AdapterItem, BaseObservable() {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.avoided_hotel_chain_adapter_item, BR.item)
    }

    fun onItemClicked() {
        // Work runs on the io scheduler and results come back on main, so onError runs on the main
        // thread; success is ignored.
        val removeHotelChainDisposable = userRepository.removeHotelChain(hotelChain.id)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, { onError(it) })

        // The caller owns this composite, so clearing it cancels a removal still pending.
        disposables.add(removeHotelChainDisposable)

        // Runs at once, not after success: if removal fails, onError reports it but the row stays
        // removed.
        onAvoidedBookingProviderRemoved(hotelChain)
    }
}
