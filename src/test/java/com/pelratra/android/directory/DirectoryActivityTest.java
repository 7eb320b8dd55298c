/*
 * Exercises the directory under Robolectric. The first test follows a path from the airline list
 * through an airport search and the airport's details to a terminal map. It waits for background
 * jobs and the fake backend between steps. The second test races two amenity requests against one
 * response to check that each airport's list stays its own. The third checks that the terminals
 * fragment's target fragment is replaced when its view is rebuilt and removed with it. Both of
 * these work on AirportController's shared amenity lists and on fragments directly, without going
 * through the screens.
 */
package com.pelratra.android.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.airport.AirportTerminalsFragment;
import com.pelratra.android.airport.controller.AirportAmentiesController;
import com.pelratra.android.airport.controller.AirportController;
import com.pelratra.android.airport.controller.AirportTerminalsType;
import com.pelratra.android.airport.model.AirportAmenityInfo;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.directory.airportdetails.DirectoryAirportDetailsActivity;
import com.pelratra.android.directory.terminalmaps.DirectoryTerminalMapActivity;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.List;
import java.util.Vector;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #38: the directory lists the server's airlines and airports; its search narrows the list, and an airport
 * opens its details with the terminal maps the server has for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class DirectoryActivityTest {

    @Test
    public void airlinesAndAnAirportsDetails() throws InterruptedException {
        // setup() runs the activity through resume, which starts the loading jobs.
        DirectoryActivity directory = Robolectric.buildActivity(DirectoryActivity.class).setup().get();
        List<String> texts = waitFor(directory.getWindow().getDecorView(), t -> t.contains("Alpenflug (XA)"));
        // The second airline may sit below the fold, so the pager's first list is scrolled until
        // that text is shown.
        AppOnThisMachine.scrolledTo(AppOnThisMachine.firstOf(directory.findViewById(R.id.pager), RecyclerView.class), t -> t.contains("Bluecrest Air (XB)"));
        texts = AppOnThisMachine.texts(directory.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Bluecrest Air (XB)")));

        // Tab 1 is the airports tab.
        AppOnThisMachine.tap(((TabLayout) directory.findViewById(R.id.tabs)).getTabAt(1).view);
        // the pager slides to the airports as the window draws its frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View window = directory.getWindow().getDecorView();
        // One draw into an off-screen bitmap the size of the window gives the pager a frame to
        // advance on. The idle that follows runs whatever that draw queued.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem searchItem = ((Toolbar) directory.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        // The search item's action view is expanded first, so a SearchView exists to take the
        // query.
        searchItem.expandActionView();
        SearchView search = (SearchView) searchItem.getActionView();
        // The query is set without submitting, which leaves the filtering to the typed text alone.
        search.setQuery("vienna", false);
        texts = waitFor(directory.getWindow().getDecorView(), t -> t.contains("(VIE)"));
        // Frankfurt must be filtered out, so the list really narrowed.
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.contains("(FRA)")));

        TextView row = null;
        // Of the touchable TextViews that contain "(VIE)", the last one found is tapped.
        for (View v : directory.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains("(VIE)")) row = (TextView) v;
        }
        AppOnThisMachine.tap(row);
        Intent started = shadowOf(directory).getNextStartedActivity();
        assertEquals(DirectoryAirportDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The details activity is built from the exact intent the directory started, extras
        // included.
        DirectoryAirportDetailsActivity details = Robolectric.buildActivity(DirectoryAirportDetailsActivity.class, started).setup().get();
        // (The drawer shell's content frame stays INVISIBLE under this screen's dialog-based theme; its details
        // fragment is read directly.)
        texts = waitFor(details.getSupportFragmentManager().findFragmentById(R.id.airportDetailsFragment).getView(),
                t -> t.contains("Terminal 3"));
        // The list checks the airport code, the name and two terminals.
        assertTrue(texts.toString(), texts.containsAll(List.of("VIE", "Vienna International Airport", "Terminal 1", "Terminal 3")));

        // Tapping a terminal opens its map under the terminal's name in the action bar.
        View terminal = null;
        // A terminal row is found through its R.id.terminal child whose text is exactly "Terminal
        // 3".
        for (View v : details.getWindow().getDecorView().getTouchables()) {
            if (v.findViewById(R.id.terminal) != null && ((TextView) v.findViewById(R.id.terminal)).getText().toString().equals("Terminal 3")) terminal = v;
        }
        AppOnThisMachine.tap(terminal);
        started = shadowOf(details).getNextStartedActivity();
        DirectoryTerminalMapActivity map = Robolectric.buildActivity(DirectoryTerminalMapActivity.class, started).setup().get();
        // The map screen's action bar title must be the terminal's name.
        assertEquals("Terminal 3", map.getSupportActionBar().getTitle().toString());
        // and shows the terminal's map picture, which the server has for it
        ImageView picture = map.findViewById(R.id.map);
        // The wait also ends if the error view shows, so a failed image load fails the asserts
        // below instead of waiting on.
        AppOnThisMachine.waitFor(() -> picture.getDrawable() != null || map.findViewById(R.id.error).isShown());
        // The backend's request log is put in the failure message to show what was asked for.
        assertTrue(AppOnThisMachine.backend().requests().toString(), picture.isShown() && picture.getDrawable() != null);
        // The path shows which map file the server was asked for, for VIE's "Terminal 3" row.
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /terminalmaps/VIE-2.png"));
    }

    @Test
    public void airportsAmenitiesStayItsOwnWhenAnotherAirportIsAskedForMeanwhile() throws InterruptedException {
        // The amenity element table must be loaded before the controller reads responses.
        AppOnThisMachine.waitFor(() -> Constants.airportAmenitesElements != null);
        // Each airport starts with one entry, so anything added later can be told apart.
        AirportAmenityInfo shop = new AirportAmenityInfo(), kiosk = new AirportAmenityInfo();
        for (AirportAmenityInfo a : List.of(shop, kiosk)) {
            a.setZone1("Landside");
            a.setCategories("Shops");
        }
        AirportController.getController().setAmenitiesList("ZRH", new Vector<>(List.of(shop)));
        AirportController.getController().setAmenitiesList("GVA", new Vector<>(List.of(kiosk)));
        // The controller is built with a null argument.
        AirportAmentiesController amenities = new AirportAmentiesController(null);
        // Geneva is asked for first, so the response read below belongs to it.
        amenities.getAirportDetails("GVA");
        // Created but not started; the stream below starts the thread at the moment the race is
        // needed.
        Thread zurich = new Thread(() -> amenities.getAirportDetails("ZRH"));
        // Geneva's answer is being read when the user asks for Zurich.
        amenities.processResponse(new ByteArrayInputStream("zone1_name=Airside||service_name=Cafe||categories=Food\nzone1_name=Airside||service_name=Bank||categories=Banks\n".getBytes()) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Only the first read starts the Zurich request, because afterwards the thread's
                // state is no longer NEW. Zurich is therefore asked for after Geneva's response
                // has begun to be read.
                if (zurich.getState() == Thread.State.NEW) {
                    zurich.start();
                    try {
                        // Waits at most 500 ms, so the Zurich request has run, or gets its chance
                        // to, before Geneva's bytes are read.
                        zurich.join(500);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                return super.read(b, off, len);
            }
        }, 200);
        // Waits for the Zurich thread to finish before its list is checked.
        zurich.join();
        // Zurich keeps just the seeded shop, so Geneva's parsed lines did not land in Zurich's
        // list.
        assertEquals(List.of(shop), AirportController.getController().getAmenitiesList("ZRH"));
        Vector<AirportAmenityInfo> geneva = AirportController.getController().getAmenitiesList("GVA");
        // The seeded kiosk plus the two response lines make three. Index 2 is the second line,
        // Bank, and it is tagged GVA rather than ZRH.
        assertEquals(3, geneva.size());
        assertEquals("Bank", geneva.get(2).getServiceName());
        assertEquals("GVA", geneva.get(2).getAirportCode());
    }

    @Test
    public void terminalMapsKeepTheirBitmapsInOneHelperAndDropItWhenRemoved() {
        // A bare SherlockFragmentActivity hosts the fragment, so no screen of the app is involved.
        FragmentManager fragments = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get().getSupportFragmentManager();
        // Adds the terminals fragment for VIE amenities into the activity's content view.
        AirportTerminalsFragment terminals = AirportTerminalsFragment.start(fragments, android.R.id.content, AirportTerminalsType.AIRPORT_AMENITIES, "VIE");
        // Transactions run only when executed, so pending ones are run before the target is read.
        fragments.executePendingTransactions();
        // This target fragment is the one that exists before the view is rebuilt.
        Fragment first = terminals.getTargetFragment();
        // its view is made again without saved state
        fragments.beginTransaction().detach(terminals).commit();
        fragments.executePendingTransactions();
        // Detaching and then attaching rebuilds the fragment's view without saved state.
        fragments.beginTransaction().attach(terminals).commit();
        fragments.executePendingTransactions();
        Fragment kept = terminals.getTargetFragment();
        // After the rebuild the first target is gone and only the new one is added, so only one
        // exists at a time.
        assertFalse(first.isAdded());
        assertTrue(kept.isAdded());

        fragments.beginTransaction().remove(terminals).commit();
        fragments.executePendingTransactions();
        // Removing the terminals fragment also takes its current target out.
        assertFalse(kept.isAdded());
    }

    /** The directory loads through background jobs, which the host runs. */
    private static List<String> waitFor(View view, Predicate<String> wanted) throws InterruptedException {
        // The wait holds until some text in the view matches. The texts are then collected again
        // and returned, so the caller gets the list as it was after the wait.
        AppOnThisMachine.waitRunningJobs(() -> AppOnThisMachine.texts(view).stream().anyMatch(wanted));
        return AppOnThisMachine.texts(view);
    }
}
