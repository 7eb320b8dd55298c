/*
 * Time filter tab that adds one TimeFilterLayout per leg of the current search to the
 * llt_filterTime container. It keeps its own root view field, exposed through getRootView. The
 * enabled state and summary text depend only on whether the controller reports the times filter as
 * applied.
 */
package com.pelratra.android.flight.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelratra.android.R;
import com.pelratra.android.common.model.BaseTabFragment;
import com.pelratra.android.flight.controller.FlightFiltersController;
import com.pelratra.android.flight.model.FlightSearch;

public class DepartFilterActivity extends BaseTabFragment {

    /**
     * This field hides the base class's root view field; getRootView is overridden so the inflated
     * layout is the one returned.
     */
    private ViewGroup mRootView = null;
    private LinearLayout mainViewTimeFilters = null;


    @Override
    public int getDialogStyleId() {
        return 2131296488;
    }


    @Override
    protected Handler getHandler() {
        return null;
    }


    @Override
    public ViewGroup getRootView() {
        return mRootView;
    }


    @Override
    public ViewGroup onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isSpecialMod) {
            mRootView = (ViewGroup) inflater.inflate(2130903434, container, false);
        }
        else {
            mRootView = (ViewGroup) inflater.inflate(2130903510, container, false);
        }

        mainViewTimeFilters = (LinearLayout) findViewById(R.id.llt_filterTime);

        // One time filter view per leg
        int limit = FlightSearch.getSearchCurrent().getLegsCount();

        // Each layout gets the leg position, so leg n's time filters go in the nth child of the
        // container.
        for (int count = 0; count < limit; count++) {
            TimeFilterLayout FlightLegView = new TimeFilterLayout(this, count);
            mainViewTimeFilters.addView(FlightLegView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        return mRootView;
    }


    @Override
    protected void nullifier() {
        // Views are removed before the reference is dropped; calling this twice would fail on the
        // null root.
        mRootView.removeAllViews();
        mRootView = null;
    }


    @Override
    public boolean isTabEnabled() {
        return FlightFiltersController.getRunningInstance().isFilterApplied(FlightFiltersController.OPTION_TIMES);
    }


    @Override
    public String getSelectedFilterDisplayString(Context context) {
        // The enabled string is shown only while a times filter is applied; otherwise the fixed
        // string is shown.
        if (isTabEnabled()) return context.getString(2131429289);
        else return context.getString(2131427551);
    }

}
