package com.pelratra.android.card.region;

/**
 * One region of a country: the shown name and the code sent to the server. Spinners show it
 * through toString.
 */
public class Region {
    public final String name;
    public final String value;

    public Region(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name;
    }
}
