/*
 * Binds a TopDestinationsGroup item into the top destinations layout. The base delegate is given
 * TopDestinationsViewHolder::new as the factory that builds a holder from each view.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.hotels.filter.viewmodel.TopDestinationsGroup;
import com.pelratra.android.streamingsearch.results.list.hotel.topdestinations.TopDestinationsViewHolder;

public final class TopDestinationsAdapter extends BindableViewDelegate<TopDestinationsGroup, TopDestinationsViewHolder> {

    public TopDestinationsAdapter() {
        super(
                R.layout.streamingsearch_results_hotels_top_destinations,
                TopDestinationsGroup.class,
                TopDestinationsViewHolder::new
        );
    }
}
