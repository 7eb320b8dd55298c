/*
 * Flattens a list of searches into one mixed list for a delegating recycler adapter: each valid
 * search is followed by its click events, and the two registered delegates pick the row layout for
 * each element by its class.
 */
package com.pelratra.android.account.history.adapters;

import com.pelratra.android.account.history.model.AccountHistoryClickBase;
import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.DelegatingRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountHistoryAdapter extends DelegatingRecyclerAdapter<Object> {

    public AccountHistoryAdapter() {
        manager = new AdapterDelegateManager<>();
        manager.addDelegate(new SearchItemDelegate());
        manager.addDelegate(new ClickItemDelegate());
        dataObjects = new ArrayList<>();
    }

    public void recomputeDataObjects(List<AccountHistorySearchBase> history) {
        dataObjects.clear();
        if (history != null) {
            for (AccountHistorySearchBase search : history) {
                // Null or invalid searches are dropped along with all their clicks, and a null
                // history leaves the list empty; e.g. A with clicks a1,a2, invalid B, and C with
                // null clicks gives [A, a1, a2, C].
                if (search != null && search.isValid()) {
                    dataObjects.add(search);

                    List<? extends AccountHistoryClickBase> clickEvents = search.getClicks();
                    if (clickEvents != null) {
                        dataObjects.addAll(clickEvents);
                    }
                }
            }
        }
    }

}
