package com.pelratra.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.about.AboutActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #47: the drawer's account row opens the profile hub, with the name the server holds for the signed-in user;
 * job #56: its about row opens the about screen (an older-version screen) with the app's version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class ProfileActivityTest {

    @Test
    public void accountRowOpensTheProfileOfTheSignedInUser() throws InterruptedException {
        ProfileActivity profile = openProfile();

        List<String> texts = AppOnThisMachine.texts(profile.findViewById(R.id.fragment));
        assertTrue(texts.toString(), texts.contains("Sample Traveller"));
        assertTrue(texts.toString(), texts.contains(SignedIn.EMAIL));
        assertTrue(texts.toString(), texts.contains(profile.getString(R.string.NAVIGATION_DRAWER_ACCOUNT)));
    }

    @Test
    public void aboutRowOpensTheAboutScreenWithTheAppsVersion() throws Exception {
        ProfileActivity profile = openProfile();
        String about = profile.getString(R.string.PROFILE_SCREEN_ABOUT_LABEL, profile.getString(R.string.BRAND_NAME));
        ArrayList<View> rows = new ArrayList<>();
        profile.getWindow().getDecorView().findViewsWithText(rows, about, View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent started = shadowOf(profile).getNextStartedActivity();
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, started).setup().get();

        String version = profile.getPackageManager().getPackageInfo(profile.getPackageName(), 0).versionName;
        assertEquals(String.format(profile.getString(R.string.version), version),
                ((TextView) aboutScreen.findViewById(R.id.versionText)).getText().toString());
    }

    private static ProfileActivity openProfile() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SignedIn.asTheSampleTraveller();

        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_settings);
        return Robolectric.buildActivity(ProfileActivity.class, started).setup().get();
    }
}
