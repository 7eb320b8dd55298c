package com.pelratra.android.tripapprovals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servercache.ServerListCache;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormActivity;
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormTest;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.streamingsearch.results.details.flight.StreamingFlightResultDetailsActivity;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsTest;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #22: a company's employee, signed in on the regular site, turns the search form's business switch on and asks
 * a colleague to approve a flight fare that is out of the company's travel policy, from the fare's site row on the
 * flight's details screen, staying signed in throughout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class, qualifiers = "w411dp-h891dp")
public class TripApprovalTest {

    @Test
    public void outOfPolicyFareGoesToTheChosenApprover() throws InterruptedException {
        StreamingFlightResultDetailsActivity details = detailsOnTheBusinessSite();
        List<String> texts = AppOnThisMachine.texts(details.getWindow().getDecorView());
        // the company's limit of 60 EUR a traveller, in the search's dollars: the site's fare is above it
        assertTrue(texts.toString(), texts.contains("Out of policy: above 65 USD per traveller"));
        System.out.println("SCREEN details " + texts.subList(texts.indexOf("Travelshop"), texts.size()));

        AppOnThisMachine.tapOnScreen(details.findViewById(R.id.requestApprovalButton));
        Intent select = shadowOf(details).getNextStartedActivity();
        assertEquals(SelectTripApproverActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(select.getStringExtra(SelectTripApproverActivity.EXTRA_RESULT_ID) + "-TS",
                select.getStringExtra(SelectTripApproverActivity.EXTRA_BOOKING_ID));
        SelectTripApproverActivity approvers = Robolectric.buildActivity(SelectTripApproverActivity.class, select).setup().get();
        RecyclerView list = approvers.findViewById(R.id.approvers);
        AppOnThisMachine.waitFor(() -> list.getChildCount() > 0);
        // the colleagues who approve the company's trips, the employee's own approver first
        assertEquals(List.of("KM", "Kim Manager", "kim.manager@company.example"), AppOnThisMachine.texts(list.getChildAt(0)));
        assertEquals(2, list.getAdapter().getItemCount());
        System.out.println("SCREEN approvers " + AppOnThisMachine.texts(list));

        // a name that no approver has: the screen says so, and clearing it brings the list back
        EditText search = AppOnThisMachine.firstOf(approvers.getWindow().getDecorView(), EditText.class);
        search.setText("Taylor");
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(approvers.getWindow().getDecorView()).contains(approvers.getString(R.string.TRIP_APPROVERS_SEARCH_NO_MATCH)));
        assertTrue(AppOnThisMachine.texts(approvers.getWindow().getDecorView()).contains(approvers.getString(R.string.TRIP_APPROVERS_SEARCH_NO_MATCH)));
        // (a finger on the clear image beside the search box)
        ViewGroup searchRow = (ViewGroup) search.getParent();
        AppOnThisMachine.tap(searchRow.getChildAt(searchRow.indexOfChild(search) + 1));
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(list).contains("Kim Manager"));
        assertEquals("", search.getText().toString());

        AppOnThisMachine.tap(list.getChildAt(0));
        AppOnThisMachine.waitFor(() -> shadowOf(approvers).peekNextStartedActivity() != null);
        Intent ask = shadowOf(approvers).getNextStartedActivity();
        RequestTripApprovalActivity request = Robolectric.buildActivity(RequestTripApprovalActivity.class, ask).setup().get();
        texts = AppOnThisMachine.texts(request.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Kim Manager", "kim.manager@company.example")));
        System.out.println("SCREEN request " + texts);
        assertEquals(select.getStringExtra(SelectTripApproverActivity.EXTRA_BOOKING_ID),
                ask.getStringExtra(RequestTripApprovalActivity.EXTRA_BOOKING_ID));

        AppOnThisMachine.tap(AppOnThisMachine.firstOf(request.getWindow().getDecorView(), Button.class));
        AppOnThisMachine.waitFor(request::isFinishing);
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/business/approval/v1/requestApproval"));
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());
        // the approver screen closes too, handing the booking option back to the details screen
        shadowOf(approvers).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(approvers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(approvers).getResultCode());
        // the details screen takes the fare's approval as pending: no more request button on its row
        shadowOf(details).receiveResult(select, Activity.RESULT_OK, null);
        AppOnThisMachine.waitFor(() -> !details.findViewById(R.id.requestApprovalButton).isShown());
        assertTrue(!details.findViewById(R.id.requestApprovalButton).isShown());
        assertTrue(AppOnThisMachine.texts(details.getWindow().getDecorView()).contains("Out of policy: above 65 USD per traveller"));
        // the member stayed signed in throughout
        assertTrue(!AppOnThisMachine.backend().requests().contains("POST /k/run/auth/logout"));
    }

    private static StreamingFlightResultDetailsActivity detailsOnTheBusinessSite() throws InterruptedException {
        // The business sites' names carry the business marker ("business").
        // The member signs in on the regular site and opens the profile hub; the app keeps the business sites
        // among its sites (its bundled list) from its first start.
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SignedIn.as("employee@company.example", "letmein1");
        Robolectric.buildActivity(ProfileActivity.class, new Intent(frontDoor, ProfileActivity.class)).setup();
        ServerListCache sites = KoinJavaComponent.get(ServerListCache.class);
        AppOnThisMachine.waitFor(() -> !sites.getK4bProdServerList().isEmpty());

        // the flight search form: once the trip's places are chosen it shows the business trip switch, off
        AppOnThisMachine.tap(frontDoor.findViewById(R.id.searchField));
        FlightSearchFormActivity form = Robolectric.buildActivity(FlightSearchFormActivity.class,
                shadowOf(frontDoor).getNextStartedActivity()).setup().get();
        FlightSearchFormTest.pick(form, R.id.editText2, "Vienna", "VIE");
        FlightSearchFormTest.pick(form, R.id.edit_text, "Frankfurt", "FRA");
        CompoundButton businessTrip = form.findViewById(R.id.businessTripSwitch);
        assertTrue(businessTrip.getVisibility() == View.VISIBLE && !businessTrip.isChecked());
        // the switch moves the app to the company's business site of the country
        AppOnThisMachine.tapOnScreen(businessTrip);
        ServerSelectionStore servers = KoinJavaComponent.get(ServerSelectionStore.class);
        AppOnThisMachine.waitFor(() -> servers.getSelectedServer().isK4BDomain() && AppOnThisMachine.backend().allAnswered());
        assertEquals(Uri.parse(AppOnThisMachine.backend().businessSiteUrl("us")).getHost(), servers.getSelectedServer().getDomainWithoutPort());
        assertTrue(businessTrip.isChecked());

        AppOnThisMachine.tap(((ViewGroup) ((ViewGroup) form.findViewById(R.id.searchFormFragment)).getChildAt(0)).getChildAt(5));
        AppOnThisMachine.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        StreamingFlightSearchResultsActivity results = Robolectric.buildActivity(StreamingFlightSearchResultsActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> results.getSearchState() != null && results.getSearchState().isSearchComplete()
                && !FlightResultsTest.prices(results).isEmpty());
        View first = null;
        for (int i = 0; first == null; i++) {
            View row = results.<RecyclerView>findViewById(R.id.list).getChildAt(i);
            first = AppOnThisMachine.texts(row).stream().anyMatch(text -> text.startsWith("$")) ? row : null;
        }
        AppOnThisMachine.tap(first);
        AppOnThisMachine.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
        StreamingFlightResultDetailsActivity details = Robolectric.buildActivity(StreamingFlightResultDetailsActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(details.getWindow().getDecorView()).contains("Travelshop"));
        return details;
    }
}
