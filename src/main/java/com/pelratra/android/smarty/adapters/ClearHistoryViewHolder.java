/*
 * Row holder for the clear-history control. A tap on its clear view asks the hosting context, cast
 * to SmartyActionListener, to confirm clearing the search history.
 */
package com.pelratra.android.smarty.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.smarty.SmartyActionListener;

public class ClearHistoryViewHolder extends RecyclerView.ViewHolder {
    public ClearHistoryViewHolder(View itemView) {
        super(itemView);

        itemView.findViewById(R.id.clear).setOnClickListener((view) -> onClearClick());
    }

    private void onClearClick() {
        ((SmartyActionListener)itemView.getContext()).confirmClearSearchHistory();
    }
}
