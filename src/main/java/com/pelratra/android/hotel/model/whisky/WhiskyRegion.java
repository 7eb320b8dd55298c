package com.pelratra.android.hotel.model.whisky;

/**
 * One region of a country: the shown name and the code sent to the server. Spinners show it
 * through toString.
 */
public class WhiskyRegion {
    public final String name;
    public final String value;

    public WhiskyRegion(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name;
    }
}
