/*
 * Row holder for the explore option. A tap anywhere on the row calls onExploreOptionClicked on the
 * hosting context, which must implement SmartyActionListener.
 */
package com.pelratra.android.smarty.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.smarty.SmartyActionListener;

public class ExploreViewHolder extends RecyclerView.ViewHolder {

    public ExploreViewHolder(View itemView) {
        super(itemView);

        itemView.setOnClickListener((view) -> onClick());
    }

    private void onClick() {
        ((SmartyActionListener) itemView.getContext()).onExploreOptionClicked();
    }
}
