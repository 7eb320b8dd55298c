/*
 * Shows a click event's brand and price in a history row and forwards gestures to the hosting
 * activity: a tap relaunches the click, a long press deletes it.
 */
package com.pelratra.android.account.history.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.account.history.AccountHistoryActivity;
import com.pelratra.android.account.history.model.AccountHistoryClickBase;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;

public class ClickViewHolder extends RecyclerView.ViewHolder implements Bindable<AccountHistoryClickBase> {

    private final TextView brand;
    private final TextView price;

    public ClickViewHolder(View itemView) {
        super(itemView);

        brand = itemView.findViewById(R.id.brand);
        price = itemView.findViewById(R.id.price);
    }

    @Override
    public void bindTo(AccountHistoryClickBase item) {
        // The cast requires the row's context to be an AccountHistoryActivity; any other host
        // throws ClassCastException when binding.
        AccountHistoryActivity hoster = (AccountHistoryActivity) itemView.getContext();

        brand.setText(item.getBrandText());
        price.setText(item.getPriceText());

        // Listeners are replaced on every bind, so a recycled row always acts on the item it
        // currently shows.
        itemView.setOnClickListener(v -> hoster.launchClick(item));
        itemView.setOnLongClickListener(v -> hoster.deleteClick(item));
    }
}
