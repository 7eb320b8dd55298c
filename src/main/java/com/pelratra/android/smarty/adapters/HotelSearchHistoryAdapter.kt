/*
 * Connects AccountHistoryHotelSearch entries to the smarty_search_history_hotel_row layout and
 * creates a HotelSearchHistoryViewHolder for each row view.
 */
package com.pelratra.android.smarty.adapters

import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R

class HotelSearchHistoryAdapter : BindableViewDelegate<AccountHistoryHotelSearch, HotelSearchHistoryViewHolder>(
    R.layout.smarty_search_history_hotel_row, AccountHistoryHotelSearch::class.java, { HotelSearchHistoryViewHolder(it) }
)
