/*
 * Maps single-character codes to notification kinds, with TRAVELER as the fallback.
 */
package com.r9.trips.jsonv2.beans.prefs;

public enum NotificationType {
    TRAVELER('T'),
    PICKUP('P'),
    DROPOFF('D'),
    NONE('N');

    private char code;

    NotificationType(char c) {
        this.code = c;
    }

    /**
     * Reads only the first character and is case-sensitive: "Pickup" gives PICKUP. Null, an empty
     * string, or an unmatched code such as "p" all return TRAVELER instead of failing.
     */
    public static NotificationType fromCode(String codeString) {
        if (codeString != null && !codeString.isEmpty()) {
            char code = codeString.charAt(0);
            for (NotificationType type : values()) {
                if (code == type.code) {
                    return type;
                }
            }
        }

        return TRAVELER;
    }
}
