/*
 * A share option whose press goes to the listener's auto-share callback, with the listener read
 * from the inherited weak reference at press time.
 */
package com.pelratra.android.trips.sharing.model;

import com.pelratra.android.trips.sharing.listener.TripShareListener;

public class AutoShareOption extends ShareOptionItem{

    public AutoShareOption(int title, int image, int explanation, TripShareListener listener) {
        super(title, image, explanation, listener);
    }

    @Override
    public void onViewPressed() {
        listener.get().onAutoShareTripsPressed();
    }
}
