package com.pelratra.android.core.util;

import android.os.Parcelable;

import com.pelratra.android.core.map.LatLng;

/**
 * Provides the {@link Parcelable.Creator} for {@link LatLng}.
 */
public class LatLngParcelables {

    /** @return A creator that can handle LatLng instances. */
    public static Parcelable.Creator<LatLng> getLatLngCreator() {
        // Delegates to the creator declared on LatLng, so the two stay identical.
        return LatLng.CREATOR;
    }
}
