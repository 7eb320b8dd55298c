package com.pelratra.android.pricealerts.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A refresh layout that can be handed a ListView to decide whether a downward pull should start a
 * refresh.
 */
public class ListSwipeRefreshLayout extends SwipeRefreshLayout {

    private ListView listView;

    public ListSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ListSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        if (listView != null) {
            // the list counts as scrolled to the top only while its first item is shown and sits at the top padding
            View childAt = listView.getChildAt(0);
            // An empty list has no first child and reports it cannot scroll up, so a pull always
            // refreshes.
            return childAt != null && (listView.getFirstVisiblePosition() > 0
                    || childAt.getTop() != listView.getPaddingTop());
        } else {
            // With no list set, the layout's own default check applies.
            return super.canChildScrollUp();
        }
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }


}
