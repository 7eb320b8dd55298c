/*
 * Loading placeholder shown while settings are fetched; it inflates its layout, applies the app
 * typeface to the header, and fills the user-info line with the logged-in email inserted into the
 * loading_logged_in format string.
 */
package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.ViewUtils;

public class TripsSettingsLoadingFragment extends AbstractFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.trips_settings_loading, container, false);
        MyTripsFonts.applyTypeface(mRootView, R.id.trips_settings_loading_loading_header);

        String text = getString(R.string.loading_logged_in, getLoggedInEmail());
        ViewUtils.setText(mRootView, R.id.trips_settings_loading_loading_user_info, text);
        return mRootView;
    }
}
