/*
 * Covers two things: the place picker used by the flight results screen's search form, and the way
 * the older fragment-based picker ends its background wait. The first test follows one pick end to
 * end. It opens results, edits the search, and starts the picker from the origin row. It rotates
 * the picker while the search history is loading, types a query and picks an airport with nearby
 * airports. The result is then fed back to the results screen by hand. The second test adds the
 * older picker to a host that is never resumed, then removes it and checks that its waiting thread
 * ends.
 */
package com.pelratra.android.smarty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.Splash;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsTest;
import com.pelratra.android.common.models.ServerDomain;
import com.pelratra.android.common.servercache.ServerListCache;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job #18: the flight results screen's search form opens the place picker from its origin field; typing a few
 * letters lists the server's suggestions, and the picked one, with its nearby airports, shows in the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class SmartyActivityTest {

    @Test
    public void originFieldPicksTheTypedAirportWithItsNearbyAirports() throws InterruptedException {
        // Opens results for VIE-LHR with an outbound date 30 days from today.
        StreamingFlightSearchResultsActivity results = FlightResultsTest.openResults("VIE-LHR", LocalDate.now().plusDays(30));
        SignedIn.asTheSampleTraveller();   // a member: the picker lists the member's search history
        // The menu tap is queued on the main looper; idling it lets the inline form show before
        // the origin row is tapped.
        shadowOf(results).clickMenuItem(R.id.editSearch);
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tap(results.findViewById(R.id.originRow));
        // The picker is started for a result; its intent is kept so the answer can be returned
        // later.
        ShadowActivity.IntentForResult picker = shadowOf(results).getNextStartedActivityForResult();
        assertEquals(SmartyActivity.class.getName(), picker.intent.getComponent().getClassName());

        // turned after it asked for the search history, the picker keeps the answer: the server is asked once
        long asked = historyAsked();
        ActivityController<SmartyActivity> picking = Robolectric.buildActivity(SmartyActivity.class, picker.intent).setup();
        // Recreates only after the history request has gone out, so the rotation happens
        // mid-request.
        AppOnThisMachine.waitRunningJobs(() -> historyAsked() > asked);
        picking.recreate();
        AppOnThisMachine.waitForTheAnswersRead();
        // Exactly one more request than before means the recreated picker reused the earlier
        // answer.
        assertEquals(asked + 1, historyAsked());
        SmartyActivity smarty = picking.get();
        ((EditText) smarty.findViewById(R.id.smartySearchText)).setText("mun");
        // Suggestions load asynchronously from the server after typing.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(smarty.findViewById(R.id.smartyLocationRecyclerView)).stream().anyMatch(text -> text.contains("MUC")));
        List<String> texts = AppOnThisMachine.texts(smarty.findViewById(R.id.smartyLocationRecyclerView));
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.contains("MUC")));
        // The suggestions came from this request.
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /mv/marvel"));
        // include the nearby airports, then pick the airport row
        AppOnThisMachine.tap(smarty.findViewById(R.id.includeNearbySwitch));
        RecyclerView list = smarty.findViewById(R.id.smartyLocationRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // This check matches a text exactly equal to "MUC", unlike the substring match above,
            // so it picks the airport row and not a row that only mentions MUC in a longer text.
            if (AppOnThisMachine.texts(list.getChildAt(i)).contains("MUC")) {
                AppOnThisMachine.tap(list.getChildAt(i));
                break;
            }
        }
        // The tap chose a place and set RESULT_OK on the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(smarty).getResultCode());
        // The activities are built separately, so the picker's result is handed to the results
        // screen by hand, then the looper is idled so the form updates.
        shadowOf(results).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(smarty).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        List<String> form = AppOnThisMachine.texts(results.findViewById(R.id.inline_search_form_contents));
        assertTrue(form.toString(), form.stream().anyMatch(text -> text.contains("MUC")));
        // The nearby indicator shows because the nearby switch was on when the airport was picked.
        assertEquals(View.VISIBLE, results.findViewById(R.id.originNearby).getVisibility());
    }

    /** The older picker, closed before it was ever on screen, lets go of its wait for being shown. */
    @Test
    public void olderPickerClosedBeforeShownEndsItsWait() throws InterruptedException {
        // The host is only created and started, never resumed, so the picker added below is never
        // on screen.
        FragmentManager fragments = Robolectric.buildActivity(SherlockFragmentActivity.class).create().start().get().getSupportFragmentManager();
        Bundle args = new Bundle();
        // Builds the older picker in its car mode from the type's stored value.
        args.putInt("smartyType", SmartyFragment.SMARTY_TYPE.CAR.value());
        SmartyFragment picker = new SmartyFragment();
        picker.setArguments(args);
        fragments.beginTransaction().add(android.R.id.content, picker).commit();
        fragments.executePendingTransactions();
        // Finds the live thread that has a frame from one of SmartyFragment's nested or anonymous
        // classes, which is the fragment's waiting thread; get() throws if no such thread is
        // running.
        Thread waiting = Thread.getAllStackTraces().keySet().stream().filter(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().startsWith(SmartyFragment.class.getName() + "$"))).findFirst().get();

        // Removing the picker before it was ever shown must release that wait.
        fragments.beginTransaction().remove(picker).commit();
        fragments.executePendingTransactions();
        // Waits up to two seconds for the thread to finish, then requires that it has.
        waiting.join(2000);
        assertFalse(waiting.isAlive());
    }

    /**
     * Counts by prefix, so history requests with any query string all count.
     */
    private static long historyAsked() {
        return AppOnThisMachine.backend().requests().stream().filter(request -> request.startsWith("GET /a/api/userhistory/V1/queries")).count();
    }
}
