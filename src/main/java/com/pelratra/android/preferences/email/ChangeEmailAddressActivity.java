/*
 * Screen that lets the user request a new login email by entering the new address and the current
 * password. Submissions go through a retained, UI-less NetworkFragment found by tag. That fragment
 * calls back into showUnexpectedError, showEmailChangeError or handleUpdateEmailAddressSuccess on
 * the main thread. The save button is disabled while a request runs and is re-enabled only on the
 * error paths. Success shows a dialog whose OK button finishes with RESULT_OK.
 */
package com.pelratra.android.preferences.email;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.account.AccountBaseView;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.login.magiclink.password.ResetPasswordActivity;
import com.pelratra.android.login.magiclink.password.ResetPasswordFlowSource;

public class ChangeEmailAddressActivity extends AccountBaseView {

    private Button save;
    private KayakTextInputLayout emailView;
    private KayakTextInputLayout passwordView;

    private void finishWithResultOk() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private NetworkFragment getNetworkFragment() {
        // The tag must match the one used in onCreate; this returns the fragment instance that
        // survived recreation.
        return (NetworkFragment) getSupportFragmentManager().findFragmentByTag("ChangeEmailAddressNetworkFragment.TAG");
    }

    private void kickOffUpdateEmailAddress() {
        doIfOnline(() -> {
            // Disabled first so repeated taps cannot send duplicate requests; only the error
            // callbacks enable it again.
            save.setEnabled(false);

            String emailAddress = emailView.getText().toString();
            String password = passwordView.getText().toString();
            getNetworkFragment().updateEmail(emailAddress, password);
        });
    }

    private void openResetPasswordFlow() {
        // Starts the reset-password flow for the account's current email, marked as coming from
        // the account area.
        Intent intent = ResetPasswordActivity.createIntent(this, getUserEmail(), ResetPasswordFlowSource.ACCOUNT, null);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_email_activity);

        emailView = (KayakTextInputLayout) findViewById(R.id.email);
        passwordView = (KayakTextInputLayout) findViewById(R.id.password);

        TextView forgotPasswordTextView = (TextView) findViewById(R.id.forgotPassword);
        String forgotPasswordText = getString(R.string.ACCOUNT_FORGOT_PASSWORD_EXPLANATION);
        forgotPasswordTextView.setText(TextViewUtils.makeSpanTextClickable(this, forgotPasswordText, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openResetPasswordFlow();
            }
        }, R.style.GenericSpanTextClickable));
        // Without LinkMovementMethod, the clickable span would not receive taps.
        forgotPasswordTextView.setMovementMethod(LinkMovementMethod.getInstance());

        save = findViewById(R.id.save);
        save.setOnClickListener((v) -> { kickOffUpdateEmailAddress(); });

        // Only on first creation. After recreation, the retained fragment is already registered
        // under the same tag, and a second add would create a duplicate.
        if (savedInstanceState == null) {
            NetworkFragment networkFragment = new NetworkFragment();
            getSupportFragmentManager().beginTransaction().add(networkFragment, "ChangeEmailAddressNetworkFragment.TAG").commit();
        }
    }

    void showUnexpectedError() {
        // Re-enabled so the user can correct the input and retry after dismissing the dialog.
        save.setEnabled(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.UNEXPECTED_ERROR_TITLE)
                .setMessage(R.string.UNEXPECTED_ERROR_BODY)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    void showEmailChangeError() {
        save.setEnabled(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.EMAIL_CHANGE_ERROR_TITLE)
                .setMessage(R.string.EMAIL_CHANGE_ERROR_MESSAGE)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    /**
     * Save stays disabled here; only the OK button closes the screen with RESULT_OK.
     */
    void handleUpdateEmailAddressSuccess() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.EMAIL_CHANGE_REQUESTED_TITLE)
                .setMessage(R.string.EMAIL_CHANGE_SUCCESS_MESSAGE)
                .setPositiveButton(R.string.OK, (dialog, which) -> finishWithResultOk()).show();
    }

}
