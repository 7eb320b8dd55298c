package com.pelratra.android.frontdoor.recentsearches

import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.smarty.api.SearchHistoryApi
import g.b.m.b.d0
import k.b.f.a

class SearchHistoryRepository {

    /**
     * A custom getter, so the lookup runs again on every access instead of being stored in a
     * field.
     */
    private val searchHistoryService: SearchHistoryApi
        get() = a.c(SearchHistoryApi::class.java)

    fun getSearchHistory(maxAgeInDays: Int = UNLIMITED_AGE_IN_DAYS): d0<List<AccountHistorySearchBase>> =
        searchHistoryService.getAllSearchHistories(maxAgeInDays)

    companion object {
        private const val UNLIMITED_AGE_IN_DAYS = 0
    }
}
