/*
 * Opens the taxi view screen for one place, passing its name and address as string extras. Both
 * are copied out of the TaxiViewData at construction, so later reassignment of that object's
 * fields does not reach the intent.
 */
package com.pelratra.android.fastertrips.listeners;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelratra.android.fastertrips.TaxiViewActivity;
import com.pelratra.android.fastertrips.model.TaxiViewData;

public class TaxiViewClickListener implements View.OnClickListener {

    private String locationName;
    private String locationAddress;
    private Fragment parent;

    /**
     * taxiViewData must be non-null. If its fields are null, null extras are put.
     */
    public TaxiViewClickListener(Fragment parent, TaxiViewData taxiViewData) {
        this.parent = parent;
        this.locationName = taxiViewData.locationName;
        this.locationAddress = taxiViewData.locationAddress;
    }

    @Override
    public void onClick(View v) {
        Intent taxiViewIntent = new Intent(parent.getActivity(), TaxiViewActivity.class);
        taxiViewIntent.putExtra("com.pelratra.android.fastertrips.locationName", locationName);
        taxiViewIntent.putExtra("com.pelratra.android.fastertrips.locationAddress", locationAddress);
        parent.startActivity(taxiViewIntent);
    }
}
