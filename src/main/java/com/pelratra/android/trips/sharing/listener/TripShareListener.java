/*
 * Callbacks through which the sharing rows report user actions. Each model holds the listener only
 * weakly, and the view holders call it on clicks, switch toggles and dialog confirmations.
 */
package com.pelratra.android.trips.sharing.listener;

import com.pelratra.android.trips.models.share.TripSharingRecipient;

public interface TripShareListener {


    void onAutoShareTripsPressed();

    void onLetSomeoneEditPressed();

    void onLetSomeoneViewPressed();

    void onAutoShareTripsButtonPressed(String email, boolean canEdit);

    void onShareButtonPressed(String email);

    void onShareSuggestionPressed(TripSharingRecipient recipient);

    /**
     * isReadWrite is the switch's new checked state, and it is sent only for presses by the user.
     */
    void onTripEditPermissionChanged(boolean isReadWrite, String encodedUid);

    void onSharedWithTextViewPressed();
}
