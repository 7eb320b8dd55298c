/*
 * Lets the delegate manager inflate the click-row layout and bind it with ClickViewHolder for any
 * list element that is an AccountHistoryClickBase.
 */
package com.pelratra.android.account.history.adapters;

import com.pelratra.android.account.history.model.AccountHistoryClickBase;
import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;

public class ClickItemDelegate extends BindableViewDelegate<AccountHistoryClickBase, ClickViewHolder> {

    public ClickItemDelegate() {
        super(R.layout.account_history_clickitem,
                AccountHistoryClickBase.class, ClickViewHolder::new);
    }
}
