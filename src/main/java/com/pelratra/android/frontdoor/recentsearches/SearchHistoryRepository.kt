/*
 * Fetches saved searches through a SearchHistoryApi resolved from Koin and returns them as an Rx
 * Single. It sets no schedulers, so the caller decides which threads are used.
 */
package com.pelratra.android.frontdoor.recentsearches

import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.smarty.api.SearchHistoryApi
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

class SearchHistoryRepository {

    /**
     * Resolved from Koin on every access rather than cached in a field.
     */
    private val searchHistoryService: SearchHistoryApi
        get() = KoinJavaComponent.get<SearchHistoryApi>(SearchHistoryApi::class.java)

    /**
     * When called without an argument, maxAgeInDays is 0.
     */
    fun getSearchHistory(maxAgeInDays: Int = UNLIMITED_AGE_IN_DAYS): Single<List<AccountHistorySearchBase>> =
        searchHistoryService.getAllSearchHistories(maxAgeInDays)

    companion object {
        private const val UNLIMITED_AGE_IN_DAYS = 0
    }
}
