/*
 * Callback that a component invokes when it needs a location to be requested.
 */
package com.pelratra.android.trips.common;

public interface LocationRequestListener {

    void onRequestLocation();

}
