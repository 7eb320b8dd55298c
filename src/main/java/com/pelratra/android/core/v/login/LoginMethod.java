/*
 * Ways a user can sign in. Each one carries a fixed label returned by getTrackingLabel, and
 * LastLoginInfo records the one used last.
 */
package com.pelratra.android.core.v.login;

public enum LoginMethod {

    GOOGLE("login-google"),
    NAVER("login-naver"),
    BOOKING("login-booking"),
    FACEBOOK("login-facebook"),
    KAYAK("login-kayak"),
    STORED("login-stored"),
    TOKEN("login-token"),
    EXTERNAL("external-auth"),
    ;

    private final String trackingLabel;

    LoginMethod(String trackingLabel) {
        this.trackingLabel = trackingLabel;
    }

    public String getTrackingLabel() {
        return trackingLabel;
    }

}
