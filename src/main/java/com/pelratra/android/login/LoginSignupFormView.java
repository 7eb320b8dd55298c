/*
 * Builds the sign-in and sign-up form in code as one vertical column and keeps the mode it shows
 * in viewType. setViewType is the single place that turns the mode into button labels and decides
 * whether the deals box or the forgotten-password link is visible. The constructor calls it once,
 * so the form starts as sign-in. The hosting screen passes its callbacks through assignListeners,
 * and each click looks its listener up at that moment, so a listener left null makes that action
 * do nothing.
 */
package com.pelratra.android.login;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.appbase.ui.component.UrlSpan;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;

import org.koin.java.KoinJavaComponent;

/**
 * The email form of the sign-in screen: email, password, the "send me deals" box (sign-up only), the
 * main button, a link that switches between sign-in and sign-up, and a forgotten-password link. The
 * main button checks the fields first: an invalid email or an empty password goes to the error
 * listener with the message to show, and only valid input reaches the login or sign-up listener.
 */
public class LoginSignupFormView extends LinearLayout {

    public enum FormViewType {
        SIGN_IN,
        SIGN_UP
    }

    public interface SignupListener {
        void onSignup(String email, String password, boolean sendDeals);
    }

    public interface LoginListener {
        void onLogin(String email, String password);
    }

    public interface ForgotPasswordListener {
        void onForgotPassword(String prefilledEmail);
    }

    public interface ViewTypeListener {
        void onViewTypeChanged(FormViewType viewType);
    }

    public interface ErrorListener {
        /**
         * messageId is a string resource id returned by validate, and it is never 0 here.
         */
        void onError(int messageId);
    }

    /** Opens the terms of use of the app's site. */
    public static class FirstSpanClickListener extends UrlSpan {
        public FirstSpanClickListener() {
            // The terms URL is fetched from the Koin-provided AppConfig each time a span is
            // created.
            super(((AppConfig) KoinJavaComponent.get(AppConfig.class)).getTermsOfUseUrl(), false, false);
        }
    }

    /** Opens the privacy policy of the app's site. */
    public static class SecondSpanClickListener extends UrlSpan {
        public SecondSpanClickListener() {
            super(((AppConfig) KoinJavaComponent.get(AppConfig.class)).getPrivacyPolicyUrl(), false, false);
        }
    }

    private final EditText emailInput;
    private final EditText passwordInput;
    private final CheckBox sendDeals;
    private final Button mainButton;
    private final TextView switchTypeLink;
    private final TextView forgotPasswordLink;

    /**
     * Starts as SIGN_IN until setViewType or init changes it. It decides both labels, the visible
     * controls and which listener the main button calls.
     */
    private FormViewType viewType = FormViewType.SIGN_IN;
    private SignupListener signupListener;
    private LoginListener loginListener;
    private ForgotPasswordListener forgotPasswordListener;
    private ViewTypeListener viewTypeListener;
    private ErrorListener errorListener;

    public LoginSignupFormView(Context context) {
        this(context, null);
    }

    public LoginSignupFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        emailInput = new EditText(context);
        // The ids let the framework keep the typed email and password when view state is saved and
        // restored.
        emailInput.setId(R.id.email);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.setHint(R.string.ACCOUNT_EMAIL_ROW_TITLE);
        addView(emailInput);

        passwordInput = new EditText(context);
        passwordInput.setId(R.id.password);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setHint(R.string.ACCOUNT_PASSWORD_ROW_TITLE);
        addView(passwordInput);

        sendDeals = new CheckBox(context);
        sendDeals.setText(context.getString(R.string.LOGIN_EMAIL_DEALS_TEXT, context.getString(R.string.BRAND_NAME)));
        addView(sendDeals);

        mainButton = new Button(context);
        mainButton.setOnClickListener(v -> onMainButtonClicked());
        addView(mainButton);

        switchTypeLink = new TextView(context);
        switchTypeLink.setOnClickListener(v -> {
            // A tap flips the mode first, so the listener receives the new mode. Calling
            // setViewType from code does not notify it.
            setViewType(viewType == FormViewType.SIGN_IN ? FormViewType.SIGN_UP : FormViewType.SIGN_IN);
            if (viewTypeListener != null) {
                viewTypeListener.onViewTypeChanged(viewType);
            }
        });
        addView(switchTypeLink);
        // The two links are a finger's size (48dp) to touch.
        int fingerSize = Math.round(48 * getResources().getDisplayMetrics().density);
        switchTypeLink.setMinHeight(fingerSize);
        switchTypeLink.setGravity(Gravity.CENTER_VERTICAL);

