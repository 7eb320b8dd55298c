/*
 * Backs a promo list item whose visibility comes from a flag fixed at construction. Each click is
 * first reported to the freeze tracker and then handed to its matching callback.
 */
package com.pelratra.android.frontdoor.stays

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.FreezeTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import org.koin.core.component.inject

class PriceFreezeLookupViewModel(
    context: Application,
    private val onboardingCallback: () -> Unit,
    private val lookupCallback: () -> Unit,
    private val shouldDisplayPriceFreeze: Boolean
) : BaseViewModel(context), AdapterItem {

    private val tracker: FreezeTracker by inject()

    /**
     * Starts hidden and only changes when update() copies shouldDisplayPriceFreeze into it, so the
     * item stays invisible if update() is never called.
     */
    val visible: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.price_freeze_lookup_promo, 86)
    }

    fun onLookupClick() {
        tracker.trackFindFreezeFDClick()
        lookupCallback()
    }

    fun onOnboardingClick() {
        tracker.trackOnboardingInfoFDClick()
        onboardingCallback()
    }

    fun update() {
        visible.value = shouldDisplayPriceFreeze
    }
}
