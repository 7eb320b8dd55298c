/*
 * Fills a search row with an icon plus location and date text, which the item formats using the
 * hosting activity, and routes gestures to that activity: a tap launches the search, a long press
 * deletes it.
 */
package com.pelratra.android.account.history.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.stetho.R;
import com.pelratra.android.account.history.AccountHistoryActivity;
import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.adapter.Bindable;

public class SearchViewHolder extends RecyclerView.ViewHolder implements Bindable<AccountHistorySearchBase> {

    private final ImageView icon;
    private final TextView locations;
    private final TextView dates;

    public SearchViewHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.icon);
        locations = itemView.findViewById(com.pelratra.android.checkfelix.R.id.locations);
        dates = itemView.findViewById(com.pelratra.android.checkfelix.R.id.dates);
    }

    @Override
    public void bindTo(AccountHistorySearchBase item) {
        // The cast requires the row's context to be an AccountHistoryActivity; any other host
        // throws ClassCastException when binding.
        AccountHistoryActivity hoster = (AccountHistoryActivity) itemView.getContext();

        icon.setImageResource(item.getIconDrawableId());
        locations.setText(item.getLocationsText(hoster));
        dates.setText(item.getDatesText(hoster));

        // Rebound on every bind so recycled rows act on their current item; the tapped view is
        // passed along with the search to launchSearch.
        itemView.setOnClickListener(v -> hoster.launchSearch(item, v));
        itemView.setOnLongClickListener(v -> hoster.deleteSearch(item));
    }
}