        forgotPasswordLink = new TextView(context);
        forgotPasswordLink.setId(R.id.forgotPassword);
        forgotPasswordLink.setText(R.string.FORGOT_PASSWORD_DIALOG_TITLE);
        forgotPasswordLink.setOnClickListener(v -> {
            if (forgotPasswordListener != null) {
                // Passes the trimmed email as typed, possibly empty, so the listener can prefill
                // it.
                forgotPasswordListener.onForgotPassword(getEmail());
            }
        });
        forgotPasswordLink.setMinHeight(fingerSize);
        forgotPasswordLink.setGravity(Gravity.CENTER_VERTICAL);
        addView(forgotPasswordLink);

        // Labels are set only in setViewType, so without this call the button and the link would
        // start blank.
        setViewType(FormViewType.SIGN_IN);
    }

    /**
     * Shows the form of the given type, with the email prefilled (null or "" leaves it empty).
     */
    public void init(FormViewType viewType, String prefilledEmail) {
        setViewType(viewType);
        // The password is always cleared, and the mode listener is not called.
        emailInput.setText(prefilledEmail == null ? "" : prefilledEmail);
        passwordInput.setText("");
    }

    public void setViewType(FormViewType viewType) {
        this.viewType = viewType;
        boolean signUp = viewType == FormViewType.SIGN_UP;
        // In sign-up the button creates an account and the link offers sign-in; in sign-in it is
        // the reverse. The link therefore always names the other mode.
        mainButton.setText(signUp ? R.string.CREATE_ACCOUNT_BUTTON : R.string.LOGIN_SCREEN_BUTTON_SIGNIN);
        switchTypeLink.setText(signUp ? R.string.LOGIN_SCREEN_BUTTON_SIGNIN : R.string.CREATE_ACCOUNT_BUTTON);
        // The deals box keeps its checked state while hidden, but only a sign-up reads it.
        sendDeals.setVisibility(signUp ? View.VISIBLE : View.GONE);
        forgotPasswordLink.setVisibility(signUp ? View.GONE : View.VISIBLE);
    }

    public FormViewType getViewType() {
        return viewType;
    }

    public void checkOrUncheckEmails(boolean checked) {
        sendDeals.setChecked(checked);
    }

    public void assignListeners(SignupListener signupListener, LoginListener loginListener,
                                ForgotPasswordListener forgotPasswordListener, ViewTypeListener viewTypeListener,
                                ErrorListener errorListener) {
        // All five listeners are replaced at once; pass null for any action the host does not
        // handle.
        this.signupListener = signupListener;
        this.loginListener = loginListener;
        this.forgotPasswordListener = forgotPasswordListener;
        this.viewTypeListener = viewTypeListener;
        this.errorListener = errorListener;
    }

    public void setButtonsEnabled(boolean enabled) {
        // The text fields stay editable; only the three clickable controls are switched.
        mainButton.setEnabled(enabled);
        switchTypeLink.setEnabled(enabled);
        forgotPasswordLink.setEnabled(enabled);
    }

    private String getEmail() {
        return emailInput.getText().toString().trim();
    }

    /**
     * The message id of the first problem of the input, or 0 when it can be sent.
     */
    static int validate(String email, String password) {
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL;
        }
        // The password is not trimmed, so one made only of spaces counts as given.
        if (TextUtils.isEmpty(password)) {
            return R.string.login_missing_password;
        }
        return 0;
    }

    private void onMainButtonClicked() {
        String email = getEmail();
        String password = passwordInput.getText().toString();
        int error = validate(email, password);
        if (error != 0) {
            if (errorListener != null) {
                errorListener.onError(error);
            }
        } else if (viewType == FormViewType.SIGN_UP) {
            if (signupListener != null) {
                signupListener.onSignup(email, password, sendDeals.isChecked());
            }
        } else if (loginListener != null) {
            loginListener.onLogin(email, password);
        }
    }
}
