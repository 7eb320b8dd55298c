/*
 * Binds a ShareSuggestionList item to a ShareSuggestionsViewHolder view by handing
 * BindableViewDelegate the suggestions list item layout, the item class and the holder
 * constructor.
 */
package com.pelratra.android.trips.share.adapters;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.sharing.model.ShareSuggestionList;
import com.pelratra.android.trips.sharing.viewholder.ShareSuggestionsViewHolder;

public class ShareSuggestionsAdapter extends BindableViewDelegate<ShareSuggestionList, ShareSuggestionsViewHolder> {
    public ShareSuggestionsAdapter() {
        super(R.layout.trip_share_suggestions_list_adapter_item, ShareSuggestionList.class, ShareSuggestionsViewHolder::new);
    }
}
