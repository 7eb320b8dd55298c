package com.pelratra.android.streamingsearch.results.filters.car;

import kotlin.r0.c.a;

/**
 * Function bound to one fragment that forwards each call to onCloseAction and always returns null.
 */
public final class CloseFragmentAction implements a {
    public final CarFiltersNavigationFragment fragment;

    public CloseFragmentAction(CarFiltersNavigationFragment carFiltersNavigationFragment) {
        this.fragment = carFiltersNavigationFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.onCloseAction();
        return null;
    }
}
