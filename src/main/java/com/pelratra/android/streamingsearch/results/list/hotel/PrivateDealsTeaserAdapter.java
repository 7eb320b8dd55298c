/*
 * Registers the private deals teaser row: the base delegate receives the teaser layout and the
 * PrivateDealsTeaser class, and each created view is wrapped in a PrivateDealsTeaserViewHolder,
 * which handles the tap.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.ViewOnlyDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.hotels.filter.viewmodel.PrivateDealsTeaser;

public class PrivateDealsTeaserAdapter extends ViewOnlyDelegate<PrivateDealsTeaser> {

    public PrivateDealsTeaserAdapter() {
        super(R.layout.streamingsearch_hotels_results_listitem_privatedealsteaser, PrivateDealsTeaser.class);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new PrivateDealsTeaserViewHolder(view);
    }

}
