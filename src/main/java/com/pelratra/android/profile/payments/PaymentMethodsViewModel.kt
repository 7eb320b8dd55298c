/*
 * Loads the user's saved cards from CreditCardApi, keeps them in cardList, and publishes the
 * display rows plus loading, empty-state and description LiveData. The first fetch runs from init,
 * and a successful add/edit result triggers another; a delete filters the local list after the
 * server call succeeds. Every success path ends in handlePaymentMethodsResponse, which rebuilds
 * the rows and then clears the loading flag.
 */
package com.pelratra.android.profile.payments

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.card.CardBrand
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.profile.api.CreditCardApi
import com.pelratra.android.profile.models.AccountPaymentsCreditCard
import com.pelratra.android.profile.payments.card.CreditCardItem
import com.pelratra.android.profile.payments.edit.AccountPaymentsAddEditCardActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Locale

class PaymentMethodsViewModel(
    val app: Application,
    private val disposables: CompositeDisposable,
    private val schedulersProvider: SchedulerProvider,
    val apiService: CreditCardApi,
    val buildConfigHelper: FlavorChecker,
    val applicationSettings: AppConfig
) : BaseViewModel(app) {

    val adapterItems = MutableLiveData<List<CreditCardItem>>(emptyList())

    val loadingViewVisible = MutableLiveData(true)
    /**
     * Recomputed only when loadingViewVisible changes, reading adapterItems at that moment, so the
     * handler must set the items before clearing loading. Loading false with zero items gives
     * true.
     */
    val emptyStateViewsVisible: LiveData<Boolean> = Transformations.map(loadingViewVisible) { isLoading -> !isLoading && adapterItems.value.isNullOrEmpty() }
    val paymentMethodsListVisible: LiveData<Boolean> = Transformations.map(adapterItems) { !it.isNullOrEmpty() }
    /**
     * Exposed read-only but cast to MutableLiveData in the handler; after each load it switches
     * text by the AppConfig profile flag.
     */
    val paymentMethodsDescription: LiveData<CharSequence> = MutableLiveData<CharSequence>(app.getString(R.string.PAYMENT_METHOD_PAGE_DESCRIPTION))

    @DrawableRes val emptyStateImage = if (buildConfigHelper.isKayak) R.drawable.ic_light_payment else R.drawable.ic_credit_card
    val emptyStateImageVerticalBias = if (buildConfigHelper.isKayak) VERTICAL_BIAS_KAYAK else VERTICAL_BIAS_WHITELABEL
    val emptyStateImageMarginEnd = getDimensionPixelSize(if (buildConfigHelper.isKayak) R.dimen.gap_xxx_large else R.dimen.gap_zero)

    private val cardList = ArrayList<AccountPaymentsCreditCard>()

    init {
        fetchCardList()
    }

    private fun handlePaymentMethodsResponse(updateCardList: List<AccountPaymentsCreditCard>) {
        cardList.clear()
        cardList.addAll(updateCardList)
        val updateItems = cardList.map {
            val cardBrand = CardBrand.fromBrandId(it.cardType.uppercase(Locale.US))
            // Takes the last four characters of displayCardNumber, so a number ending in 1234
            // shows 1234; the brand id is uppercased with Locale.US so the device locale cannot
            // change it.
            val cardDisplay = getString(R.string.PAYMENT_METHODS_CARD_DISPLAY, cardBrand, it.displayCardNumber.substring(it.displayCardNumber.length - 4))
            CreditCardItem(cardDisplay, it.name, it.isPreferred, cardBrand.getDrawableId(), it)
        }
        adapterItems.value = updateItems.toList()
        loadingViewVisible.value = false
        (paymentMethodsDescription as MutableLiveData).value = app.getString(if (applicationSettings.isPwCProfileEnabled) R.string.PAYMENT_METHOD_PAGE_DESCRIPTION_PWC else R.string.PAYMENT_METHOD_PAGE_DESCRIPTION)
    }

    fun addPaymentMethodClick(v: View) {
        AccountPaymentsAddEditCardActivity.launchAddMode(ContextUtils.castContextTo(v.context, BaseActivity::class.java))
    }

    fun deleteCard(card: AccountPaymentsCreditCard) {
        val disposable = apiService.deleteCard(card.pciId)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                // Drops every card with the deleted pciId and republishes the rest without another
                // fetch.
                val filteredCards = ArrayList<AccountPaymentsCreditCard>()
                for (savedCard in cardList) {
                    if (card.pciId != savedCard.pciId)
                        filteredCards.add(savedCard)
                }
                handlePaymentMethodsResponse(filteredCards)
            }, { onError(it) })
        disposables.add(disposable)
    }

    private fun fetchCardList() {
        val disposable = apiService.fetchCardsList()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .doOnSubscribe {
                // The spinner shows only while the list is empty, so a refetch after adding a card
                // keeps the existing rows on screen.
                loadingViewVisible.value = adapterItems.value.isNullOrEmpty()
            }
            .subscribe({
                handlePaymentMethodsResponse(it)
            }, {
                onError(it)
            })
        disposables.add(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed add/edit leaves the list as it is.
        if (requestCode == 24723 && resultCode == Activity.RESULT_OK) {
            fetchCardList()
        }
    }

    override fun onCleared() {
        // Drops pending subscriptions so no callback writes LiveData after the view model is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val VERTICAL_BIAS_KAYAK = 0.2f
        const val VERTICAL_BIAS_WHITELABEL = 0.4f
    }
}
