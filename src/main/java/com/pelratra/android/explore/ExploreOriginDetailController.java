/*
 * Shows and hides the origin detail panel of ExploreMapActivity. The constructor looks up the
 * panel in the activity's views. showOriginDetail fills it with the origin's name and an edit
 * action that calls back into the activity, and isShowing depends on visibility alone.
 */
package com.pelratra.android.explore;

import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.model.ExplorePlace;

class ExploreOriginDetailController {

    private ExploreOriginDetailLayout originDetailLayout;
    private ExploreMapActivity activity;

    ExploreOriginDetailController(ExploreMapActivity activity) {
        this.activity = activity;
        this.originDetailLayout = (ExploreOriginDetailLayout) activity.findViewById(R.id.originDetailLayout);
    }

    void hide() {
        originDetailLayout.setVisibility(View.GONE);
    }

    boolean isShowing() {
        return originDetailLayout.getVisibility() == View.VISIBLE;
    }

    void showOriginDetail(ExplorePlace origin) {
        originDetailLayout.updateUi(origin.getName(), () -> activity.editOrigin());
        originDetailLayout.setVisibility(View.VISIBLE);
    }
}
