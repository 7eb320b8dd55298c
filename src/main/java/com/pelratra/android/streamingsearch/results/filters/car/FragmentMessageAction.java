package com.pelratra.android.streamingsearch.results.filters.car;

import kotlin.jvm.functions.Function1;

/**
 * Forwards its argument to onYourFilterToggled. A non-String argument fails the cast with
 * ClassCastException, and null passes through.
 */
public final class FragmentMessageAction implements Function1 {
    public final CarFiltersNavigationFragment fragment;

    public FragmentMessageAction(CarFiltersNavigationFragment carFiltersNavigationFragment) {
        this.fragment = carFiltersNavigationFragment;
    }

    @Override
    public final Object invoke(Object message) {
        this.fragment.onYourFilterToggled((String) message);
        return null;
    }
}
