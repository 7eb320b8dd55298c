package com.pelratra.android.fastertrips;

/**
 * Implemented by activities that support both a single pane and a dual pane
 * layout.
 */
public interface DualPaneLayout {

    /**
     * Returns whether the activity is in dual pane mode.
     * @return True if the activity is in dual pane mode.
     */
    boolean isDualPane();

}
