/*
 * Three field states, each pairing whether the field is shown with whether its box starts checked.
 */
package com.pelratra.android.smarty;

public enum SmartyFieldVisibility {
    ENABLED_PRECHECKED(true, true),
    ENABLED_UNCHECKED(true, false),
    HIDDEN(false,false);

    private final boolean initiallyChecked;
    private final boolean visible;

    /**
     * The arguments come visible first and checked second, the reverse of the field order.
     */
    SmartyFieldVisibility(boolean visible, boolean initiallyChecked) {
        this.visible = visible;
        this.initiallyChecked = initiallyChecked;
    }

    public boolean isInitiallyChecked() {
        return initiallyChecked;
    }

    public boolean isVisible() {
        return visible;
    }
}
