/*
 * Known redirect message keys from a login reply. Each key is tied to the RedirectAction that the
 * login state should carry. LoginResponse parses the key only when its status is REDIRECT.
 */
package com.pelratra.android.core.v.login;

public enum RedirectMessage {

    CONFIRM_DIALOG_SHOWN("l", RedirectAction.CONFIRM_PASSWORD),

    // no Kayak account for this Social account
    NO_KAYAK_ACCOUNT("w", RedirectAction.NONE),

    // linking external social with existing Kayak user
    LINK_FACEBOOK_ACCOUNT("n", RedirectAction.LINK_EXISTING_ACCOUNT),
    ;

    private final String redirectMessageKey;
    private final RedirectAction loginStateRedirectAction;

    RedirectMessage(String redirectMessageKey, RedirectAction loginStateRedirectAction) {
        this.redirectMessageKey = redirectMessageKey;
        this.loginStateRedirectAction = loginStateRedirectAction;
    }

    /**
     * Keys must match exactly, case included. A null key or one not listed throws
     * IllegalArgumentException instead of returning a default, so an unexpected key makes
     * LoginResponse.getRedirectMessage throw.
     */
    public static RedirectMessage fromMessageKey(String redirectMessageKey) {
        if (redirectMessageKey == null) {
            throw new IllegalArgumentException("Invalid redirect message: null");
        }
        for (RedirectMessage message : values()) {
            if (message.redirectMessageKey.equals(redirectMessageKey)) {
                return message;
            }
        }
        throw new IllegalArgumentException("Invalid redirect message: " + redirectMessageKey);
    }

    /**
     * NO_KAYAK_ACCOUNT maps to NONE, so a caller reading this gets a non-null action even when no
     * follow-up is needed.
     */
    public RedirectAction getLoginStateRedirectAction() {
        return loginStateRedirectAction;
    }
}
