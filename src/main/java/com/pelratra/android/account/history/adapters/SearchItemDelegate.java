/*
 * Lets the delegate manager inflate the search-row layout and bind it with SearchViewHolder for
 * any list element that is an AccountHistorySearchBase.
 */
package com.pelratra.android.account.history.adapters;

import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;

public class SearchItemDelegate extends BindableViewDelegate<AccountHistorySearchBase, SearchViewHolder> {

    public SearchItemDelegate() {
        super(R.layout.account_history_searchitem, AccountHistorySearchBase.class, SearchViewHolder::new);
    }
}
