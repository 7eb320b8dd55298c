/*
 * Delegate for flight search history rows: for AccountHistoryFlightSearch items it inflates
 * smarty_search_history_flight_row, creates a FlightSearchHistoryViewHolder for each view and
 * hands every item to that holder's bindTo.
 */
package com.pelratra.android.smarty.adapters

import android.view.View
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.adapter.AbstractItemDelegate
import com.pelratra.android.checkfelix.R

class SmartySearchHistoryFlightAdapter : AbstractItemDelegate<AccountHistoryFlightSearch, FlightSearchHistoryViewHolder>(
    R.layout.smarty_search_history_flight_row,
    AccountHistoryFlightSearch::class.java
) {
    override fun onBindViewHolder(holder: FlightSearchHistoryViewHolder, data: AccountHistoryFlightSearch) {
        holder.bindTo(data)
    }

    override fun createViewHolder(itemView: View): FlightSearchHistoryViewHolder {
        return FlightSearchHistoryViewHolder(itemView)
    }
}
