/*
 * Records where a list came to rest after scrolling, so that TripsListAdapter can restore it: the
 * first visible position plus the pixel offset of the top child. Per-frame scroll callbacks are
 * ignored.
 */
package com.pelratra.android.fastertrips.listeners;

import android.view.View;
import android.widget.AbsListView;

import com.pelratra.android.fastertrips.adapters.TripsListAdapter;

public class ListAdapterPositionSavingScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // once the list is done scrolling, save our last position
        if (scrollState == SCROLL_STATE_IDLE) {
            int firstVisibleItem = view.getFirstVisiblePosition();
            View topView = view.getChildAt(0);
            // An empty list has no child 0, so the offset stays 0. If the top row is scrolled 30
            // px past the edge, getTop() gives -30.
            int topOffset = 0;
            if (topView != null) {
                topOffset = topView.getTop();
            }
            TripsListAdapter.savePosition(firstVisibleItem, topOffset);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
