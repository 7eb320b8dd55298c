/*
 * Adds a static footer row for RankingCriteriaItem entries by inflating a fixed layout. Its holder
 * opens the selected server's impressum page on tap.
 */
package com.pelratra.android.streamingsearch.results.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.ViewOnlyDelegate;
import com.pelratra.android.checkfelix.R;

/**
 * A delegate that shows the ranking criteria footer.
 */
public class RankingCriteriaFooterDelegate extends ViewOnlyDelegate<RankingCriteriaItem> {

    public RankingCriteriaFooterDelegate() {
        super(R.layout.streamingsearch_results_listitem_rankingcriteria_footer, RankingCriteriaItem.class);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new RankingCriteriaFooterViewHolder(itemView);
    }
}
