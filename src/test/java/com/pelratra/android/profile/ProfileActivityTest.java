/*
 * Robolectric tests that drive the profile hub and the screens it leads to. Each test starts from
 * openProfile, which builds the front door, signs in the sample user and builds the hub from the
 * intent that the drawer's account row starts. Robolectric records the activities a tap starts but
 * never launches them, so each test takes the recorded intent from the shadow and builds the next
 * activity from it. Requests are checked through the strings in
 * AppOnThisMachine.backend().requests(), written as method and path, while the terms rows and the
 * removed picture are also fetched over real HTTP connections.
 */
package com.pelratra.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.about.AboutActivity;
import com.pelratra.android.about.ImpressumActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.login.LoginSignupActivity;
import com.yalantis.ucrop.view.UCropView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job #47: the drawer's account row opens the profile hub, with the name the server holds for the signed-in user;
 * job #56: its about row opens the about screen (an older-version screen) with the app's version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityTest {

    @Test
    public void accountRowOpensTheProfileOfTheSignedInUser() throws InterruptedException {
        ProfileActivity profile = openProfile();

        // The texts are gathered under the R.id.fragment view, and contains is used rather than a
        // list comparison, so their order and any extra texts don't matter; passing
        // texts.toString() as the message shows what was found if a check fails.
        List<String> texts = AppOnThisMachine.texts(profile.findViewById(R.id.fragment));
        assertTrue(texts.toString(), texts.contains("Sample Traveller"));
        assertTrue(texts.toString(), texts.contains(SignedIn.EMAIL));
        assertTrue(texts.toString(), texts.contains(profile.getString(R.string.NAVIGATION_DRAWER_ACCOUNT)));
        // the hub's toolbar names it
        assertEquals(profile.getString(R.string.NAVIGATION_DRAWER_PROFILE), String.valueOf(profile.getSupportActionBar().getTitle()));
    }

    @Test
    public void aboutRowOpensTheAboutScreenWithTheAppsVersion() throws Exception {
        ProfileActivity profile = openProfile();
        // The about label is a format string filled with the brand name, so the row is searched
        // for by the same text the screen shows.
        String about = profile.getString(R.string.PROFILE_SCREEN_ABOUT_LABEL, profile.getString(R.string.BRAND_NAME));
        ArrayList<View> rows = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label; if nothing matches,
        // rows is empty and get(0) fails the test.
        profile.getWindow().getDecorView().findViewsWithText(rows, about, View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        // The match is usually the row's label rather than the row, so the loop climbs the parents
        // until it reaches the first view that has a click listener and taps that view.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppOnThisMachine.tapOnScreen(row);
        // getNextStartedActivity takes the intent the tap recorded, and the about screen is built
        // from it with whatever extras the row put in.
        Intent started = shadowOf(profile).getNextStartedActivity();
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, started).setup().get();

        // The version is read from the package manager, and the non-empty check keeps the
        // comparison below from passing on an empty version.
        String version = profile.getPackageManager().getPackageInfo(profile.getPackageName(), 0).versionName;
        assertTrue(version != null && !version.isEmpty());
        // The expected text fills the R.string.version format with the package's versionName, the
        // same way the screen is expected to.
        assertEquals(String.format(profile.getString(R.string.version), version),
                ((TextView) aboutScreen.findViewById(R.id.versionText)).getText().toString());

        AppOnThisMachine.tapOnScreen(aboutScreen.findViewById(R.id.termsTextView));
        String terms = shadowOf(aboutScreen).getNextStartedActivity().getDataString();
        assertTrue(terms, terms.matches("https?://[^/]+/tandc"));
    }

    @Test
    @Config(qualifiers = "de")
    public void germanAboutScreenOpensTheImpressum() throws Exception {
        ProfileActivity profile = openProfile();
        // This about screen is built without an intent rather than reached through the profile's
        // row; the profile is used here only for sign-in and to resolve R.string.about.
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AppOnThisMachine.tapOnScreen(aboutScreen.findViewById(R.id.impressumTextView));
        Intent started = shadowOf(aboutScreen).getNextStartedActivity();
        ImpressumActivity impressum = Robolectric.buildActivity(ImpressumActivity.class, started).setup().get();
        assertEquals(profile.getString(R.string.about), impressum.getSupportActionBar().getTitle().toString());
        // the page it shows is one of the app's assets
        String page = shadowOf((WebView) impressum.findViewById(R.id.impressumWebView)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("file:///android_asset/"));
        // The asset-URL prefix is cut off to leave the path that AssetManager.open expects, and
        // try-with-resources closes the stream.
        try (InputStream in = impressum.getAssets().open(page.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Impressum</h1>"));
        }
    }

    @Test
    public void termsAndLegalNoticesRowsOpenTheSitesPages() throws Exception {
        ProfileActivity profile = openProfile();
        // Both labels go through the same find, climb and tap steps; getNextStartedActivity
        // consumes the intent it returns, so each pass reads the intent that its own tap started.
        for (int label : new int[]{R.string.ABOUT_SCREEN_LABEL_TERMS_AND_CONDITIONS_NO_URL, R.string.ABOUT_SCREEN_LABEL_LEGAL_NOTICES}) {
            ArrayList<View> rows = new ArrayList<>();
            profile.getWindow().getDecorView().findViewsWithText(rows, profile.getString(label), View.FIND_VIEWS_WITH_TEXT);
            View row = rows.get(0);
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            AppOnThisMachine.tapOnScreen(row);
            // These rows pass their page in the "url" string extra, whereas the about screen's
            // terms link passes it as the intent's data.
            String url = shadowOf(profile).getNextStartedActivity().getStringExtra("url");

            // getResponseCode sends a real request to the URL's host, and startsWith lets a
            // charset follow text/html in the content type.
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, page.getResponseCode());
            assertTrue(page.getContentType().startsWith("text/html"));
        }
    }

    @Test
    public void signOutRowSignsTheUserOut() throws InterruptedException {
        ProfileActivity profile = openProfile();
        // The tap goes to the parent of the sign-out label, and that parent is treated as the row.
        AppOnThisMachine.tapOnScreen(((View) profile.findViewById(R.id.tvSignOut).getParent()));
        // Idling the main looper runs the tasks the tap posted, so the confirmation dialog exists
        // before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tapOnScreen(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        LoginService login = KoinJavaComponent.get(LoginService.class);
        // Sign-out can finish after the tap returns, so the test waits for the signed-out state
        // before asserting it.
        AppOnThisMachine.waitFor(() -> !login.isUserSignedIn());
        assertFalse(login.isUserSignedIn());
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /k/run/auth/logout"));

        // the hub opened again, signed out, greets the user above its Sign in, which opens the sign-in screen
        ProfileActivity signedOut = Robolectric.buildActivity(ProfileActivity.class, profile.getIntent()).setup().get();
        // A new hub built from the same intent reads the signed-out state when it is set up,
        // unlike the old instance.
        TextView welcome = signedOut.findViewById(R.id.tvWelcomeText);
        assertTrue(welcome.isShown() && welcome.getText().length() > 0);
        AppOnThisMachine.tapOnScreen(signedOut.findViewById(R.id.tvSignIn));
        // The started intent is checked by the class name of its component, not by its extras.
        assertEquals(LoginSignupActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job #48: a picked picture, cropped and saved, shows in the profile's header; a second one replaces it. */
    @Test
    public void aPickedPictureIsCroppedUploadedAndShownInTheHeader() throws Exception {
        // The loop runs twice, red and then blue. before is read at the start of each pass, so the
        // wait at the end of the pass sees a change from the previous picture, and the blue pass
        // shows that a second picture replaces the first.
        ProfileActivity profile = openProfile();
        UserAccountRepository account = KoinJavaComponent.get(UserAccountRepository.class);
        for (Color colour : new Color[]{Color.RED, Color.BLUE}) {
            String before = account.getProfilePhoto();
            AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.profilePhotoLayout));
            shadowOf(Looper.getMainLooper()).idle();
            // Item 1 of the photo dialog leads to an activity started for a result, which the next
            // line takes as the gallery request.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
            // The picture is a single colour, so JPEG loss, cropping and rotation leave its centre
            // close to that colour.
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            Graphics2D paint = image.createGraphics();
            paint.setColor(colour);
            paint.fillRect(0, 0, 40, 30);
            File picked = new File(profile.getCacheDir(), "picked.jpg");
            ImageIO.write(image, "jpg", picked);
            // The result goes back against the gallery request's own intent, with the file's Uri
            // as data, just as a picker would return it.
            shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

            Intent cropping = shadowOf(profile).getNextStartedActivity();
            ProfilePictureCropActivity crop = Robolectric.buildActivity(ProfilePictureCropActivity.class, cropping).setup().get();
            // The test waits until the crop view holds a drawable, because the picture may load
            // after setup returns.
            AppOnThisMachine.waitFor(() -> ((UCropView) crop.findViewById(R.id.ucrop)).getCropImageView().getDrawable() != null);
            // The rotate control above the picture turns it a quarter (the one-colour picture looks the same).
            float angle = ((UCropView) crop.findViewById(R.id.ucrop)).getCropImageView().getCurrentAngle();
            AppOnThisMachine.tapOnScreen(crop.findViewById(R.id.rotateLayout));
            // The delta of 1 allows up to a degree of float error around the 90-degree turn.
            assertEquals(angle + 90, ((UCropView) crop.findViewById(R.id.ucrop)).getCropImageView().getCurrentAngle(), 1);
            AppOnThisMachine.tapOnScreen(crop.findViewById(R.id.saveButton));
            AppOnThisMachine.waitFor(crop::isFinishing);
            // The crop screen's result code and intent are handed back to the profile, as they
            // would be when the crop screen finishes.
            shadowOf(profile).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            // The upload runs as a background job, so the test waits until the account's photo
            // differs from before.
            AppOnThisMachine.waitRunningJobs(() -> !Objects.equals(before, account.getProfilePhoto()));

            // the profile opened again shows the new picture in its header
            ImageView header = Robolectric.buildActivity(ProfileActivity.class, profile.getIntent()).setup().get().findViewById(R.id.ivProfilePhoto);
            AppOnThisMachine.waitFor(() -> header.getDrawable() != null);
            Bitmap shown = ((BitmapDrawable) header.getDrawable()).getBitmap();
            // The centre pixel is taken from the header. The check adds the red and blue
            // differences and ignores green: on the red pass a pixel of (250,10,12) scores 5+12=17
            // and passes, while a leftover blue picture scores 255+255=510 and fails.
            Color centre = new Color(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
            assertTrue(centre.toString(), Math.abs(centre.getRed() - colour.getRed()) + Math.abs(centre.getBlue() - colour.getBlue()) < 40);
        }

        // "Remove photo", offered now that there is one: the server's preferences then name no picture, nor serve it
        String shown = account.getProfilePhoto();
        AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.profilePhotoLayout));
        shadowOf(Looper.getMainLooper()).idle();
        // Item 2, "Remove photo", is clicked only after a picture has been saved.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AppOnThisMachine.waitRunningJobs(() -> account.getProfilePhoto() == null);
        assertNull(account.getProfilePhoto());
        assertTrue(AppOnThisMachine.backend().requests().contains("DELETE /a/api/account/preferences/V1/profilePicture/remove"));
        assertEquals(404, ((HttpURLConnection) new URL(shown).openConnection()).getResponseCode());
    }

    /**
     * The front door is built before sign-in, and the account row's tap returns the intent it
     * started, from which the hub is built.
     */
    private static ProfileActivity openProfile() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SignedIn.asTheSampleTraveller();

        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_account_row);
        return Robolectric.buildActivity(ProfileActivity.class, started).setup().get();
    }
}
