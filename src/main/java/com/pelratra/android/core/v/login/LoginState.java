/*
 * Immutable snapshot of the login flow: the method used, the state reached, and for redirects the
 * emails, token, user id and follow-up action. Outside this package only the method-plus-state
 * form can be built, because the error and redirect constructors are package-private. Equality and
 * hash cover all eight fields, so two states compare equal only when every field matches.
 */
package com.pelratra.android.core.v.login;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public final class LoginState {

    /**
     * Outcomes of the flow. REDIRECT is the only value the redirect constructor sets.
     */
    public enum StateType {
        LOGIN_SUCCESS,
        SIGNUP_SUCCESS,
        LOGIN_ERROR,
        SIGNUP_ERROR,
        LINK_ERROR,
        REDIRECT,
        NOT_LOGGED_IN,
        LOGOUT_SUCCESS,
        LOGGED_IN
    }

    private final LoginMethod loginMethod;
    private final StateType state;
    /**
     * Can only be set through the package-private full constructor; both other constructors leave
     * it null.
     */
    private final String errorMessage;
    private final String redirectKayakEmail;
    private final String redirectSocialEmail;
    private final String redirectToken;
    private final String redirectUserId;
    private final RedirectAction redirectAction;

    /**
     * Full constructor, to which the other two delegate. It stores the fields as given and does
     * not check that they fit the chosen state type.
     */
    LoginState(LoginMethod loginMethod, StateType state, String errorMessage, String redirectKayakEmail,
               String redirectSocialEmail, String redirectToken, String redirectUserId, RedirectAction redirectAction) {
        this.loginMethod = loginMethod;
        this.state = state;
        this.errorMessage = errorMessage;
        this.redirectKayakEmail = redirectKayakEmail;
        this.redirectSocialEmail = redirectSocialEmail;
        this.redirectToken = redirectToken;
        this.redirectUserId = redirectUserId;
        this.redirectAction = redirectAction;
    }

    /**
     * Leaves the error message and all redirect fields null, which suits states that carry no
     * extra data.
     */
    public LoginState(LoginMethod loginMethod, StateType state) {
        this(loginMethod, state, null, null, null, null,
                null, null);
    }

    /**
     * Sets the state to REDIRECT and the error message to null, and stores the redirect fields as
     * given.
     */
    LoginState(LoginMethod loginMethod, String redirectKayakEmail, String redirectSocialEmail,
               String redirectToken, String redirectUserId, RedirectAction redirectAction) {
        this(loginMethod, StateType.REDIRECT, null, redirectKayakEmail, redirectSocialEmail,
                redirectToken, redirectUserId, redirectAction);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares against LoginState.class rather than getClass(). Because the class is final,
        // both give the same result.
        if (o == null || LoginState.class != o.getClass()) {
            return false;
        }

        LoginState in = (LoginState) o;

        // Compares every field, so two REDIRECT states that differ only in their redirect token
        // are unequal.
        return EqualityUtils.eq(loginMethod, in.loginMethod) &&
                EqualityUtils.eq(state, in.state) &&
                EqualityUtils.eq(errorMessage, in.errorMessage) &&
                EqualityUtils.eq(redirectKayakEmail, in.redirectKayakEmail) &&
                EqualityUtils.eq(redirectSocialEmail, in.redirectSocialEmail) &&
                EqualityUtils.eq(redirectToken, in.redirectToken) &&
                EqualityUtils.eq(redirectUserId, in.redirectUserId) &&
                EqualityUtils.eq(redirectAction, in.redirectAction);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public LoginMethod getLoginMethod() {
        return loginMethod;
    }

    public RedirectAction getRedirectAction() {
        return redirectAction;
    }

    public String getRedirectKayakEmail() {
        return redirectKayakEmail;
    }

    public String getRedirectSocialEmail() {
        return redirectSocialEmail;
    }

    public String getRedirectToken() {
        return redirectToken;
    }

    public String getRedirectUserId() {
        return redirectUserId;
    }

    public StateType getState() {
        return state;
    }

    @Override
    public int hashCode() {
        // Folds all eight fields in the same order as equals, starting from the login method, so
        // equal states hash equally.
        return HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.hashCode(loginMethod), state), errorMessage), redirectKayakEmail), redirectSocialEmail), redirectToken), redirectUserId), redirectAction);
    }

    @Override
    public String toString() {
        return "LoginState{" +
                "loginMethod=" + loginMethod +
                ", state=" + state +
                ", errorMessage='" + errorMessage + '\'' +
                ", redirectKayakEmail='" + redirectKayakEmail + '\'' +
                ", redirectSocialEmail='" + redirectSocialEmail + '\'' +
                ", redirectToken='" + redirectToken + '\'' +
                ", redirectUserId='" + redirectUserId + '\'' +
                ", redirectAction=" + redirectAction +
                '}';
    }
}
