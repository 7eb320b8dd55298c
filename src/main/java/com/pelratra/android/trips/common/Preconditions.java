package com.pelratra.android.trips.common;

import android.os.Bundle;

import java.util.Objects;

public class Preconditions {

    /**
     * Throws a {@link NullPointerException} if the passed-in reference is null.
     *
     * @return argument is {@code NotNull}
     */
    public static <T> T checkNotNull(T argument) {
        return Objects.requireNonNull(argument);
    }

    /**
     * Returns true if {@link Bundle} contains all passed in keys, false otherwise.
     * It will also test that the values associated with those keys are not null
     *
     * @param bundle The instance state bundle to check
     * @param keys   A list of key names that should be present in the Bundle
     * @return {@code true} if {@link Bundle} contains all passed in keys
     */
    public static boolean checkBundleStrings(Bundle bundle, String... keys) {
        // A null bundle fails and no keys passes. A key whose value is not a String also fails,
        // since getString returns null for it.
        if (bundle == null) {
            return false;
        }

        for (String key : keys) {
            if (bundle.getString(key) == null) {
                return false;
            }
        }

        return true;
    }

}
