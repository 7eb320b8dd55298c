package com.pelratra.android.account.alerts;

import java.util.HashSet;
import java.util.Set;

/**
 * Enumeration of possible subscription types and their keys.
 */
public enum SubscriptionType {

    ANNOUNCEMENTS("product"),
    SPECIAL_OFFERS("spotlight"),
    TRAVEL_DEALS_NEWSLETTER("deals"),
    AIRHELP_NOTIFICATIONS("refund"),
    REVIEW_SURVEYS("review"),

    PERSONALIZED_RECCOMENDATIONS("personalall"),
    PERSONALIZED_RECCOMENDATIONS_HOTELS("personalhotel"),
    PERSONALIZED_RECCOMENDATIONS_FLIGHTS("personalflight"),
    PERSONALIZED_RECCOMENDATIONS_CARS("personalcar"),
    ;

    /**
     * The key is what is matched against the server's subscription sets. Changing it breaks that
     * mapping for the type.
     */
    public final String key;

    SubscriptionType(String key) {
        this.key = key;
    }

    /**
     * @return the set of keys for all possible subscription types
     */
    public static Set<String> getKeySet() {
        // A new set is built on each call, so callers may modify it freely. Keys are unique, so
        // its size equals the number of types.
        Set<String> out = new HashSet<>();

        for (SubscriptionType type : values()) {
            out.add(type.key);
        }

        return out;
    }
}
