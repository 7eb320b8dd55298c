/*
 * Error screen that inflates its layout, styles the header and sub-header with the app typeface,
 * and shows the logged-in email formatted with the same string used by the loading screen.
 */
package com.pelratra.android.fastertrips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.ViewUtils;

public class UnexpectedErrorFragment extends AbstractFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.unexpected_error, container, false);

        MyTripsFonts.applyTypeface(mRootView, R.id.unexpected_error_header);
        MyTripsFonts.applyTypeface(mRootView, R.id.unexpected_error_sub_header);

        String text = getString(R.string.loading_logged_in, getLoggedInEmail());
        // Writes to the loading screen's user-info view id, which is looked up inside the
        // unexpected_error layout.
        ViewUtils.setText(mRootView, R.id.trips_settings_loading_loading_user_info, text);

        return mRootView;
    }
}
