/*
 * Makes the whole footer row clickable, and each tap looks up the selected server and opens its
 * impressum URL.
 */
package com.pelratra.android.streamingsearch.results.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.common.location.ServerImageUtil;
import com.pelratra.android.common.servers.ServerSelectionStore;

import static org.koin.java.KoinJavaComponent.get;

public class RankingCriteriaFooterViewHolder extends RecyclerView.ViewHolder {

    public RankingCriteriaFooterViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> launchImpressum());
    }

    private void launchImpressum() {
        // The store is fetched from Koin on every tap, so the URL follows the server selected at
        // click time rather than at creation.
        ServerSelectionStore serverSelectionStore = get(ServerSelectionStore.class);
        String url = serverSelectionStore.getSelectedServer().getImpressumUrl();
        ServerImageUtil.openUrl(url, false, itemView.getContext());
    }
}
