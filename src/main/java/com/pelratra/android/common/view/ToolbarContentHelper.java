/*
 * Sets a toolbar-and-stub layout on a BaseDrawerActivity, inflates the given layout into that
 * stub, then configures the toolbar as the action bar.
 */
package com.pelratra.android.common.view;

import android.view.ViewStub;

import com.pelratra.android.checkfelix.R;

/**
 * Helper class to inflate the toolbar layout.
 */
public class ToolbarContentHelper {

    public static void setContentView(BaseDrawerActivity activity, int layoutId) {
        activity.setContentView(R.layout.base_phoenix_toolbar_search_results_activity);
        ViewStub viewStub = activity.findViewById(R.id.base_phoenix_toolbar_activity_view_stub);
        viewStub.setLayoutResource(layoutId);
        // The stub must be inflated before setUpToolbar looks up the toolbar.
        viewStub.inflate();
        activity.setUpToolbar();
    }
}
