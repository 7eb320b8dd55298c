/*
 * Backs a screen where the user enters an email and a reference code to look up a Price Freeze
 * purchase. Both fields feed a mediator that recomputes whether lookup is allowed and, as a side
 * effect, sets or clears the email error. On lookup, the request runs on the io scheduler and its
 * result is handled on the main scheduler. A matching reference code opens its redemption URL in a
 * web view; no match or an error shows the expected error dialog.
 */
package com.pelratra.android.pricefreeze

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.StringUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.get

class PriceFreezeLookupViewModel(
    app: Application,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable
) : BaseViewModel(app) {

    val email = MutableLiveData("")
    val referenceCode = MutableLiveData("")
    val closeCommand = OneShotLiveData<Unit>()
    val openWebViewCommand = OneShotLiveData<String>()
    val setEmailErrorCommand = OneShotLiveData<Int>()

    /**
     * Recomputed on every change to either field, so its value always reflects the latest email
     * and reference code.
     */
    val lookupEnabledMediator = MediatorLiveData<Boolean>().apply {
        addSource(email) {
            value = isReadyForLookup()
        }
        addSource(referenceCode) {
            value = isReadyForLookup()
        }
    }

    private fun isEmailValid(): Boolean {
        return !email.value.isNullOrEmpty() && StringUtils.isValidEmailAddress(email.value)
    }

    /**
     * The email error is emitted even when only the reference code changed, so a blank email shows
     * the invalid-email error from the first emission.
     */
    private fun isReadyForLookup(): Boolean {
        if (isEmailValid()) {
            setEmailErrorCommand.value = null
        } else {
            setEmailErrorCommand.value = R.string.ACCOUNT_TRAVELERS_ERROR_EMAIL_ADDRESS_INVALID
        }
        val result = isEmailValid() && !referenceCode.value.isNullOrEmpty()
        return result
    }

    /**
     * Once disposed, the composite disposes any subscription added later, so lookups started after
     * this never deliver results.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun onCloseClicked() {
        closeCommand.call()
    }

    fun onLookupClicked() {
        val api: PriceFreezeApi = get()
        // The !! throw if either field was set to null.
        disposables.add(api.lookupPriceFreezeByEmailAndReferenceCode(PriceFreezeLookupRequest(email.value!!, referenceCode.value!!))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                // Only open a price freeze whose reference code matches the one that was entered.
                val priceFreeze = it.priceFreezes.firstOrNull { pf -> pf.priceFreeze.referenceCode == referenceCode.value }?.priceFreeze
                if (priceFreeze != null) {
                    openWebViewCommand.value = with(ImageUrlBuilder) { priceFreeze.redemptionUrl.buildAbsoluteUrl() }
                } else {
                    showExpectedErrorDialogCommand.call()
                }
            }, {
                showExpectedErrorDialogCommand.call()
                KayakLogger.crashlytics(it)
            }))
    }
}
