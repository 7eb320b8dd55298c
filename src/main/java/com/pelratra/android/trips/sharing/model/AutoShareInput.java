/*
 * Gives the row for an address and edit permission its listener, held weakly so this object does
 * not keep it alive; getListener returns null once the listener has been collected.
 */
package com.pelratra.android.trips.sharing.model;

import com.pelratra.android.trips.sharing.listener.TripShareListener;

import java.lang.ref.WeakReference;

public class AutoShareInput {

    private final WeakReference<TripShareListener> listener;

    public AutoShareInput(TripShareListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public TripShareListener getListener() {
        return listener.get();
    }
}
