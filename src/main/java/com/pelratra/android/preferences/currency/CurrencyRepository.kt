/*
 * Provides the currency list and the user's selected currency, drawing on a local DAO, two
 * Retrofit-style APIs resolved from Koin, and a built-in enum fallback. Reads go through
 * currencyList, which tries the cache, then the network, then the built-in set, and takes the
 * first non-empty result. Changing the selection goes through updateSelectedCurrency: local
 * storage first, then a LiveData post, then the server call, then a refresh of the cache. The
 * cache age is set by the two companion cutoffs, and a device found offline gets the longer one.
 */
package com.pelratra.android.preferences.currency

import android.content.Context
import com.google.gson.Gson
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.currency.CurrencyListApi
import com.pelratra.android.currency.MobileUtilApi
import com.pelratra.android.preferences.currency.dao.CurrencyRepository as CurrencyDao
import com.pelratra.android.preferences.currency.model.CurrencyItem
import com.pelratra.android.preferences.currency.selection.CurrencySelection
import com.pelratra.android.preferences.serverpreferences.ServerPreferences
import com.pelratra.android.preferences.serverpreferences.ServerPreferencesPreference
import com.pelratra.android.preferences.social.base.BaseSocialRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import org.koin.java.KoinJavaComponent
import java.security.InvalidParameterException
import java.util.concurrent.TimeUnit

