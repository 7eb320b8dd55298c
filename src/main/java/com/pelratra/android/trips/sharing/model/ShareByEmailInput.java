/*
 * Holds, through a weak reference, the listener that the email input row calls when its share
 * button is clicked; getListener returns null once the listener has been collected.
 */
package com.pelratra.android.trips.sharing.model;

import com.pelratra.android.trips.sharing.listener.TripShareListener;

import java.lang.ref.WeakReference;

public class ShareByEmailInput {

    private WeakReference<TripShareListener> listener;

    public ShareByEmailInput(TripShareListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public TripShareListener getListener() {
        return listener.get();
    }
}
