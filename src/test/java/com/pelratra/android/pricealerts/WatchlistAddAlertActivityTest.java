package com.pelratra.android.pricealerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.jobs.ScheduledJobs;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails;
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails;
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.pricealerts.params.WatchlistAddAlertActivity;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.api.AirportsApi;
import com.pelratra.android.smarty.model.SmartyLocationDetails;
import com.pelratra.android.smarty.model.SmartyResultAirport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job #35: the watchlist's create button opens the add-alert form; with a new origin and a maximum price typed
 * with words around it (the form keeps its digits), saving creates the alert on the server and the form closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class WatchlistAddAlertActivityTest {

    @Test
    public void savedFormCreatesTheAlert() throws InterruptedException {
        WatchlistAddAlertActivity form = openTheForm();

        // Origin: the place screen answers with the airport the user picks among the nearby ones (Vienna).
        AppOnThisMachine.tap(form.findViewById(R.id.originText));
        Intent placeScreen = shadowOf(form).getNextStartedActivityForResult().intent;
        List<SmartyLocationDetails> nearby = KoinJavaComponent.<AirportsApi>get(AirportsApi.class)
                .getNearbyAirports(48.11, 16.57, true).blockingGet();
        shadowOf(form).receiveResult(placeScreen, Activity.RESULT_OK,
                SmartyResultIntents.createSmartyItemResult(new SmartyResultAirport(form, nearby.get(0)), null, 0, false));
        // The mistake: words around the price; the form keeps only its digits.
        ((TextView) form.findViewById(R.id.priceText)).setText("about 400 euros");

        List<PriceAlert> alerts = save(form, form.findViewById(R.id.addButton));
        // The server now keeps it for this device: from Vienna, at most 400.
        assertEquals(1, alerts.size());
        assertEquals("VIE", ((FlightsLowestFaresPriceAlertDetails) alerts.get(0).getDetails()).getOriginAirportCode());
        assertEquals(Integer.valueOf(400), alerts.get(0).getPriceLimit());
    }

    @Test
    public void aStayAlertForTheFormsDefaultPlaceIsCreated() throws InterruptedException {
        WatchlistAddAlertActivity form = openTheForm();
        AppOnThisMachine.firstOf(form.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View stayForm = form.getSupportFragmentManager().findFragmentByTag("WatchlistAddAlertActivity.TAG_HOTEL_FRAGMENT").getView();
        assertEquals("Paris, France", ((TextView) stayForm.findViewById(R.id.locationText)).getText().toString());

        List<PriceAlert> alerts = save(form, stayForm.findViewById(R.id.addButton));
        assertEquals(1, alerts.size());
        assertEquals("Paris", ((HotelsExactDatesPriceAlertDetails) alerts.get(0).getDetails()).getLocalizedLocationName());
    }

    @Test
    public void theFormsRowsAreOnScreenAndWhatIsPickedAndTypedIsSaved() throws InterruptedException {
        WatchlistAddAlertActivity form = openTheForm();
        TabLayout tabs = AppOnThisMachine.firstOf(form.getWindow().getDecorView(), TabLayout.class);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View stayForm = form.getSupportFragmentManager().findFragmentByTag("WatchlistAddAlertActivity.TAG_HOTEL_FRAGMENT").getView();
        assertOnScreen(form, stayForm, R.id.addButton, R.id.datesRow, R.id.locationRow, R.id.priceText, R.id.roomsGuestsRow, R.id.starsRow);
        tabs.getTabAt(0).select();
        View flightForm = form.getSupportFragmentManager().findFragmentByTag("WatchlistAddAlertActivity.TAG_FLIGHT_FRAGMENT").getView();
        // Exact dates, round trip (the page type picker's third choice), nonstop only (its second), at most 250.
        pick(form, R.id.pageTypeText, 2);
        pick(form, R.id.nonstopText, 1);
        ((TextView) flightForm.findViewById(R.id.priceText)).setText("250");
        shadowOf(Looper.getMainLooper()).idle();
        assertOnScreen(form, flightForm, R.id.addButton, R.id.datesRow, R.id.destinationRow,
                R.id.nonstopRow, R.id.originRow, R.id.pageTypeRow, R.id.priceText, R.id.travelersCabinRow);

        List<PriceAlert> alerts = save(form, flightForm.findViewById(R.id.addButton));
        assertEquals(1, alerts.size());
        assertTrue(((FlightsExactDatesPriceAlertDetails) alerts.get(0).getDetails()).getNonstopOnly());
        assertEquals(Integer.valueOf(250), alerts.get(0).getPriceLimit());
    }

    /** Each row, brought up as the user scrolls the form to it, lies in the window, above 0 px high. */
    private static void assertOnScreen(WatchlistAddAlertActivity form, View root, int... rows) {
        int screen = form.getWindow().getDecorView().getHeight();
        StringBuilder seen = new StringBuilder("screen " + screen + " px:");
        boolean allOnScreen = true;
        for (int row : rows) {
            View view = root.findViewById(row);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            seen.append(' ').append(form.getResources().getResourceEntryName(row)).append(" at ").append(at[1]).append('+').append(view.getHeight());
            allOnScreen &= view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= screen;
        }
        System.out.println("SCREEN add alert form " + seen);
        assertTrue(seen.toString(), allOnScreen);
    }

    /** Taps a row's value on the flight form and, in the list its picker opens, the choice at the position. */
    private static void pick(WatchlistAddAlertActivity form, int rowId, int position) throws InterruptedException {
        View row = form.findViewById(rowId);
        AppOnThisMachine.tapOnScreen(row);
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new user: front door, the drawer's price alerts row, the list's create button: the form it opens. */
    private static WatchlistAddAlertActivity openTheForm() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        Intent listScreen = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_price_alert);
        PriceAlertListActivity list = Robolectric.buildActivity(PriceAlertListActivity.class, listScreen).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(list.getWindow().getDecorView()).contains("Create alert"));
        AppOnThisMachine.tap(list.findViewById(R.id.createAlertButton));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(WatchlistAddAlertActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WatchlistAddAlertActivity.class, started).setup().get();
    }

    /** Taps the form's add button; once the form closes, the alerts the server keeps for this device. */
    private static List<PriceAlert> save(WatchlistAddAlertActivity form, View addButton) throws InterruptedException {
        // the button closes the form, below its rows: the user scrolls down to it
        AppOnThisMachine.tapOnScreen(addButton);
        // The host runs the price alerts service the form starts, one instance for all its commands.
        ServiceController<PriceAlertsService> service = Robolectric.buildService(PriceAlertsService.class).create();
        AppOnThisMachine.waitFor(() -> {
            for (Intent command; (command = shadowOf(form).getNextStartedService()) != null; ) {
                service.withIntent(command).startCommand(0, 0);
            }
            ScheduledJobs.runPending();
            return form.isFinishing();
        });
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        return KoinJavaComponent.<PriceAlertsRetrofitService>get(PriceAlertsRetrofitService.class)
                .fetchPriceAlertsList("USD", KoinJavaComponent.<SessionSettings>get(SessionSettings.class).getDeviceId(), null)
                .blockingGet();
    }
}