class CurrencyRepository(
    private val context: Context,
    private val storage: CurrencySelection,
    private val currencyDao: CurrencyDao,
    private val serversRepository: ServerSelectionStore,
    private val serverPreferencesLiveData: ServerPreferencesPreference,
) : BaseSocialRepository {

    /**
     * Each access resolves the service from Koin again, because this is a getter and not a stored
     * field.
     */
    private val currencyRetrofitService get() = KoinJavaComponent.get<MobileUtilApi>(MobileUtilApi::class.java)
    private val currenciesListRetrofitService get() = KoinJavaComponent.get<CurrencyListApi>(CurrencyListApi::class.java)
    val selectedCurrencyCode get() = storage.selectedCurrencyCode
    /**
     * The code is read from storage on each access, so a later selection changes what the next
     * read returns.
     */
    val selectedCurrency: Maybe<CurrencyItem> get() = getCurrencyByCode(selectedCurrencyCode)

    val currencyList: Single<List<CurrencyItem>>
        get() {
            // The cutoff is chosen when the getter is read, not when the Single is subscribed. An
            // offline device accepts cache entries up to three days old instead of six hours.
            val cacheTime = if (isDeviceOffline()) OFFLINE_CACHE_MAX_TIME else CACHE_MAX_TIME

            // Concat subscribes to each source only after the one before it completes empty, so
            // the network is not hit when the cache has items. Errors in the first two sources are
            // logged and turned into empty completion. The built-in list is never null, so
            // firstOrError only fails if that last step throws.
            return Maybe.concat(
                // cached currencies
                Single.fromSupplier {
                    currencyDao.getCurrencies(
                        cacheTime,
                    ).orEmpty()
                }
                    .filter { it.isNotEmpty() }
                    .doOnError { KayakLogger.crashlytics(it) }
                    .onErrorComplete(),
                // currencies from the network
                refreshCurrencies()
                    .filter { it.isNotEmpty() }
                    .doOnError { KayakLogger.crashlytics(it) }
                    .onErrorComplete(),
                // built-in currencies
                Maybe.fromCallable { getDefaultCurrencies() },
            )
                .firstOrError()
        }

    fun fetchLastSelectedCurrency(): Completable = currencyRetrofitService
        .fetchCurrency()
        .flatMapCompletable { response ->
            val responseCurrencyCode = response.currencyCode
            // A missing code errors the returned Completable after the raw response is logged as
            // JSON.
            if (responseCurrencyCode == null) {
                KayakLogger.crashlyticsLogExtra("CurrencyRepository", "Response: " + Gson().toJson(response))
                throw InvalidParameterException("Currency invalid")
            }
            // A value that is not an ISO code is treated as a currency name, and the current
            // selection is the fallback.
            val currencyCode = if (CurrencyUtils.isValidISOCode(responseCurrencyCode)) {
                responseCurrencyCode
            } else {
                CurrencyUtils.getCurrencyByNameOrDefault(responseCurrencyCode, selectedCurrencyCode).code!!
            }
            updateSelectedCurrency(currencyCode)
        }

    /**
     * Maybe.fromCallable completes empty when takeIf yields null, so both a null and an empty DAO
     * result come back as an empty Maybe.
     */
    fun getCurrenciesByName(filter: String): Maybe<List<CurrencyItem>> = Maybe.fromCallable {
        currencyDao.getCurrenciesByName(filter)?.takeIf { it.isNotEmpty() }
    }

    /**
     * The database lookup returning null completes empty, which moves the search on to the full
     * cache, network and built-in chain.
     */
    fun getCurrencyByCode(currencyCode: String): Maybe<CurrencyItem> = Maybe.concat(
        // look in the database first, then in the full currency list
        Maybe.fromCallable<CurrencyItem> { currencyDao.getCurrencyByCode(currencyCode) },
        currencyList
            .flatMapObservable { Observable.fromIterable(it) }
            .filter { it.code == currencyCode }
            .firstElement(),
    )
        .firstElement()

    /**
     * When offline, this returns cached items under the six-hour cutoff and makes no network call.
     */
    fun refreshCurrencies(): Single<List<CurrencyItem>> = if (isDeviceOffline()) {
        Single.fromSupplier { currencyDao.getCurrencies(CACHE_MAX_TIME).orEmpty() }
    } else {
        currenciesListRetrofitService
            .currencies
            .map { response ->
                val allCurrencies = response.allCurrencyItemList.map { setTopCurrency(it, false) } +
                    response.topCurrencyItemList.map { setTopCurrency(it, true) }
                // Deleting first makes the stored set exactly the server's latest list.
                currencyDao.deleteAllCurrencies()
                currencyDao.saveCurrencies(allCurrencies)
                currencyDao.getCurrencies(CACHE_MAX_TIME).orEmpty()
            }
    }

    /**
     * Unlike refreshCurrencies, this saves without deleting and does not check connectivity. An
     * empty top list makes [0] throw, which errors the Completable.
     */
    fun selectTopServerCurrency(): Completable = currenciesListRetrofitService
        .currencies
        .doOnSuccess { response ->
            val allCurrencies = response.allCurrencyItemList.map { setTopCurrency(it, false) } +
                response.topCurrencyItemList.map { setTopCurrency(it, true) }
            currencyDao.saveCurrencies(allCurrencies)
            currencyDao.getCurrencies(CACHE_MAX_TIME)
        }
        .flatMapCompletable { updateSelectedCurrency(it.topCurrencyItemList[0].code, newServer = true) }

    /**
     * Storage is reset before the server update, and the refresh waits for that update. No
     * LiveData post is made here.
     */
    fun setDefaultProdCurrency(): Completable {
        storage.setDefaultSelectedCurrency()
        return updateCurrencyOnServer(storage.selectedCurrencyCode)
            .andThen(refreshCurrencies().ignoreElement())
    }

    /**
     * Storage and the LiveData post happen right away on the call, not on subscription. The
     * refresh runs only if the server update succeeds.
     */
    @JvmOverloads
    fun updateSelectedCurrency(currencyCodeToSelect: String, newServer: Boolean = false): Completable {
        storage.updateSelectedCurrency(currencyCodeToSelect)
        notifyCurrencyChange(newServer, currencyCodeToSelect)
        return updateCurrencyOnServer(currencyCodeToSelect)
            .andThen(refreshCurrencies().ignoreElement())
    }

    /**
     * Check if Internet is not working
     *
     * @return TRUE phone is offline/NO internet
     */
    private fun isDeviceOffline(): Boolean = NetworkUtils.deviceIsOffline(context)

    /**
     * The post pairs the currently selected server's country code with the new currency, and it is
     * skipped when the caller is switching servers.
     */
    private fun notifyCurrencyChange(newServer: Boolean, currencyCodeToSelect: String?) {
        if (!newServer) {
            val countryCode = serversRepository.selectedServer.countryCode
            serverPreferencesLiveData.postValue(ServerPreferences(countryCode, currencyCodeToSelect))
        }
    }

    /**
     * Used as the last resort in currencyList: each enum entry becomes an item with a localized
     * name and 0L as its fifth argument, and the items are persisted before they are returned.
     */
    private fun getDefaultCurrencies(): List<CurrencyItem> {
        val currenciesToSave = KnownCurrency.values()
            .map {
                CurrencyItem(
                    it.code!!,
                    context.getString(it.nameId),
                    it.symbol!!,
                    it.isTop,
                    0L,
                )
            }
        return saveKnownCurrenciesAndGet(currenciesToSave)
    }

    private fun saveKnownCurrenciesAndGet(currencies: List<CurrencyItem>): List<CurrencyItem> {
        currencyDao.saveCurrencies(currencies)
        currencyDao.getCurrencies(CACHE_MAX_TIME)
        return currencies
    }

    private fun setTopCurrency(originalCurrency: CurrencyItem, isTop: Boolean): CurrencyItem = CurrencyItem(
        originalCurrency.code,
        originalCurrency.displayName,
        originalCurrency.symbol,
        isTop,
    )

    /**
     * Only success or error matters here, because the response body is dropped.
     */
    private fun updateCurrencyOnServer(currencyCodeToSelect: String): Completable =
        currencyRetrofitService.updateCurrency(currencyCodeToSelect).ignoreElement()

    /**
     * Both values are timestamps passed to getCurrencies. The offline one, read at time T, is T −
     * 259,200,000 ms (three days).
     */
    companion object {

        // Computed on each read. Read at time T, CACHE_MAX_TIME is T − 21,600,000 ms.
        val OFFLINE_CACHE_MAX_TIME: Long
            get() = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)
        val CACHE_MAX_TIME: Long
            get() = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(6)
    }
}
