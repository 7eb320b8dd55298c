package com.pelratra.android.core.decorations;

/**
 * Contract for classes and/or fields that may be declared "All Caps".
 */
public interface AllCapsAware {

    /**
     * @return True, indicating that text should be converted to "All Caps"
     */
    boolean isAllCaps();

}
