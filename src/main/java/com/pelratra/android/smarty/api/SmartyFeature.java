/*
 * Holds feature path strings; get() returns FEATURE_MARVEL, and the private constructor prevents
 * instantiation.
 */
package com.pelratra.android.smarty.api;

public class SmartyFeature {
    private static final String FEATURE_FLARE = "f/smarty";
    public static final String FEATURE_MARVEL = "mv/marvel";

    private SmartyFeature() {
    }

    public static String get() {
        return FEATURE_MARVEL;
    }
}
