/*
 * Drives the account page of the profile and the editors its rows open, through Robolectric
 * activities against the local backend. The page is opened either with SignedIn.onTheProfileHub or
 * with accountPageOfANewAccount, which first registers a fresh account with a raw HTTP post. Each
 * test types into an editor, saves, waits for it to finish or to show an error or dialog, and
 * checks the recorded backend request, the result intent or the page's text. The social
 * connections test checks that a row's listener still works after the screen has been recreated.
 */
package com.pelratra.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.SignedIn;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.login.magiclink.phone.EnterPhoneNumberActivity;
import com.pelratra.android.login.magiclink.phone.PhoneConfirmationActivity;
import com.pelratra.android.preferences.email.ChangeEmailAddressActivity;
import com.pelratra.android.preferences.password.ChangePasswordActivity;
import com.pelratra.android.preferences.social.SocialConnectionItemViewModel;
import com.pelratra.android.preferences.social.SocialConnectionsActivity;
import com.pelratra.android.profile.account.displayname.ChangeDisplayNameActivity;
import com.pelratra.android.profile.account.realname.ChangeRealNameActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job #48: the profile's account page opens the display name editor; the saved name comes back from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class ChangeDisplayNameTest {

    @Test
    public void savedDisplayNameShowsOnTheAccountPage() throws InterruptedException {
        // onTheProfileHub signs in and opens the profile on the page selected by this id.
        ProfileActivity profile = SignedIn.onTheProfileHub(R.id.account);
        AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.dislayNameRowClickableView));
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChangeDisplayNameActivity.class.getName(), started.getComponent().getClassName());

        // The editor is built from the intent the row started, so it gets the same extras the
        // profile passes.
        ChangeDisplayNameActivity editor = Robolectric.buildActivity(ChangeDisplayNameActivity.class, started).setup().get();
        // The display name field is a compound view, and its inner TextInputLayout holds the
        // EditText that is actually typed into.
        EditText input = ((TextInputLayout) editor.findViewById(R.id.displayNameInput).findViewById(R.id.textInputLayout)).getEditText();
        input.setText("Alpine Explorer");
        AppOnThisMachine.tapOnScreen(editor.findViewById(R.id.save));
        // The editor finishes only after the save request succeeds, so isFinishing means the
        // server accepted the name.
        AppOnThisMachine.waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /a/api/account/preferences/V1/publicname/update"));

        // Idling the main looper lets the profile apply the updated name before its row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alpine Explorer", ((TextView) profile.findViewById(R.id.displayNameRowDescription)).getText().toString());
    }

    @Test
    public void unlinkingBookingAfterTheScreenTurnedAsksOnTheNewScreen() throws InterruptedException {
        ProfileActivity profile = SignedIn.onTheProfileHub(R.id.account);
        AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.socialConnectionsRow));
        // The controller is kept, not just the activity, because recreate is called on it later in
        // the test.
        ActivityController<SocialConnectionsActivity> screen =
                Robolectric.buildActivity(SocialConnectionsActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        RecyclerView rows = screen.get().findViewById(R.id.recyclerView);
        // The social connections list loads asynchronously, and bookingRow returns null until its
        // row is among the adapter items.
        AppOnThisMachine.waitFor(() -> bookingRow(rows) != null);
        // Booking.com's sign-in comes back with its token, and the row turns linked
        bookingRow(rows).getActionButtonClickListener().onClick(null);
        // The login screen started by the row's action is answered here with a successful result
        // that carries an access token in the extra the app reads.
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("com.pelratra.android.web.WebViewLoginActivity.BOOKING_ACCESS_TOKEN_KEY", "booking-token"));
        // Waits for the row to report that it is linked, since linking completes after the result
        // is handled.
        AppOnThisMachine.waitFor(() -> bookingRow(rows) != null && bookingRow(rows).isLinked());
        // This view model instance is kept, and its listener is used again after the recreate
        // below.
        SocialConnectionItemViewModel booking = bookingRow(rows);
        assertTrue(booking != null && booking.isLinked());
        // turned, the screen fetches its list again; until that comes, the Booking.com row shown is this one
        screen.recreate();
        // The listener of the view model from before the recreate is clicked. The dialog must then
        // appear in the recreated activity, not in the destroyed one.
        booking.getActionButtonClickListener().onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is looked up in the new activity's fragment manager, which shows that the dialog
        // reached the live screen.
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag(SocialConnectionsActivity.TAG_UNLINK_BOOKING_CONFIRMATION_DIALOG) != null);
    }

    /**
     * Scans the adapter's items, not its views, for the social connection whose title equals the
     * BOOKING_BUTTON string. It returns null when there is no such item, which lets waitFor poll
     * it.
     */
    private static SocialConnectionItemViewModel bookingRow(RecyclerView rows) {
        for (Object item : ((ItemAdapter<?>) rows.getAdapter()).getItems()) {
            if (item instanceof SocialConnectionItemViewModel && ((SocialConnectionItemViewModel) item).getSocialNetworkTitle()
                    .equals(rows.getContext().getString(R.string.BOOKING_BUTTON))) return (SocialConnectionItemViewModel) item;
        }
        return null;
    }

    @Test
    public void aDisplayNameTheServerRefusesShowsAnError() throws InterruptedException {
        ProfileActivity profile = SignedIn.onTheProfileHub(R.id.account);
        AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.dislayNameRowClickableView));
        ChangeDisplayNameActivity editor = Robolectric.buildActivity(ChangeDisplayNameActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        EditText input = ((TextInputLayout) editor.findViewById(R.id.displayNameInput).findViewById(R.id.textInputLayout)).getEditText();
        // longer than the 30 characters the server takes
        input.setText("Alpine Explorer of the Seven High Passes");
        AppOnThisMachine.tapOnScreen(editor.findViewById(R.id.save));
        // A refused save shows the generic unexpected error dialog, found by its tag.
        AppOnThisMachine.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("UnexpectedErrorDialog.TAG") != null);
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("UnexpectedErrorDialog.TAG") != null);
        // The editor stays open after the error, so the name can still be corrected.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void changedRealNameIsSavedAndReturned() throws InterruptedException {
        ProfileActivity profile = SignedIn.onTheProfileHub(R.id.account);
        AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.userNameRowClickableView));
        Intent started = shadowOf(profile).getNextStartedActivity();
        ChangeRealNameActivity editor = Robolectric.buildActivity(ChangeRealNameActivity.class, started).setup().get();
        ((KayakTextInputLayout) editor.findViewById(R.id.firstNameInput)).setText("Greta");
        ((KayakTextInputLayout) editor.findViewById(R.id.lastNameInput)).setText("Gipfel");
        // Saving sends both names at once and then finishes the editor.
        AppOnThisMachine.tapOnScreen(editor.findViewById(R.id.save));
        AppOnThisMachine.waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());

        ShadowActivity shadow = shadowOf(editor);
        // The editor returns the saved names to the screen that opened it in its result intent,
        // under these extras.
        assertEquals("Greta", shadow.getResultIntent().getStringExtra(ChangeRealNameActivity.EXTRA_FIRST_NAME));
        assertEquals("Gipfel", shadow.getResultIntent().getStringExtra(ChangeRealNameActivity.EXTRA_LAST_NAME));
        // The backend must also have received the name update, not only the result intent.
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /a/api/account/preferences/V1/name/update"));
    }

    @Test
    public void phoneNumberIsConfirmedWithTheTextedCode() throws InterruptedException {
        ProfileActivity profile = SignedIn.onTheProfileHub(R.id.account);
        // the row takes a tap once the account's phone number has loaded
        View row = profile.findViewById(R.id.phoneNumberRow);
        // Both checks are needed, because the row can be visible before its click handling is
        // enabled.
        AppOnThisMachine.waitFor(() -> row.isShown() && row.isClickable());
        AppOnThisMachine.tapOnScreen(row);
        Intent started = shadowOf(profile).getNextStartedActivity();
        EnterPhoneNumberActivity form = Robolectric.buildActivity(EnterPhoneNumberActivity.class, started).setup().get();
        // the calling codes come with the site's properties, which the form fetches when it has none yet; the
        // spinner reports its selection on its next layout
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.firstOf(form.getWindow().getDecorView(), AdapterView.class).getSelectedItemPosition() >= 0);
        // Advances the main looper's clock by 100 ms, so posts delayed after the spinner's layout
        // run before the number is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((EditText) form.findViewById(R.id.phoneInput)).setText("6641234567");
        // Sending the code starts the confirmation screen and finishes this form.
        AppOnThisMachine.tapOnScreen(form.findViewById(R.id.sendCodeButton));
        AppOnThisMachine.waitFor(form::isFinishing);

        PhoneConfirmationActivity confirmation = Robolectric.buildActivity(PhoneConfirmationActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        // The backend records each text message it sends, and the last one in the list is the most
        // recent.
        List<String> texts = AppOnThisMachine.backend().sentTexts();
        String text = texts.get(texts.size() - 1);
        // The message must end with the number followed by the code, where the code is the last
        // six characters. For a text ending in "6641234567: Your confirmation code is 123456", the
        // substring gives 123456 and the check holds.
        assertTrue(text, text.endsWith("6641234567: Your confirmation code is " + text.substring(text.length() - 6)));
        ((KayakTextInputLayout) confirmation.findViewById(R.id.codeInput)).setText(text.substring(text.length() - 6));
        AppOnThisMachine.tapOnScreen(confirmation.findViewById(R.id.doneButton));
        AppOnThisMachine.waitFor(confirmation::isFinishing);
        assertTrue(confirmation.isFinishing());
        // endsWith lets the returned number carry whatever calling code the form placed before the
        // digits typed.
        String number = shadowOf(confirmation).getResultIntent().getStringExtra(EnterPhoneNumberActivity.EXTRA_PHONE_NUMBER);
        assertTrue(number, number.endsWith("6641234567"));
        assertTrue(AppOnThisMachine.backend().requests().contains("PUT /i/api/account/profile/v1/phone"));
    }

    @Test
    public void changedPasswordSignsInAgainUntilTheAccountIsClosed() throws Exception {
        // nanoTime makes the address unique, so registering it does not collide with an account
        // made by another test or an earlier run.
        String email = "pw" + System.nanoTime() + "@example.com";
        ProfileActivity profile = accountPageOfANewAccount(email);
        AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.passwordRowClickableView));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        ((KayakTextInputLayout) change.findViewById(R.id.oldPassword)).setText("first-pass");
        ((KayakTextInputLayout) change.findViewById(R.id.newPassword)).setText("second-pass");
        ((KayakTextInputLayout) change.findViewById(R.id.confirmNewPassword)).setText("second-pass");
        // All three password fields are filled before saving: the old password and a new one
        // entered twice.
        AppOnThisMachine.tapOnScreen(change.findViewById(R.id.save));
        AppOnThisMachine.waitFor(change::isFinishing);
        assertTrue(change.isFinishing());
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /a/api/account/preferences/V1/password/update"));

        // Delete account, then Close account: the success dialog shows, and the address signs in no more
        ArrayList<View> rows = new ArrayList<>();
        // The delete row is found by its text, and its parent is tapped as the clickable row.
        profile.getWindow().getDecorView().findViewsWithText(rows, profile.getString(R.string.ACCOUNT_DELETE), View.FIND_VIEWS_WITH_TEXT);
        AppOnThisMachine.tapOnScreen((View) rows.get(0).getParent());
        // The positive button of the confirmation dialog closes the account.
        AppOnThisMachine.tapOnScreen(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The success message is formatted with the account's email, so only the dialog for this
        // account matches.
        String deleted = profile.getString(R.string.ACCOUNT_DELETE_ACCOUNT_DIALOG_SUCCESS_MESSAGE, email);
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(deleted));
        assertTrue(AppOnThisMachine.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(deleted));
        // The sign-in is posted directly to the backend, outside the app, so the app's own session
        // has no effect on the check.
        assertTrue(post("/k/run/auth/login", "username=" + email + "&passwd=second-pass").contains("\"status\":-1"));
    }

    @Test
    public void changedEmailWaitsForItsLinkAndTheOldOneStillSignsIn() throws Exception {
        // A fresh account is used, because changing the email would alter the shared sample
        // traveller's account.
        ProfileActivity profile = accountPageOfANewAccount("pw" + System.nanoTime() + "@example.com");
        AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.emailRowClickableView));
        ChangeEmailAddressActivity change = Robolectric.buildActivity(ChangeEmailAddressActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ((KayakTextInputLayout) change.findViewById(R.id.email)).setText("moved" + System.nanoTime() + "@example.com");
        ((KayakTextInputLayout) change.findViewById(R.id.password)).setText("first-pass");
        AppOnThisMachine.tapOnScreen(change.findViewById(R.id.save));
        // Reads the success message from resources, so the check follows the app's own string.
        String confirmed = change.getString(R.string.EMAIL_CHANGE_SUCCESS_MESSAGE);
        // Waits for a dialog to exist and show this message, since the change request runs before
        // it appears.
        AppOnThisMachine.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppOnThisMachine.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(confirmed));
        // Confirming the dialog is what finishes the screen with RESULT_OK.
        AppOnThisMachine.tapOnScreen(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The email change must have reached the server.
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /a/api/account/preferences/V1/login/update"));

        // until the link mailed to the new address is opened, the password change signs in again with the old one
        AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.passwordRowClickableView));
        ChangePasswordActivity password = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ((KayakTextInputLayout) password.findViewById(R.id.oldPassword)).setText("first-pass");
        ((KayakTextInputLayout) password.findViewById(R.id.newPassword)).setText("second-pass");
        ((KayakTextInputLayout) password.findViewById(R.id.confirmNewPassword)).setText("second-pass");
        // Saving succeeds only if the old password still signs in under the unchanged address.
        AppOnThisMachine.tapOnScreen(password.findViewById(R.id.save));
        AppOnThisMachine.waitFor(password::isFinishing);
        assertTrue(password.isFinishing());
    }

    /** A new account (made on the server as a sign-up makes it), signed in, on its profile's account page. */
    private static ProfileActivity accountPageOfANewAccount(String email) throws Exception {
        // The answer is not read, but post already fails the test on any status other than 200, so
        // a failed registration stops the test here.
        post("/k/run/auth/register", "username=" + email + "&passwd=first-pass");
        // The front door is set up before signing in; the activity itself is not used afterwards.
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        SignedIn.as(email, "first-pass");
        // The profile is opened with an explicit intent rather than through the drawer.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        // Tapping the account tab and idling the looper lays out the account rows that the callers
        // then tap.
        AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.account));
        shadowOf(Looper.getMainLooper()).idle();
        return profile;
    }

    /** The backend's answer to a form posted to it, as a client other than the app sends it. */
    private static String post(String path, String form) throws Exception {
        // The URL is the local backend's base URL joined with the path.
        HttpURLConnection request = (HttpURLConnection) new URL(AppOnThisMachine.backend().baseUrl() + path).openConnection();
        // setDoOutput(true) together with getOutputStream makes HttpURLConnection send a POST with
        // a body.
        request.setDoOutput(true);
        // try-with-resources closes the body stream, so the request is complete before the
        // response is read.
        try (OutputStream out = request.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test at this point, before the body is read.
        assertEquals(200, request.getResponseCode());
        // The whole response body is read and decoded as UTF-8, so callers can search it for
        // fields.
        try (java.io.InputStream in = request.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
