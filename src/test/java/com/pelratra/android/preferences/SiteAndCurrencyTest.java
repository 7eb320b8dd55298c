package com.pelratra.android.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.SplashTest;
import com.pelratra.android.account.trips.AccountTripsSettingsActivity;
import com.pelratra.android.appbase.tracking2.CurrencySiteChangeTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.models.ServerDomain;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.tracking.EventTracker;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.vestigo.model.VestigoEvent;
import com.pelratra.android.core.vestigo.model.VestigoEventContextClient;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.preferences.currency.ui.CurrenciesActivity;
import com.pelratra.android.preferences.site.SitesDialog;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #53: the drawer's site row offers the server's country sites, and picking one takes its currency (a signed-in
 * user stays signed in); the currency row opens the server's currencies, and the one picked shows in the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class SiteAndCurrencyTest {

    @Test
    public void pickingAnotherSiteShowsItsCurrencyInTheDrawer() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SignedIn.asTheSampleTraveller();
        ServerDomain swiss = pickSite(frontDoor, "ch");
        TextView currency = frontDoor.findViewById(R.id.currencyValue);
        AppOnThisMachine.waitFor(() -> currency.getText().toString().equals("CHF CHF"));
        assertEquals("CHF CHF", currency.getText().toString());
        // each site has its own domain on the local backend: the app moves to the Swiss one
        assertEquals(swiss.getDomain(), KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().getDomain());
        assertEquals("ch", KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().getCountryCode());
        // the user stays signed in, and the account's trips settings load from the site picked
        AppOnThisMachine.waitForTheAnswersRead();
        assertTrue(KoinJavaComponent.<LoginService>get(LoginService.class).isUserSignedIn());
        AccountTripsSettingsActivity settings = Robolectric.buildActivity(AccountTripsSettingsActivity.class).setup().get();
        AppOnThisMachine.waitFor(() -> settings.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.refreshLayout).getVisibility());
    }

    /** A phone set to de-CH starts on the Swiss site; after a sign-in the drawer shows the currency the server keeps for the session. */
    @Test
    @Config(qualifiers = "de-rCH")
    public void aSignInOnTheSwissSiteShowsTheSessionsCurrencyInTheDrawer() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        assertEquals("ch", KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().getCountryCode());
        SignedIn.asTheSampleTraveller();
        TextView currency = frontDoor.findViewById(R.id.currencyValue);
        AppOnThisMachine.waitFor(() -> currency.getText().toString().equals("CHF CHF"));
        assertEquals("CHF CHF", currency.getText().toString());
    }

    /**
     * Once a signed-in user has picked a site, a flight link's results ask for the session a few times, not on
     * and on; on the German site the first price alert asks to confirm the address, which the server holds unconfirmed.
     */
    @Test
    public void flightResultsAfterASitePickAskForTheSessionAFewTimes() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SignedIn.asTheSampleTraveller();
        pickSite(frontDoor, "de");
        AppOnThisMachine.waitFor(AppOnThisMachine.backend()::allAnswered);
        int sessionsBefore = sessionRequests();
        LocalDate out = LocalDate.now().plusDays(30);
        List<Intent> started = SplashTest.openLink(Uri.parse(
                AppOnThisMachine.backend().siteUrl("de") + "/flights/VIE-MUC/" + out + "/" + out.plusDays(3)));
        StreamingFlightSearchResultsActivity results =
                Robolectric.buildActivity(StreamingFlightSearchResultsActivity.class, started.get(started.size() - 1)).setup().get();

        // each answer that the app acts on has its turn on the main thread
        for (int round = 0; round < 20; round++) {
            AppOnThisMachine.waitFor(AppOnThisMachine.backend()::allAnswered);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        int sessionsAfter = sessionRequests() - sessionsBefore;
        assertTrue("session requests after the site pick: " + sessionsAfter, sessionsAfter <= 4);

        // Create price alert: the double opt-in dialog shows its content, and its Resend mails the address again
        shadowOf(results).clickMenuItem(R.id.createPriceAlert);
        shadowOf(Looper.getMainLooper()).idle();
        View optin = results.getSupportFragmentManager().findFragmentByTag("EmailAlertsStrongOptinDialogFragment.TAG").requireView();
        AppOnThisMachine.waitFor(() -> optin.findViewById(R.id.content).isShown());
        AppOnThisMachine.tapOnScreen(optin.findViewById(R.id.resend));
        AppOnThisMachine.waitFor(() -> optin.findViewById(R.id.success).isShown());
        assertTrue(optin.findViewById(R.id.success).isShown());
        // it says what happened: a mail went out to confirm the address (the address is not confirmed yet)
        assertEquals(List.of("Confirmation email sent", "We sent you an email to confirm your address. Once it is confirmed, your price alerts will be sent there.", "OK"),
                AppOnThisMachine.texts(optin.findViewById(R.id.success)));
        List<String> mails = AppOnThisMachine.backend().sentMails();
        assertTrue(mails.toString(), mails.get(mails.size() - 1).startsWith(SignedIn.EMAIL + ": "));
    }

    /** After a site pick, the home feed's prices are in the site's currency (the app names none in its request). */
    @Test
    public void aSitePickPricesTheHomeFeedInTheSitesCurrency() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        pickSite(frontDoor, "uk");
        TextView currency = frontDoor.findViewById(R.id.currencyValue);
        AppOnThisMachine.waitFor(() -> currency.getText().toString().equals("£ GBP"));

        FrontDoorActivity home = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(home.findViewById(R.id.list)).stream().anyMatch(text -> text.contains("£")));
        List<String> texts = AppOnThisMachine.texts(home.findViewById(R.id.list));
        assertTrue(texts + " then " + AppOnThisMachine.texts(frontDoor.findViewById(R.id.list)), texts.stream().anyMatch(text -> text.contains("£"))
                && texts.stream().noneMatch(text -> text.contains("$")));
    }

    @Test
    public void currencyRowPicksAnotherCurrency() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_currency);
        CurrenciesActivity currencies = Robolectric.buildActivity(CurrenciesActivity.class, started).setup().get();
        ArrayList<View> rows = new ArrayList<>();
        AppOnThisMachine.waitFor(() -> {
            currencies.getWindow().getDecorView().findViewsWithText(rows, "British Pound", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        // The bar's search narrows the list to the currencies whose name holds what is typed.
        AppOnThisMachine.tap(currencies.findViewById(R.id.search));
        ((TextView) currencies.findViewById(R.id.search_src_text)).setText("pound");
        AppOnThisMachine.waitFor(() -> !AppOnThisMachine.texts(currencies.getWindow().getDecorView()).contains("Swiss Franc"));
        rows.clear();
        currencies.getWindow().getDecorView().findViewsWithText(rows, "British Pound", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppOnThisMachine.tapOnScreen(row);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currencies.isFinishing());

        shadowOf(frontDoor).receiveResult(started, Activity.RESULT_OK, shadowOf(currencies).getResultIntent());
        TextView currency = frontDoor.findViewById(R.id.currencyValue);
        AppOnThisMachine.waitFor(() -> currency.getText().toString().equals("£ GBP"));
        assertEquals("£ GBP", currency.getText().toString());
    }

    /** A currency pick is tracked with the screen's own sub-page type, not its page type again. */
    @Test
    public void aCurrencyPickIsTrackedWithTheScreensSubPageType() {
        List<VestigoEvent> events = new ArrayList<>();
        EventTracker tracker = new EventTracker() {
            @Override public void trackEvent(VestigoEvent event) { events.add(event); }
            @Override public VestigoEventContextClient createContextClient() { return new VestigoEventContextClient(); }
        };
        new CurrencySiteChangeTracker(tracker, KoinJavaComponent.get(AppConfig.class))
                .trackCurrencySelection("GBP", "USD", new VestigoActivityInfo("preferences", "settings", "currency", null, false));
        assertEquals("currency", events.get(0).getContext().getEventReference().getSubPageType());
    }

    /** Picks the site of a country in the drawer's site row, as a user does. */
    public static ServerDomain pickSite(FrontDoorActivity frontDoor, String countryCode) throws InterruptedException {
        AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_site);
        AppOnThisMachine.waitFor(() -> frontDoor.getSupportFragmentManager().findFragmentByTag("SitesDialog.TAG") != null);
        SitesDialog sites = (SitesDialog) frontDoor.getSupportFragmentManager().findFragmentByTag("SitesDialog.TAG");
        ListView list = ((AlertDialog) sites.getDialog()).getListView();
        int site = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (countryCode.equals(((ServerDomain) list.getItemAtPosition(i)).getCountryCode())) site = i;
        }
        // a ListView takes a finger's touch itself and hands the row it lies on to its item click
        list.performItemClick(list.getAdapter().getView(site, null, list), site, site);
        return (ServerDomain) list.getItemAtPosition(site);
    }

    private static int sessionRequests() {
        return Collections.frequency(AppOnThisMachine.backend().requests(), "POST /a/api/device/session");
    }
}
