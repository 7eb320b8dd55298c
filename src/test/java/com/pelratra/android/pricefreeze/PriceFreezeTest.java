/*
 * Drives the price freeze screens end to end through Robolectric activities against the local
 * backend. Each test first switches the price freeze feature on through FeatureManager's override,
 * and the @After method removes it again. The tests follow the results banner's info button to the
 * checkout web page, the profile lookup to the redemption page, and the home feed's look-up and
 * bought-freeze cards. The helpers row, feedRow and freezeExplanation find views that appear only
 * after background work. They return null or an empty Optional until then, so waitFor can poll
 * them.
 */
package com.pelratra.android.pricefreeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.searchui.PriceFreezeOnboardingFragment;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsTest;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;
import com.pelratra.android.web.PriceFreezeWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #9: with price freeze on, the flight results offer to freeze the fare; the banner's info button explains it
 * and its button opens the purchase page in the price freeze web view. The profile's price freeze row looks a
 * bought freeze up by email and reference code and opens its redemption page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class PriceFreezeTest {

    /**
     * The overrides sit on the instance that FeatureManager.getInstance hands out. If they were
     * not cleared after each test, the switched-on flag would carry into later tests in the same
     * run.
     */
    @After
    public void clearFeatureOverrides() {
        FeatureManager.getInstance().clearOverrides();
    }

    @Test
    public void resultsOfferAFreezeThatOpensItsPurchasePage() throws InterruptedException {
        // The app's own feature override (its feature settings screen) for price freeze.
        FeatureManager.getInstance().addOverride("feature.flights-price-freeze", true);
        // Reuses the flight results flow from FlightResultsTest, so this test starts on a results
        // screen that is already searching.
        StreamingFlightSearchResultsActivity results = FlightResultsTest.openResults();
        // The freeze banner is added to the list only after the offer request comes back. Waiting
        // while jobs run lets that request finish before the banner is looked up.
        AppOnThisMachine.waitRunningJobs(() -> row(results, R.id.infoIcon) != null);
        View banner = row(results, R.id.infoIcon);
        List<String> texts = AppOnThisMachine.texts(banner);
        // the departure is 35 days ahead: a week's freeze
        assertTrue(texts.toString(), texts.contains("Freeze this price for 7 days"));
        // The backend records each request as method plus path. This confirms that the banner was
        // backed by a real offer call and not by data held in the app.
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/pricefreeze/v1/flights/offer"));

        // Taps the info icon inside the banner row, not the row itself, so the explanation opens
        // and no other row action runs.
        AppOnThisMachine.tap(banner.findViewById(R.id.infoIcon));
        // the explanation the info button opened (the screen may also show its own first-time explanation)
        AppOnThisMachine.waitFor(() -> freezeExplanation(results).isPresent());
        // The Optional cannot be empty here, because the waitFor above returned only once it held
        // a fragment.
        Fragment onboarding = freezeExplanation(results).get();
        // The explanation's action button starts the purchase page in a new activity rather than
        // loading it in place.
        AppOnThisMachine.tap(onboarding.getView().findViewById(R.id.actionButton));
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity below
        // can still take it.
        AppOnThisMachine.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);

        Intent started = shadowOf(results).getNextStartedActivity();
        assertEquals(PriceFreezeWebViewActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is built into a real activity so that its WebView actually receives
        // the URL the app computed.
        PriceFreezeWebViewActivity page = Robolectric.buildActivity(PriceFreezeWebViewActivity.class, started).setup().get();
        String loaded = shadowOf(AppOnThisMachine.firstOf(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // Only the prefix is fixed; the searchId that follows comes from the running search and
        // changes on each run.
        assertTrue(loaded, loaded.startsWith("https://" + AppOnThisMachine.backend().siteDomain("us") + "/priceFreeze/checkout?searchId="));
    }

    /**
     * Among all fragments of the results screen, returns the first price freeze explanation that
     * has a view and a freeze URL argument. One with the argument missing or empty is passed over,
     * so an explanation that has no purchase link is not chosen.
     */
    private static java.util.Optional<Fragment> freezeExplanation(StreamingFlightSearchResultsActivity results) {
        return results.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PriceFreezeOnboardingFragment && f.getView() != null
                        && !f.requireArguments().getString("PriceFreezeOnboardingFragment.KEY_FREEZE_URL", "").isEmpty())
                .findFirst();
    }

    @Test
    public void profileLookupFindsABoughtFreezeByEmailAndReferenceCode() throws InterruptedException {
        FeatureManager.getInstance().addOverride("feature.flights-price-freeze", true);
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // Signing in happens after the front door is set up, so the profile opened next belongs to
        // the sample traveller.
        SignedIn.asTheSampleTraveller();
        // The settings row in the drawer yields the intent that opens the profile, and that intent
        // is built into the profile activity here.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_settings)).setup().get();
        ArrayList<View> rows = new ArrayList<>();
        // findViewsWithText collects every view whose text matches the row title string.
        profile.getWindow().getDecorView().findViewsWithText(rows, profile.getString(R.string.PRICE_FREEZE_PROFILE_ROW_TITLE),
                View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        // The matched label is usually not clickable itself. Climbing the parents reaches the row
        // container that carries the click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppOnThisMachine.tapOnScreen(row);
        // The lookup screen is built from the intent the profile row started, so it receives the
        // same extras the app passes.
        PriceFreezeLookupActivity lookup = Robolectric.buildActivity(PriceFreezeLookupActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ((KayakTextInputLayout) lookup.findViewById(R.id.pfEmail)).setText(SignedIn.EMAIL);

        // a reference code that no freeze has: the app's error dialog
        ((KayakTextInputLayout) lookup.findViewById(R.id.pfReferenceCode)).setText("PF0000");
        AppOnThisMachine.tap(lookup.findViewById(R.id.pfSearch));
        // An unknown reference code produces PriceFreezeErrorDialog and no new activity, so the
        // dialog's tag is what is waited for.
        AppOnThisMachine.waitFor(() -> lookup.getSupportFragmentManager().findFragmentByTag(PriceFreezeErrorDialog.TAG) != null);
        assertTrue(lookup.getSupportFragmentManager().findFragmentByTag(PriceFreezeErrorDialog.TAG) != null);

        ((KayakTextInputLayout) lookup.findViewById(R.id.pfReferenceCode)).setText("PF7Q2K");
        // The email stays filled in from before, so only the reference code differs between the
        // failing search and the one that succeeds.
        AppOnThisMachine.tap(lookup.findViewById(R.id.pfSearch));
        // A found freeze opens its page in a new activity, and this waits until that start is
        // queued.
        AppOnThisMachine.waitFor(() -> shadowOf(lookup).peekNextStartedActivity() != null);
        Intent started = shadowOf(lookup).getNextStartedActivity();
        assertEquals(PriceFreezeWebViewActivity.class.getName(), started.getComponent().getClassName());
        PriceFreezeWebViewActivity page = Robolectric.buildActivity(PriceFreezeWebViewActivity.class, started).setup().get();
        // The whole URL is compared, including the freeze id the backend gave for this email and
        // reference code.
        assertEquals("https://" + AppOnThisMachine.backend().siteDomain("us") + "/priceFreeze/exercise?id=pf-3001",
                shadowOf(AppOnThisMachine.firstOf(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void homeFeedShowsTheFreezeLookupAndTheMembersFreezes() throws InterruptedException {
        FeatureManager.getInstance().addOverride("feature.flights-price-freeze", true);
        // A first front door is built before signing in. The feed checked below comes from the
        // second one, built after SignedIn, so it loads with the member's freezes.
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        SignedIn.asTheSampleTraveller();
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // The home feed is a RecyclerView whose cards are matched by layout id in feedRow.
        RecyclerView feed = frontDoor.findViewById(R.id.list);
        // the feed's look-up card, and the card of the member's bought freeze (Vienna to London)
        AppOnThisMachine.waitFor(() -> feedRow(feed, R.layout.price_freeze_lookup_promo) != null
                && feedRow(feed, R.layout.price_freeze_list_promo) != null
                && AppOnThisMachine.texts(feedRow(feed, R.layout.price_freeze_list_promo)).stream().anyMatch(t -> t.contains("London")));
        // Prints the freeze card's texts to the test output so a failure can be read against what
        // the card showed.
        System.out.println("SCREEN freezes " + AppOnThisMachine.texts(feedRow(feed, R.layout.price_freeze_list_promo)));
        // isShown also requires every ancestor to be visible, not only the card itself.
        assertTrue(feedRow(feed, R.layout.price_freeze_lookup_promo).isShown());
        assertTrue(AppOnThisMachine.texts(feedRow(feed, R.layout.price_freeze_list_promo)).stream().anyMatch(t -> t.contains("London")));
    }

    /** The feed's row of this card layout, scrolled into view; null while the feed has none. */
    private static View feedRow(RecyclerView feed, int layout) {
        // The adapter check repeats on every pass, so the loop simply finds nothing while the feed
        // has no adapter yet.
        for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getItemCount(); i++) {
            // The feed's adapter reports each card's layout resource id as its view type, so a
            // layout id identifies the kind of card.
            if (feed.getAdapter().getItemViewType(i) == layout) {
                // Scrolling the match into view makes the RecyclerView bind a holder for it, and
                // idling the looper runs that layout pass.
                feed.scrollToPosition(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(i);
                // If the holder is still not laid out after the scroll, null is returned and the
                // caller's waitFor tries again.
                return row == null ? null : row.itemView;
            }
        }
        // Only the first card of this layout is considered, and null is returned when the feed has
        // none.
        return null;
    }

    /** The row of the results list that holds a view with this id. */
    private static View row(StreamingFlightSearchResultsActivity results, int id) {
        // Only the list's attached children are searched, not every adapter item, so a row
        // scrolled off screen is not found.
        RecyclerView list = results.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return list.getChildAt(i);
            }
        }
        // Returns null until a visible row holds the id, which happens, for example, before the
        // banner has loaded.
        return null;
    }
}
