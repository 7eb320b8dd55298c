/*
 * Drives the data sharing screen end to end: a signed-in member taps the account page's row, a
 * screen built from the recorded intent waits for its switches, one switch is tapped, and a second
 * screen built from the same intent must show the flipped value. The backend's request log joins
 * the two halves: the second screen is built only after the PUT went out and every request was
 * answered, so it reads the consent after the server took the change.
 */
package com.pelratra.android.account.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.profile.ProfileActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #52: the account page's data sharing row opens the consents the server holds; a consent switched there is
 * kept by the server and shows so when the screen is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class DataSharingTest {

    @Test
    public void switchedConsentIsKept() throws InterruptedException {
        ProfileActivity profile = SignedIn.onTheProfileHub(R.id.account);
        AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.dataSharingRow));
        // Under Robolectric the tap only records the intent; the test keeps it so that both
        // screens open from the same one.
        Intent started = shadowOf(profile).getNextStartedActivity();

        DataSharingActivity sharing = Robolectric.buildActivity(DataSharingActivity.class, started).setup().get();
        CompoundButton travelPartners = sharing.findViewById(R.id.sharingWithTravelPartners);
        AppOnThisMachine.waitFor(travelPartners::isShown);
        assertTrue(sharing.findViewById(R.id.sharingWithGroupCompanies).isShown());
        // The starting state is read, not assumed, so the test holds whichever way the consent
        // starts: it asserts only the flip.
        boolean given = travelPartners.isChecked();
        AppOnThisMachine.tapOnScreen(travelPartners);
        // Both conditions are needed: the PUT may be logged while still in flight, and reopening
        // before it is answered could read the old consent.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("PUT /i/api/account/dataSharing/v1/")
                && AppOnThisMachine.backend().allAnswered());

        DataSharingActivity reopened = Robolectric.buildActivity(DataSharingActivity.class, started).setup().get();
        CompoundButton again = reopened.findViewById(R.id.sharingWithTravelPartners);
        AppOnThisMachine.waitFor(again::isShown);
        // For example, with given true the tap turns it off, and the reopened switch must read
        // false.
        assertEquals(!given, again.isChecked());
    }

}
