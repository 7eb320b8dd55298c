/*
 * Drives the ground-transfer flow end to end under Robolectric. openTransferPage starts at the
 * front door's fifth tab, goes through the transfer form, picks departure and destination with
 * PackageSearchFormActivityTest.pick, and returns the results web page built from the intent the
 * form started. The first test checks the URL the page's WebView loaded and its toolbar title,
 * then does the same for a deep link opened through SplashTest.openLink. The second test feeds an
 * "add to trip" call into the page's JavaScript bridge by reflection and follows the trip screen
 * that opens. Each activity is built from the intent the one before it recorded, so the steps must
 * run in this order.
 */
package com.pelratra.android.frontdoor.searchforms.groundtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.SplashTest;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormActivityTest;
import com.pelratra.android.streamingsearch.results.list.groundtransfer.GroundTransferSearchResultsWebViewActivity;
import com.pelratra.android.trips.details.TripDetailsActivity;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job #17: the front door's ground tab opens the transfer form; its search opens the brand's transfer page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class GroundTransferSearchFormActivityTest {

    @Test
    public void searchOpensTheTransferPageForThePlacesPicked() throws InterruptedException {
        // The helper leaves the page set up from VIE to SZG for one traveller, and the URL
        // assertions below rely on that.
        GroundTransferSearchResultsWebViewActivity page = openTransferPage();
        WebView web = findWebView(page.getWindow().getDecorView());
        // the brand's transfer page from VIE to SZG, on the site the app is set to, for the form's date and one traveller
        String url = shadowOf(web).getLastLoadedUrl();
        // The host comes from the local backend's site for "us", so this proves the page loaded
        // the site the app is configured for.
        assertTrue(url, url.startsWith("https://" + AppOnThisMachine.backend().siteDomain("us") + "/transfer/"));
        // The airport codes appear as "-VIE/" and "-SZG/" path segments and the trailing "/1" is
        // the traveller count. contains is used because the slugs before the codes and the date
        // segment vary.
        assertTrue(url, url.contains("-VIE/") && url.contains("-SZG/") && url.endsWith("/1"));
        // the page's toolbar carries the destination as its title
        String title = String.valueOf(((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        // startsWith rather than equals, because the title may carry more than the city name.
        assertTrue(title, title.startsWith("Salzburg"));

        // a transfer link from an airport to a stay (-H and its number) opens the page under the stay's name, from VIE
        List<Intent> started = SplashTest.openLink(Uri.parse("https://" + AppOnThisMachine.backend().siteDomain("us")
                + "/transfer/Vienna-Airport-AVIE/Hotel-Ringstrasse-H01001/" + LocalDate.now().plusDays(20) + "-10/2"));
        // The page is built from the last of the started intents, the one that reaches the results
        // page. As a worked case, the link's "-10" after the date and its "/2" come back in the
        // loaded URL as "-10:00/2".
        page = Robolectric.buildActivity(GroundTransferSearchResultsWebViewActivity.class, started.get(started.size() - 1)).setup().get();
        // The title matches the link's slug "Hotel-Ringstrasse" with the hyphen read as a space
        // and the "-H01001" suffix left off.
        assertEquals("Hotel Ringstrasse", String.valueOf(((Toolbar) page.findViewById(R.id.toolbar)).getTitle()));
        url = shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl();
        // The airport side keeps its code VIE, and the stay side keeps its "-H01001" segment
        // rather than a code.
        assertTrue(url, url.contains("-VIE/") && url.contains("-H01001/") && url.endsWith("-10:00/2"));
    }

    /** From the front door's ground tab, the transfer form from Vienna airport to Salzburg, and its search's page. */
    static GroundTransferSearchResultsWebViewActivity openTransferPage() throws InterruptedException {
        // setup() runs the front door through create, start and resume, so its tabs are laid out
        // and can take a tap.
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // Child 4 of the tabs view is taken as the ground tab. The wait below confirms this by the
        // stored search tab rather than by position alone.
        AppOnThisMachine.tap(((ViewGroup) frontDoor.findViewById(R.id.tabs)).getChildAt(4));
        // Tapping a tab stores the selected vertical. Waiting for GROUND_TRANSPORTATION's key
        // means the search field now opens the transfer form and not the previous tab's form.
        AppOnThisMachine.waitFor(() -> SearchVertical.GROUND_TRANSPORTATION.getStorageKey().equals(SearchParamsStorage.getSearchTab(frontDoor)));
        AppOnThisMachine.tap(frontDoor.findViewById(R.id.searchField));
        // Draining the main looper runs the work the tap posted, so the form's start intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        // The front door must have started the transfer form itself; any other form fails here.
        assertEquals(GroundTransferSearchFormActivity.class.getName(), started.getComponent().getClassName());
        GroundTransferSearchFormActivity form =
                Robolectric.buildActivity(GroundTransferSearchFormActivity.class, started).setup().get();

        PackageSearchFormActivityTest.pick(form, R.id.departure, "Vien", "Vienna International Airport");
        PackageSearchFormActivityTest.pick(form, R.id.destination, "Salz", "Salzburg, Austria");
        List<String> texts = AppOnThisMachine.texts(form.getWindow().getDecorView());
        // Once picked, the fields show city and airport code, not the suggestion text that pick
        // tapped.
        assertTrue(texts.toString(), texts.containsAll(List.of("Vienna (VIE)", "Salzburg (SZG)")));
        // the swap control turns the way round, and back
        AppOnThisMachine.tap(form.findViewById(R.id.swap));
        // After one tap the departure field holds what was the destination. The second tap
        // restores it, so the search below still goes from VIE to SZG.
        assertEquals("Salzburg (SZG)", ((EditText) form.findViewById(R.id.departure)).getText().toString());
        AppOnThisMachine.tap(form.findViewById(R.id.swap));
        assertEquals("Vienna (VIE)", ((EditText) form.findViewById(R.id.departure)).getText().toString());
        AppOnThisMachine.tap(form.findViewById(R.id.startSearch));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the shadow's queue, so each intent is read
        // once.
        Intent search = shadowOf(form).getNextStartedActivity();
        assertEquals(GroundTransferSearchResultsWebViewActivity.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(GroundTransferSearchResultsWebViewActivity.class, search).setup().get();
    }

    @Test
    public void pagesAddToTripsPutsTheTransferIntoATripAndOpensIt() throws Exception {
        GroundTransferSearchResultsWebViewActivity page = openTransferPage();
        // The sample traveller is signed in after the page is open and before the bridge call
        // below.
        SignedIn.asTheSampleTraveller();
        WebView web = findWebView(page.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // onPageStarted is called by hand because Robolectric's WebView loads nothing itself; this
        // runs what the page's client does when a load begins, before the bridge is looked up
        // under "KAndroid".
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        // the page's "add to trip" button calls the app's bridge with the transfer picked
        LocalDate day = LocalDate.now().plusDays(83);
        Object bridge = shadowOf(web).getJavascriptInterface("KAndroid");
        // The bridge is reached only as an Object, so addToTrips, which takes three strings, is
        // looked up by reflection and made accessible.
        Method addToTrips = bridge.getClass().getDeclaredMethod("addToTrips", String.class, String.class, String.class);
        addToTrips.setAccessible(true);
        // The first argument joins the origin code, a number, and the day 83 days ahead with the
        // time "15:00". The second and third arguments are a source label and the operator's name.
        addToTrips.invoke(bridge, "VIE_7002_" + day + "-15:00", "transfer-search", "Shuttle Express");

        // The trip screen starts only after the cart call answers, so the test waits for the
        // intent rather than draining the looper once.
        AppOnThisMachine.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent trip = shadowOf(page).getNextStartedActivity();
        assertEquals(TripDetailsActivity.class.getName(), trip.getComponent().getClassName());
        // The page finishes itself once it hands over to the trip details.
        assertTrue(page.isFinishing());
        // The backend's request log shows that the transfer went to the cart's add-item endpoint
        // by POST.
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/business/cart/v1/addItem"));
        TripDetailsActivity details = Robolectric.buildActivity(TripDetailsActivity.class, trip).setup().get();
        // "Trip to Salzburg" names the trip after the destination that openTransferPage picked.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(details.getWindow().getDecorView()).contains("Trip to Salzburg"));
        assertTrue(AppOnThisMachine.texts(details.getWindow().getDecorView()).toString(),
                AppOnThisMachine.texts(details.getWindow().getDecorView()).contains("Trip to Salzburg"));
    }

    /**
     * A depth-first search of the view tree that returns the first WebView, or null when there is
     * none. The page is searched from its decor view, so no view id is needed.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
