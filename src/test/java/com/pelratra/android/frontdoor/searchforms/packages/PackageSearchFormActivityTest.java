/*
 * Covers the package search form with three tests. The first goes from the front door's packages
 * tab through picking origin and destination to the results page's loaded URL and toolbar title.
 * The second recreates the form while a child's age list is open and checks that an age picked
 * afterwards still reaches the travellers sheet. The third checks the tracking mapper on a city.
 * pick and suggestion are public and the ground-transfer test uses them too: pick focuses a field,
 * types a prefix, waits for a row in the shared "smarty" list and taps it, and suggestion returns
 * the last matching row.
 */
package com.pelratra.android.frontdoor.searchforms.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.frontdoor.sheets.PackageSearchOptionsChildAgeDialogFragment;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.streamingsearch.model.packages.vestigo.DefaultPackageVestigoMapper;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.streamingsearch.results.list.packages.PackageSearchResultsWebViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job #16: the front door's packages tab opens the package form; its search opens the brand's package page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class PackageSearchFormActivityTest {

    @Test
    public void searchOpensThePackagePageForThePlacesPicked() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // Child 3 of the tabs is taken as the packages tab, and the stored tab key below confirms
        // it.
        AppOnThisMachine.tap(((ViewGroup) frontDoor.findViewById(R.id.tabs)).getChildAt(3));
        AppOnThisMachine.waitFor(() -> SearchVertical.PACKAGES.getStorageKey().equals(SearchParamsStorage.getSearchTab(frontDoor)));
        AppOnThisMachine.tap(frontDoor.findViewById(R.id.searchField));
        // Draining the looper records the form's start intent, which is read next.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(PackageSearchFormActivity.class.getName(), started.getComponent().getClassName());
        PackageSearchFormActivity form = Robolectric.buildActivity(PackageSearchFormActivity.class, started).setup().get();

        // Origin and destination go through the same suggestion list, one after the other.
        pick(form, R.id.origin, "Vien", "Vienna International Airport");
        pick(form, R.id.destination, "Lond", "London");
        List<String> texts = AppOnThisMachine.texts(form.getWindow().getDecorView());
        // After picking, the places show as city and airport code.
        assertTrue(texts.toString(), texts.containsAll(List.of("Vienna (VIE)", "London (LHR)")));
        AppOnThisMachine.tap(form.findViewById(R.id.startSearch));
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(form).getNextStartedActivity();
        assertEquals(PackageSearchResultsWebViewActivity.class.getName(), search.getComponent().getClassName());
        PackageSearchResultsWebViewActivity page =
                Robolectric.buildActivity(PackageSearchResultsWebViewActivity.class, search).setup().get();
        WebView web = findWebView(page.getWindow().getDecorView());
        // the brand's package page for London from VIE, on the site the app is set to, for the form's dates
        String url = shadowOf(web).getLastLoadedUrl();
        // The path starts with the destination's "London-" segment, and the next assertion
        // requires it to end with the origin's code.
        assertTrue(url, url.startsWith("https://" + AppOnThisMachine.backend().siteDomain("us") + "/packages/London-"));
        assertTrue(url, url.endsWith("/VIE"));
        // This assertion reads the form's texts, collected before the search, not the URL: at
        // least one of them contains an en dash with a space on each side.
        assertTrue(url, texts.stream().anyMatch(text -> text.contains(" – ")));
        // the page's toolbar carries the destination as its title
        String title = String.valueOf(((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        // startsWith, because the title may carry more than the city name.
        assertTrue(title, title.startsWith("London"));
    }

    @Test
    public void aChildAgePickedAfterARotationReachesTheTravelers() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        AppOnThisMachine.tap(((ViewGroup) frontDoor.findViewById(R.id.tabs)).getChildAt(3));
        AppOnThisMachine.waitFor(() -> SearchVertical.PACKAGES.getStorageKey().equals(SearchParamsStorage.getSearchTab(frontDoor)));
        AppOnThisMachine.tap(frontDoor.findViewById(R.id.searchField));
        shadowOf(Looper.getMainLooper()).idle();
        // The controller is kept rather than only its activity, so the form can be recreated
        // below.
        ActivityController<PackageSearchFormActivity> form =
                Robolectric.buildActivity(PackageSearchFormActivity.class, shadowOf(frontDoor).getNextStartedActivity()).setup();
        pick(form.get(), R.id.destination, "Lond", "London");
        // tapOnScreen on the options label opens the travellers sheet, which travelers then finds
        // by its tag.
        AppOnThisMachine.tapOnScreen(form.get().findViewById(R.id.optionsLabel));
        View sheet = travelers(form).requireView();
        // One added child gives a single age row at index 0. Tapping that row opens the age list
        // dialog that is still open when the form recreates.
        AppOnThisMachine.tap(sheet.findViewById(R.id.childrenView).findViewById(R.id.incrementButton));
        AppOnThisMachine.tap(((RecyclerView) sheet.findViewById(R.id.childrenAgesList)).getChildAt(0));

        form.recreate();   // the device turns while the age list is open
        // After recreate the fragments are restored as new instances, so the age dialog is looked
        // up again through the restored travellers fragment's child manager.
        DialogFragment ages = (DialogFragment) travelers(form).getChildFragmentManager()
                .findFragmentByTag(PackageSearchOptionsChildAgeDialogFragment.TAG);
        // firstOf takes the first RecyclerView in the dialog's window, which is its list of ages.
        RecyclerView ageList = AppOnThisMachine.firstOf(ages.requireDialog().getWindow().getDecorView(), RecyclerView.class);
        // suggestion matches a row by contained text, so it also finds the "8 years old" row here.
        AppOnThisMachine.tap(suggestion(ageList, "8 years old"));
        List<String> shown = AppOnThisMachine.texts(travelers(form).requireView().findViewById(R.id.childrenAgesList));
        // The age picked in the restored dialog must show in the restored sheet's own age list.
        assertTrue(shown.toString(), shown.contains("8 years old"));
    }

    private static DialogFragment travelers(ActivityController<PackageSearchFormActivity> form) {
        // The sheet is looked up by tag on every call, because recreate replaces the fragment
        // instance that an earlier lookup returned.
        return (DialogFragment) form.get().getSupportFragmentManager().findFragmentByTag("PackageTravelersDialog.TAG");
    }

    @Test
    public void aCityInItsCountryIsTrackedAsTheCity() {
        // The destination has both a city id and a country id, so the mapper must choose between
        // them.
        PackageSearchDestinationParams paris = new PackageSearchDestinationParams.Builder()
                .setDisplayName("Paris").setSearchFormPrimary("Paris").setCityId("36014").setCountryId("FR").build();
        // The tracked location is the city id "36014", not the country id "FR".
        assertEquals("36014", new DefaultPackageVestigoMapper().createVestigoDestinationLocation(paris).getLocation());
    }

    /**
     * A depth-first search for the first WebView under the view, or null when there is none.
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

    /** Types into a place field and taps the suggestion that shows the given text. */
    public static void pick(android.app.Activity form, int field, String typed, String row) throws InterruptedException {
        // The field is focused and the looper drained before typing, so the focus change has run
        // by the time the text changes.
        EditText text = form.findViewById(field);
        text.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        text.setText(typed);
        // Every place field on these forms shares this one suggestion list.
        RecyclerView smarty = form.findViewById(R.id.smarty);
        AppOnThisMachine.waitFor(() -> suggestion(smarty, row) != null);
        View found = suggestion(smarty, row);
        // If the row is missing, the failure message lists the texts of all rows seen.
        assertTrue(AppOnThisMachine.texts(smarty).toString(), found != null);
        AppOnThisMachine.tap(found);
        // Draining the looper lets the tap's result reach the field before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last suggestion row that shows the text, once the list shows one. */
    public static View suggestion(RecyclerView smarty, String row) {
        // found is overwritten on each match, so the last matching row wins. A row's texts are
        // joined with ", ", so a match can span two texts of one row: "Vienna" and "Austria" read
        // as "Vienna, Austria".
        View found = null;
        for (int c = 0; c < smarty.getChildCount(); c++) {
            if (String.join(", ", AppOnThisMachine.texts(smarty.getChildAt(c))).contains(row)) {
                found = smarty.getChildAt(c);
            }
        }
        return found;
    }
}
