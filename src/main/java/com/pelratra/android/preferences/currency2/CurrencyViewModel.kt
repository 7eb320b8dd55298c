/*
 * Backs a currency picker screen. loadCurrencies and afterTextChangedCallback fetch lists from the
 * repository on the io scheduler, and onSuccess handles the result on main: it wraps each model,
 * inserts the section headers and refreshes currencyAdapter. setLoading posts loading and error
 * visibility as View constants, and onError shows the error view. Tapping an item tracks the
 * choice, then publishes its code in currencySelected. getCurrencyByCode separately fills
 * currentCurrency, building an item from the code alone when nothing is found or the lookup fails.
 */
package com.pelratra.android.preferences.currency2

import android.app.Application
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.tracking.CurrencySiteTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.CurrencyUtils

import app.rx.SchedulerProvider

internal class CurrencyViewModel(
    app: Application,
    private val repository: CurrencyRepository,
    private val schedulersProvider: SchedulerProvider,
    private val appSettings: AppConfig,
    private val vestigoPreferencesTracker: CurrencySiteTracker,
    private val vestigoActivityInfo: VestigoActivityInfo?
) : ObservableAppViewModel(app) {

    val loadingViewVisibility = createMutableLiveDataOf(View.GONE)
    val errorViewVisibility = createMutableLiveDataOf(View.GONE)
    val searchText = createMutableLiveDataOf("")

    val currencyAdapter = ItemAdapter<AdapterItem>()
    val currencySelected = createMutableLiveDataOf("")

    @JvmField
    val currentCurrency = MutableLiveData<CurrencyItem>()

    /**
     * Must run after the top header is inserted, because getOthersHeaderPosition counts that
     * header as one slot; the list is changed in place and returned.
     */
    private fun addOthersCurrenciesHeader(list: MutableList<AdapterItem>): MutableList<AdapterItem> {
        if (list.containsSection(false)) {
            list.add(
                getOthersHeaderPosition(list),
                CurrencyHeaderItem(R.string.CURRENCY_OTHERS_HEADER)
            )
        }
        return list
    }

    private fun addTopCurrenciesHeader(currencyList: Collection<AdapterItem>): MutableList<AdapterItem> {
        val list = currencyList.toMutableList()
        if (currencyList.containsSection(true)) {
            list.add(0, CurrencyHeaderItem(R.string.CURRENCY_TOP_HEADER))
        }
        return list
    }

    /**
     * True when at least one CurrencyItem has isTop equal to top; headers never match, so an empty
     * collection gives false.
     */
    private fun Collection<AdapterItem>.containsSection(top: Boolean) = any {
        it is CurrencyItem && it.isTop == top
    }

    private fun getCurrencies() = repository.currencyList

    /**
     * Unlike loadCurrencies, no loading state is shown before the search, and results replace the
     * whole adapter list.
     */
    private fun getCurrenciesByName(filterName: String) {
        repository.getCurrenciesByName(filterName)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    // Right after the top currencies and their header, or at the start when there are none
    private fun getOthersHeaderPosition(currencyList: Collection<AdapterItem>): Int {
        val topCurrenciesCount = currencyList.count { it is CurrencyItem && it.isTop }
        return if (currencyList.containsSection(true)) {
            // Example: a header at index 0 and two top items at 1 and 2 put the others header at
            // 3, which is 2 + 1.
            topCurrenciesCount + 1
        } else {
            0
        }
    }

    private fun onCurrencySelected(code: String) {
        // Tracking runs before currencySelected changes, so the code is passed explicitly rather
        // than falling back to the previous selection.
        trackCurrencySelected(code)
        currencySelected.value = code
    }

    private fun onGetCurrencyError(throwable: Throwable, currencyCode: String) {
        onGetCurrencyNotFound(currencyCode)
        KayakLogger.crashlytics(throwable)
    }

    private fun onGetCurrencyNotFound(currencyCode: String) {
        // The null second argument gives an item with no selection callback, built only from the
        // code.
        currentCurrency.value = CurrencyItem(CurrencyUtils.fromCode(currencyCode), null)
    }

    private fun onGetCurrencySuccess(currencyItem: com.pelratra.android.preferences.currency.model.CurrencyItem) {
        currentCurrency.value = CurrencyItem(currencyItem)
    }

    private fun onSuccess(results: List<com.pelratra.android.preferences.currency.model.CurrencyItem>) {
        setLoading(false, false)
        val currencyList = results.map { CurrencyItem(it, this::onCurrencySelected) }
        val list = addTopCurrenciesHeader(currencyList).let { addOthersCurrenciesHeader(it) }
        currencyAdapter.updateItems(list)
    }

    private fun setLoading(isLoading: Boolean, hasFailed: Boolean) {
        // postValue can be called from any thread; observers see the new value later, on the main
        // thread.
        loadingViewVisibility.postValue(if (isLoading) View.VISIBLE else View.GONE)
        errorViewVisibility.postValue(if (hasFailed) View.VISIBLE else View.GONE)
    }

    fun afterTextChangedCallback(text: String?) {
        getCurrenciesByName(text.toString())
    }

    fun getCurrencyByCode(currencyCode: String) {
        // The success, error and empty-completion callbacks all set currentCurrency, so observers
        // get a value in every outcome.
        repository.getCurrencyByCode(currencyCode)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ onGetCurrencySuccess(it) }, { onGetCurrencyError(it, currencyCode) }, { onGetCurrencyNotFound(currencyCode) })
    }

    fun loadCurrencies() {
        setLoading(true, false)
        getCurrencies()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    override fun onError(throwable: Throwable) {
        setLoading(false, true)
        KayakLogger.crashlytics(throwable)
    }

    fun onRetryClick() {
        loadCurrencies()
    }

    @JvmOverloads
    fun trackCurrencySelected(code: String? = null) {
        // With no argument, this tracks the code last published in currencySelected, next to the
        // app's configured currency code.
        val currencyCode = code ?: currencySelected.value
        vestigoPreferencesTracker.trackCurrencySelection(
            currencyCode,
            appSettings.selectedCurrencyCode,
            vestigoActivityInfo,
        )
    }

}
