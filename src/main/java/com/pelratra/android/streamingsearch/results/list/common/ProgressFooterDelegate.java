package com.pelratra.android.streamingsearch.results.list.common;

import com.pelratra.android.adapter.ViewOnlyDelegate;
import com.pelratra.android.checkfelix.R;

/**
 * A delegate that shows an indeterminate progress row at the foot of a results list, for each
 * ProgressFooterItem in the list, while more results are on the way.
 */
public class ProgressFooterDelegate extends ViewOnlyDelegate<ProgressFooterDelegate.ProgressFooterItem> {

    /**
     * Marker row: a list holding one gets the progress footer at that position.
     */
    public static final class ProgressFooterItem {
    }

    public ProgressFooterDelegate() {
        super(R.layout.streamingsearch_results_listitem_progress_footer, ProgressFooterItem.class);
    }
}
