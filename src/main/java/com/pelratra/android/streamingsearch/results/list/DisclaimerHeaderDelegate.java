/*
 * Adapter delegate that maps DisclaimerHeaderViewModel items to the disclaimer list layout and
 * creates a DisclaimerHeaderViewHolder for each view.
 */
package com.pelratra.android.streamingsearch.results.list;

import com.pelratra.android.adapter.BindableViewDelegate;
import com.pelratra.android.checkfelix.R;

public class DisclaimerHeaderDelegate extends BindableViewDelegate<DisclaimerHeaderViewModel, DisclaimerHeaderViewHolder> {

    public DisclaimerHeaderDelegate() {
        super(R.layout.streamingsearch_results_listitem_disclaimer, DisclaimerHeaderViewModel.class, DisclaimerHeaderViewHolder::new);
    }

}
