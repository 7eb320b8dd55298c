/*
 * Opens settings and profile screens whose layout holds a fragment container and checks that each
 * shows its fragment's view or its rows. The cookie screen is also checked one level deeper: its
 * add button opens the add-cookie form inside the hosting fragment's child manager.
 */
package com.pelratra.android.setting;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.features.client.activities.ClientPropertiesActivity;
import com.pelratra.android.features.experiment.activities.ExperimentsActivity;
import com.pelratra.android.profile.ccpa.DoNotSellMyInformationActivity;
import com.pelratra.android.profile.help.HelpAndFeedbackActivity;
import com.pelratra.android.setting.cookies.v2.CookieManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Screens whose layouts host their fragment: each shows the fragment's view when opened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class HostedScreensTest {

    @Test
    public void doNotSellMyInformationShowsItsFragment() {
        assertShowsItsFragment(DoNotSellMyInformationActivity.class);
    }

    @Test
    public void cookieManagementShowsItsFragment() {
        assertShowsItsFragment(CookieManagementActivity.class);
    }

    /** The cookie list's add button opens the form for a new cookie. */
    @Test
    public void cookieManagementsAddButtonOpensTheCookieForm() throws InterruptedException {
        // Full setup takes the activity through create, start and resume, so its views can be
        // shown and tapped.
        CookieManagementActivity cookies = Robolectric.buildActivity(CookieManagementActivity.class).setup().get();
        AppOnThisMachine.tap(cookies.findViewById(R.id.addCookieFab));
        // the pages, and so their dialogs, live in the hosting fragment's own manager
        FragmentManager pages = cookies.getSupportFragmentManager().findFragmentById(R.id.fragment).getChildFragmentManager();
        // The lookup is by tag, so the literal has to equal the tag the add-cookie form is shown
        // under; the form appears asynchronously after the tap.
        AppOnThisMachine.waitFor(() -> pages.findFragmentByTag("CookieManagementRegularCookiesFragment.TAG_ADD_COOKIES") != null);
        assertTrue(pages.findFragmentByTag("CookieManagementRegularCookiesFragment.TAG_ADD_COOKIES") != null);
    }

    @Test
    public void experimentsShowsItsFragment() {
        assertShowsItsFragment(ExperimentsActivity.class);
    }

    @Test
    public void clientPropertiesShowsItsFragment() {
        assertShowsItsFragment(ClientPropertiesActivity.class);
    }

    @Test
    public void helpAndFeedbackShowsItsRows() {
        // This screen has no single fragment to look up, so its two rows are checked directly.
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        assertTrue(help.findViewById(R.id.contactSupportRow).isShown());
        assertTrue(help.findViewById(R.id.sendFeedbackRow).isShown());
    }

    /**
     * Builds the screen fully set up, then finds the fragment in the R.id.fragment container. It
     * requires three things: a fragment, a view on it, and that view shown. A screen whose
     * container is empty or whose fragment view is hidden fails, and the failure message is the
     * screen's simple class name.
     */
    private static void assertShowsItsFragment(Class<? extends FragmentActivity> screen) {
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(screen.getSimpleName(), fragment != null && fragment.getView() != null && fragment.getView().isShown());
    }
}
