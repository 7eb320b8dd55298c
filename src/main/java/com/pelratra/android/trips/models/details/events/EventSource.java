/*
 * Lists where a trip event came from. Gson reads and writes each constant by its upper-case
 * serialized name, and getLabel returns a separate lower-case label.
 */
package com.pelratra.android.trips.models.details.events;

import com.google.gson.annotations.SerializedName;

public enum EventSource {
    @SerializedName("UNKNOWN")
    UNKNOWN("unknown"),
    @SerializedName("USER")
    USER("user"),
    @SerializedName("SEARCH")
    SEARCH("search"),
    @SerializedName("EMAIL")
    EMAIL("email"),
    @SerializedName("WHISKY")
    WHISKY("whisky"),
    @SerializedName("SCHEDULE")
    SCHEDULE("schedule"),
    @SerializedName("KYCONDA")
    KYCONDA("kyconda"),
    @SerializedName("SAVED")
    SAVED("saved"),
    @SerializedName("CART")
    CART("cart"),
    @SerializedName("AUTOSAVED")
    AUTOSAVED("autosaved"),
    @SerializedName("INBOXEMAIL")
    INBOXEMAIL("inboxemail");

    /**
     * Lower-case form of the constant name; for example, AUTOSAVED gives "autosaved". The Gson
     * mapping uses the annotations, not this value.
     */
    private final String label;

    EventSource(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
