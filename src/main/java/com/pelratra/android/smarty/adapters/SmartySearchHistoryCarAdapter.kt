package com.pelratra.android.smarty.adapters

import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

/**
 * Delegate for car search history rows: it inflates smarty_search_history_car_row for
 * AccountHistoryCarSearch items and builds each holder through the passed factory lambda, with no
 * overrides.
 */
class SmartySearchHistoryCarAdapter : BindableViewDelegate<AccountHistoryCarSearch, CarSearchHistoryViewHolder>(
    R.layout.smarty_search_history_car_row,
    AccountHistoryCarSearch::class.java,
    { view -> CarSearchHistoryViewHolder(view) })
