/*
 * Walks the forgot-password flow one screen at a time, building each activity with Robolectric
 * from the intent the previous screen started and reading results from the screen's texts and
 * dialogs. One test method runs three addresses against the same reset screen in order: a
 * malformed one, an unknown one and the signed-in user's own. The backend's logged requests then
 * show how many of them reached the server.
 */
package com.pelratra.android.login.magiclink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.login.magiclink.password.ResetPasswordActivity;
import com.pelratra.android.login.magiclink.password.ResetPasswordConfirmationActivity;
import com.pelratra.android.preferences.password.ChangePasswordActivity;
import com.pelratra.android.profile.ProfileActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #46: the account page's password row, "forgot password", opens the reset-password screen; an address the
 * server doesn't know gets the screen's no-match message, the user's own address sends the instructions and
 * opens the confirmation, whose button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class ResetPasswordTest {

    @Test
    public void forgotPasswordSendsInstructionsToAKnownAddressOnly() throws InterruptedException {
        ProfileActivity profile = SignedIn.onTheProfileHub(R.id.account);
        AppOnThisMachine.tapOnScreen(profile.findViewById(R.id.passwordRowClickableView));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        // The link lives in a ClickableSpan inside the text, so tapping the view would not reach
        // it; the test calls the first span's onClick directly.
        TextView forgot = change.findViewById(R.id.forgotPassword);
        ((Spanned) forgot.getText()).getSpans(0, forgot.length(), ClickableSpan.class)[0].onClick(forgot);
        Intent started = shadowOf(change).getNextStartedActivity();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, started).setup().get();
        KayakTextInputLayout email = reset.findViewById(R.id.emailInput);
        // The reset screen starts pre-filled with the signed-in user's address, taken from the
        // intent that the change-password screen started.
        assertEquals(SignedIn.EMAIL, email.getEditText().getText().toString());

        email.getEditText().setText("traveller@example");   // a malformed address: the screen says so, in its own words
        AppOnThisMachine.tapOnScreen(reset.findViewById(R.id.sendButton));
        String invalid = reset.getString(R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL);
        // The message appears asynchronously, so the test polls for it; the assertion after the
        // wait fails the test if the message never showed up.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(reset.getWindow().getDecorView()).contains(invalid));
        assertTrue(AppOnThisMachine.texts(reset.getWindow().getDecorView()).contains(invalid));

        // An address that is well formed but unknown to the server gets the no-match message in a
        // dialog fragment rather than inline on the screen.
        email.getEditText().setText("nobody@example.com");
        AppOnThisMachine.tapOnScreen(reset.findViewById(R.id.sendButton));
        AppOnThisMachine.waitFor(() -> reset.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        // Keeps the last DialogFragment in the fragment list, which is the one whose text is
        // checked below.
        DialogFragment dialog = null;
        for (Fragment f : reset.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) dialog = (DialogFragment) f;
        }
        List<String> texts = AppOnThisMachine.texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(reset.getString(R.string.LOGIN_SCREEN_MESSAGE_EMAIL_NO_MATCH)));
        // Dismissed so that the next send on the same screen runs with no dialog left open.
        dialog.dismiss();

        email.getEditText().setText(SignedIn.EMAIL);
        AppOnThisMachine.tapOnScreen(reset.findViewById(R.id.sendButton));
        AppOnThisMachine.waitFor(reset::isFinishing);
        assertTrue(reset.isFinishing());
        List<String> requests = AppOnThisMachine.backend().requests();
        assertEquals(2, requests.stream().filter("POST /k/run/auth/forgot"::equals).count());

        // The confirmation's button, labelled for the account page it came from, closes it.
        ResetPasswordConfirmationActivity confirmation = Robolectric.buildActivity(ResetPasswordConfirmationActivity.class,
                shadowOf(reset).getNextStartedActivity()).setup().get();
        TextView done = confirmation.findViewById(R.id.backButton);
        assertEquals(confirmation.getString(R.string.LABEL_DONE), done.getText().toString());
        AppOnThisMachine.tapOnScreen(done);
        // Runs the work posted by the click before checking whether the confirmation is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmation.isFinishing());
    }
}
