/*
 * Tests the saved payment cards. The card list is opened signed in through the preferences, and
 * its button starts the card form, which the test builds and fills. The card check's answer is
 * read from the form's private binCheck field. Once that answer reports failure, a save must mark
 * the number as invalid and send no getpciid request. Once a new number's check succeeds, a save
 * must finish the form with RESULT_OK, and that result is handed back to the list. The list must
 * then show the card's last digits and offer its bar's add action.
 */
package com.pelratra.android.profile.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.profile.payments.edit.AccountPaymentsAddEditCardActivity;
import com.pelratra.android.profile.preferences.PreferencesActivity;
import com.pelratra.android.whisky.api.WhiskyBinCheckResponse;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #50: the profile's preferences open the saved payment cards; the card form refuses a number that the
 * card check doesn't know with its own message, and a saved card is listed by its brand and last digits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class PaymentMethodsTest {

    @Test
    public void addedCardIsListed() throws InterruptedException {
        PaymentMethodsActivity payments = SignedIn.preferencesRowScreen(R.id.paymentMethods, PaymentMethodsActivity.class);
        // The list's button is shown only once the saved cards have loaded.
        AppOnThisMachine.waitFor(() -> payments.findViewById(R.id.button).isShown());

        AppOnThisMachine.tapOnScreen(payments.findViewById(R.id.button));
        Intent addIntent = shadowOf(payments).getNextStartedActivity();
        AccountPaymentsAddEditCardActivity form = Robolectric.buildActivity(AccountPaymentsAddEditCardActivity.class, addIntent).setup().get();
        // The form is filled only after its country field is shown, meaning the form has finished
        // loading.
        AppOnThisMachine.waitFor(() -> form.findViewById(R.id.country).isShown());
        type(form, R.id.name, "Sample Traveller");
        type(form, R.id.street1, "Ringstrasse 1");
        type(form, R.id.city, "Vienna");
        type(form, R.id.postalCode, "1010");
        // The first number is one the card check answers with failure, as the wait below requires.
        type(form, R.id.number, "9111 1111 1111 1111");
        int sent = AppOnThisMachine.backend().requests().size();
        // The test waits for the check's failed answer, not just any answer, so that the save
        // meets a refusal rather than a check still running.
        AppOnThisMachine.waitFor(() -> binCheck(form) != null && !binCheck(form).isSuccess());
        AppOnThisMachine.tapOnScreen(form.findViewById(R.id.save));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.PAYMENT_METHODS_ERROR_CARD_INVALID),
                String.valueOf(((KayakTextInputLayout) form.findViewById(R.id.number)).getTextInputLayout().getError()));
        List<String> requests = AppOnThisMachine.backend().requests();
        // Only the requests sent after the count taken before the failed save are checked, and
        // none of them may ask for getpciid.
        assertTrue(requests.subList(sent, requests.size()).stream().noneMatch(r -> r.contains("/h/ccui/getpciid")));

        // Typing a new number causes a new check, and the test waits until that check reports
        // success before saving.
        type(form, R.id.number, "4111 1111 1111 1111");
        AppOnThisMachine.waitFor(() -> binCheck(form) != null && binCheck(form).isSuccess());
        AppOnThisMachine.tapOnScreen(form.findViewById(R.id.save));
        AppOnThisMachine.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        shadowOf(payments).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // The list is first waited on for the cardholder's name, and is then expected to show a
        // card ending in the last four digits typed, 1111.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(payments.findViewById(R.id.rvPaymentMethods)).contains("Sample Traveller"));
        List<String> listed = AppOnThisMachine.texts(payments.findViewById(R.id.rvPaymentMethods));
        assertTrue(listed.toString(), listed.stream().anyMatch(t -> t.endsWith("ending in 1111")));
        // With a card listed, the screen's bar offers to add another, which opens the card form.
        AppOnThisMachine.waitFor(() -> payments.findViewById(R.id.add) != null && payments.findViewById(R.id.add).isShown());
        AppOnThisMachine.tap(payments.findViewById(R.id.add));
        assertEquals(AccountPaymentsAddEditCardActivity.class.getName(), shadowOf(payments).getNextStartedActivity().getComponent().getClassName());
    }

    /** The server's answer to the form's card number check, as the form keeps it for its save (null before one). */
    private static WhiskyBinCheckResponse binCheck(AccountPaymentsAddEditCardActivity form) {
        try {
            // The form's private binCheck field is read by reflection, and it holds null until a
            // check has answered.
            Field kept = AccountPaymentsAddEditCardActivity.class.getDeclaredField("binCheck");
            kept.setAccessible(true);
            return (WhiskyBinCheckResponse) kept.get(form);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test as an AssertionError instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * setText on the wrapped EditText fires its text watchers, as typing does, so the number
     * change above sets off the check.
     */
    private static void type(Activity activity, int field, String text) {
        ((KayakTextInputLayout) activity.findViewById(field)).getEditText().setText(text);
    }

}
