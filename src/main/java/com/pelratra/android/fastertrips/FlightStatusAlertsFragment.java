/*
 * Inflates a fixed default flight status alerts layout into mRootView and returns it, with no data
 * binding, listeners or other state.
 */
package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.checkfelix.R;

public class FlightStatusAlertsFragment extends AbstractFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fastertrips_fragment_flightstatusalerts_default, container, false);
        return mRootView;
    }

}
