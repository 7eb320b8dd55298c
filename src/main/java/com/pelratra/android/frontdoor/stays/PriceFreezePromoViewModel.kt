/*
 * Loads the user's price freezes and exposes them as a grid of list items, plus a visibility flag
 * for the promo card. update() hides the card when the flag is off. Otherwise it queries
 * PriceFreezeApi on the io scheduler and, on the main scheduler, sets visibility by whether any
 * freezes came back and maps each one to a list item. Subscriptions go into the injected
 * disposables, which onCleared() disposes.
 */
package com.pelratra.android.frontdoor.stays

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.FreezeTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.location.DeviceIds
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.dynamicunits.components.GridItemDecoration
import com.pelratra.android.pricefreeze.PriceFreezeApi
import org.koin.core.component.get
import org.koin.core.component.inject

class PriceFreezePromoViewModel(
    context: Application,
    private val loginController: LoginService,
    private val schedulers: app.rx.SchedulerProvider,
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
    private val onboardingCallback: () -> Unit,
    private val itemClickCallback: (String) -> Unit,
    private val shouldDisplayPriceFreeze: Boolean
) : BaseViewModel(context), AdapterItem {

    private val tracker: FreezeTracker by inject()

    val visible: MutableLiveData<Boolean> = MutableLiveData(false)
    val items = MutableLiveData<List<AdapterItem>>()

    /**
     * Reads the same column-count resource as layoutManager(), so changing that resource changes
     * both the grid columns and the spacing setup together.
     */
    fun decoration(): List<GridItemDecoration> =
        listOf(
            GridItemDecoration(
                0,
                context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap),
                context.resources.getInteger(R.integer.cheddar_recent_searches_column_count)
            )
        )

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.price_freeze_list_promo, 86)
    }

    fun layoutManager(): GridLayoutManager =
        GridLayoutManager(context, context.resources.getInteger(R.integer.cheddar_recent_searches_column_count))

    /**
     * Disposing the container cancels any lookup still running. Because it is disposed rather than
     * cleared, anything added by a later update() call is disposed at once.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun onOnboardingClick() {
        tracker.trackOnboardingInfoFDClick()
        onboardingCallback()
    }

    fun update() {
        if (shouldDisplayPriceFreeze) {

            // The API is resolved from Koin on each update() that needs it rather than held as a
            // field.
            val priceFreezeApi: PriceFreezeApi = get()
            val deviceId = DeviceIds.getDeviceID(context)
            // Anonymous users are looked up by device id; signed-in users pass null
            val sessionOrDeviceId = if (loginController.isUserSignedIn) null else deviceId
            disposables.add(
                priceFreezeApi.lookupPriceFreezeBySessionOrDeviceId(sessionOrDeviceId)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(
                        { result ->
                            visible.value = !result.priceFreezes.isEmpty()
                            // An empty result sets visible to false and items to an empty list.
                            items.setValue(result.priceFreezes
                                .map { PriceFreezeListItemViewModel.buildViewModel(context, it.priceFreeze, itemClickCallback) }
                            )
                        },
                        { error ->
                            visible.value = false
                            // On failure the card is hidden and the error is only logged, while
                            // items keeps whatever value it had before.
                            KayakLogger.crashlytics(error)
                        }
                    ))
        } else {
            visible.value = false
        }
    }
}
