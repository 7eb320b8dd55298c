/*
 * Dialog button listener that opens a fixed website through goOnline using the fragment's
 * activity, so its fragment field must be set before any click.
 */
package com.pelratra.android.airport.tab;

import android.content.DialogInterface;

import com.pelratra.android.common.Utilities;

class GateGuruOnClickListener implements DialogInterface.OnClickListener {

    AirportAmenitiesFragmentFilterable fragment;

    @Override
    public void onClick(DialogInterface d, int p) {

        Utilities.goOnline("http://gateguruapp.com", false, fragment.getActivity());
    }
}
