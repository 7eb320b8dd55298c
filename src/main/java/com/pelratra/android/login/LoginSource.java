package com.pelratra.android.login;

import android.content.Context;

import com.pelratra.android.checkfelix.R;

/**
 * Where the sign-in screen was opened from. It chooses the heading and subtitle, the form shown
 * first, whether the last login's email may be prefilled, whether the screen can be skipped, and
 * the label of the sign-in tracking events. The name travels in the intent (see
 * LoginSignupActivity.newIntent), so the entries keep their names.
 */
public enum LoginSource {
    LOG_IN(R.string.LOGIN_SCREEN_BUTTON_SIGNIN, R.string.LOGIN_EMAIL_DEALS_TEXT, true, false, LoginSignupFormView.FormViewType.SIGN_IN),
    SIGN_UP(R.string.LOGIN_CREATE_ACCOUNT_TEXT, R.string.LOGIN_EMAIL_DEALS_TEXT, false, false, LoginSignupFormView.FormViewType.SIGN_UP),
    FORCED_LOGIN(R.string.LOGIN_SCREEN_BUTTON_SIGNIN, R.string.LOGIN_EMAIL_DEALS_TEXT, true, true, LoginSignupFormView.FormViewType.SIGN_IN),
    HOTEL_PRIVATE_DEALS(R.string.PRIVATE_DEALS_TEASER_TITLE, R.string.PRIVATE_DEALS_TEASER_SUBTITLE, true, false, LoginSignupFormView.FormViewType.SIGN_IN),
    CAR_PRIVATE_DEALS(R.string.PRIVATE_DEALS_TEASER_TITLE, R.string.PRIVATE_DEALS_TEASER_SUBTITLE, true, false, LoginSignupFormView.FormViewType.SIGN_IN),
    WATCH_LIST(R.string.LOGIN_SCREEN_BUTTON_SIGNIN, R.string.LOGIN_EMAIL_DEALS_TEXT, true, false, LoginSignupFormView.FormViewType.SIGN_IN),
    CASHBACK(R.string.NAVER_CASHBACK_TOOLTIP_TITLE, R.string.NAVER_CASHBACK_TOOLTIP_TEXT, true, false, LoginSignupFormView.FormViewType.SIGN_IN),
    TRIPS(R.string.LOGIN_SCREEN_BUTTON_SIGNIN, R.string.LOGIN_EMAIL_DEALS_TEXT, true, false, LoginSignupFormView.FormViewType.SIGN_IN),
    GUIDES(R.string.LOGIN_SCREEN_BUTTON_SIGNIN, R.string.LOGIN_EMAIL_DEALS_TEXT, true, false, LoginSignupFormView.FormViewType.SIGN_IN);

    private final int titleId;
    private final int subtitleId;
    private final boolean prefilledLogin;
    private final boolean skippable;
    private final LoginSignupFormView.FormViewType defaultFormViewType;

    LoginSource(int titleId, int subtitleId, boolean prefilledLogin, boolean skippable,
                LoginSignupFormView.FormViewType defaultFormViewType) {
        this.titleId = titleId;
        this.subtitleId = subtitleId;
        this.prefilledLogin = prefilledLogin;
        this.skippable = skippable;
        this.defaultFormViewType = defaultFormViewType;
    }

    /**
     * Strings with a placeholder get the brand name.
     */
    public String getTitleString(Context context) {
        return context.getString(titleId, context.getString(R.string.BRAND_NAME));
    }

    public String getSubtitleString(Context context) {
        return context.getString(subtitleId, context.getString(R.string.BRAND_NAME));
    }

    /** Only a screen the app opened on its own (the forced login prompt) can be skipped. */
    public boolean showSkipButton() {
        return skippable;
    }

    /** Sign-up always starts with an empty form. */
    public boolean supportsPrefilledLogin() {
        return prefilledLogin;
    }

    public LoginSignupFormView.FormViewType getDefaultFormViewType() {
        return defaultFormViewType;
    }

    /** For example "hotel-private-deals". */
    public String getTrackingLabel() {
        return name().toLowerCase(java.util.Locale.ROOT).replace('_', '-');
    }
}
