package com.pelratra.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelratra.android.checkfelix.R;

import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.profile.preferences.PreferencesActivity;
import com.pelratra.android.profile.ProfileActivity;

import java.util.List;

import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Signs in through the app's own login service with the account the local backend's data file holds. */
public final class SignedIn {

    public static final String EMAIL = "traveller@example.com";

    private SignedIn() {
    }

    public static void asTheSampleTraveller() throws InterruptedException {
        as(EMAIL, "letmein1");
    }

    /** Signs in with an account of the local backend's data file (its email and password). */
    public static void as(String email, String password) throws InterruptedException {
        LoginService login = KoinJavaComponent.get(LoginService.class);
        // A session refresh that the start-up sent before the sign-in may answer after it and sign the user
        // out again (the app's own uid check), also while the account's preferences (names, home airport) are
        // synced in the background after the sign-in: then sign in once more.
        UserAccountRepository preferences = KoinJavaComponent.get(UserAccountRepository.class);
        for (int attempt = 0; attempt < 3 && !(signedInAndSettled(login) && preferencesSynced(login, preferences)); attempt++) {
            login.loginUsingKayak(email, password, null);
            AppOnThisMachine.waitFor(() -> login.isUserSignedIn() && renewedAfterLogin());
        }
        assertTrue(AppOnThisMachine.backend().requests().toString(), login.isUserSignedIn());
        assertTrue(AppOnThisMachine.backend().requests().toString(), preferences.getFirstName() != null);
    }

    /** Signs the sample traveller in at the front door and opens the profile hub on one of its sections. */
    public static ProfileActivity onTheProfileHub(int sectionId) throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        asTheSampleTraveller();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        AppOnThisMachine.tapOnScreen(profile.findViewById(sectionId));
        return profile;
    }

    /** The screen that a row of the profile's preferences screen opens. */
    public static <T extends Activity> T preferencesRowScreen(int rowId, Class<T> screen) throws InterruptedException {
        ProfileActivity profile = onTheProfileHub(R.id.preferences);
        PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        AppOnThisMachine.tapOnScreen(preferences.findViewById(rowId));
        return Robolectric.buildActivity(screen, shadowOf(preferences).getNextStartedActivity()).setup().get();
    }

    /** Whether the user is signed in once the app has read the answers to every request that it sent so far. */
    private static boolean signedInAndSettled(LoginService login) throws InterruptedException {
        AppOnThisMachine.waitForTheAnswersRead();
        return login.isUserSignedIn();
    }

    /** Whether the user is still signed in once the background sync has brought the account's first name. */
    private static boolean preferencesSynced(LoginService login, UserAccountRepository preferences) throws InterruptedException {
        AppOnThisMachine.waitRunningJobs(() -> preferences.getFirstName() != null || !login.isUserSignedIn());
        return login.isUserSignedIn() && preferences.getFirstName() != null;
    }

    private static boolean renewedAfterLogin() {
        List<String> requests = AppOnThisMachine.backend().requests();
        return requests.lastIndexOf("POST /a/api/device/session") > requests.lastIndexOf("POST /k/run/auth/login");
    }
}
