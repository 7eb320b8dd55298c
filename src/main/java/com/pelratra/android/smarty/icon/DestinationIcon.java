/*
 * Maps each destination type to the drawable shown as its icon, and several types share one
 * drawable. fromType scans the constants in declaration order and returns the first whose type
 * matches, so any type listed twice would only ever resolve to its first constant.
 */
package com.pelratra.android.smarty.icon;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.smarty.model.DestinationType;

public enum DestinationIcon {

    CITY(DestinationType.CITY, R.drawable.smarty_city),
    AIRPORT(DestinationType.AIRPORT, R.drawable.smarty_airport),
    HOTEL(DestinationType.HOTEL, R.drawable.smarty_hotel),
    REGION(DestinationType.REGION, R.drawable.smarty_flag),
    FREEREGION(DestinationType.FREEREGION, R.drawable.smarty_flag),
    NEIGHBORHOOD(DestinationType.NEIGHBORHOOD, R.drawable.smarty_city),
    LANDMARK(DestinationType.LANDMARK, R.drawable.smarty_flag),
    COUNTRY(DestinationType.COUNTRY, R.drawable.smarty_country),
    CONTINENT(DestinationType.CONTINENT, R.drawable.smarty_country),
    DESCRIPTIVE(DestinationType.DESCRIPTIVE, R.drawable.smarty_country);

    private final DestinationType type;
    private final int iconResource;

    DestinationIcon(DestinationType type, int iconResource) {
        this.type = type;
        this.iconResource = iconResource;
    }

    /**
     * Matches by reference. Returns the first constant for the given type; a null type, or a type
     * with no constant, falls through to the exception instead of getting a default icon.
     */
    public static DestinationIcon fromType(DestinationType type) {
        for (DestinationIcon destinationIcon : values()) {
            if (type == destinationIcon.type) {
                return destinationIcon;
            }
        }
        throw new IllegalArgumentException("unknown destination type: " + type);
    }

    public int getSmartyIconResource() {
        return iconResource;
    }
}
