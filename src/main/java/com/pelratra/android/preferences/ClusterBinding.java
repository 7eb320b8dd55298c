package com.pelratra.android.preferences;

/**
 * Which server cluster the app asks to be bound to (an admin setting for production servers).
 * AUTO leaves the choice to the server, so no cluster cookie is set.
 */
public enum ClusterBinding {

    AUTO(false, null);

    private final boolean setCookie;
    private final String cookieValue;

    ClusterBinding(boolean setCookie, String cookieValue) {
        this.setCookie = setCookie;
        this.cookieValue = cookieValue;
    }

    /**
     * @return whether a cluster cookie is sent for this binding.
     */
    public boolean getSetCookie() {
        return setCookie;
    }

    /**
     * @return the value of the cluster cookie, or null when none is sent.
     */
    public String getCookieValue() {
        return cookieValue;
    }
}
