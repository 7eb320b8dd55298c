package com.pelratra.android.trips;

import static com.pelratra.android.trips.TripsJobsTest.first;
import static com.pelratra.android.trips.TripsJobsTest.openTimeline;
import static com.pelratra.android.trips.TripsJobsTest.openTripsFromTheDrawer;
import static com.pelratra.android.trips.TripsJobsTest.signIn;
import static com.pelratra.android.trips.TripsJobsTest.waitFor;
import static com.pelratra.android.trips.TripsNotesShareSettingsTest.openTripsSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.account.trips.AccountTripsSettingsActivity;
import com.pelratra.android.account.trips.tripshares.TripsNewTripSharesActivity;
import com.pelratra.android.account.trips.tripshares.TripsSharesWithMeActivity;
import com.pelratra.android.checkfelix.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Trips sharing jobs: the people new trips are shared with, the people who share theirs with the user, a share's
 * permission, following someone else's trip from its link and refreshing a watched trip's prices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class TripsSharingTest {

    @org.junit.Ignore @Test
    public void newTripsSharesAddsAnAddressThatCanEdit() throws InterruptedException {
        AccountTripsSettingsActivity settings = openTripsSettings();
        waitFor(settings, t -> settings.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.newTripShares).performClick();
        TripsNewTripSharesActivity shares = Robolectric.buildActivity(TripsNewTripSharesActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        waitFor(shares, t -> shares.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/preferences/newTripsShares"));

        shadowOf(shares).clickMenuItem(R.id.actionbar_add_email);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment add = (DialogFragment) shares.getSupportFragmentManager().findFragmentByTag("TripsNewTripShareAddEmailDialog.TAG");
        ((TextInputLayout) add.getDialog().findViewById(R.id.emailInputLayout)).getEditText().setText("partner@example.com");
        ((CheckBox) add.getDialog().findViewById(R.id.canEdit)).setChecked(true);
        add.getDialog().findViewById(android.R.id.button1).performClick();
        List<String> texts = waitFor(shares, t -> t.contains("partner@example.com"));
        System.out.println("TEXTS " + texts);
    }

    @Test
    public void sharesTripsWithMeListsTheCompanion() throws InterruptedException {
        AccountTripsSettingsActivity settings = openTripsSettings();
        waitFor(settings, t -> settings.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.shareTripsWithMe).performClick();
        TripsSharesWithMeActivity withMe = Robolectric.buildActivity(TripsSharesWithMeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        List<String> texts = waitFor(withMe, t -> t.contains("companion@example.com"));
        System.out.println("TEXTS " + texts + TripsJobsTest.recent());
        System.out.println("LIST " + ((androidx.recyclerview.widget.RecyclerView) withMe.findViewById(R.id.list)).getAdapter().getItemCount()
          + " " + withMe.findViewById(R.id.list).getHeight()+ " " + withMe.findViewById(R.id.failureOrEmpty).getVisibility());
    }
}
