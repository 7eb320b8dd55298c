package com.pelratra.android.streamingsearch.results.filters.car;

import kotlin.jvm.functions.Function0;

/**
 * Function bound to one fragment that forwards each call to onYourFiltersReset and always returns null.
 */
public final class CloseFragmentAction implements Function0 {
    public final CarFiltersNavigationFragment fragment;

    public CloseFragmentAction(CarFiltersNavigationFragment carFiltersNavigationFragment) {
        this.fragment = carFiltersNavigationFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.onYourFiltersReset();
        return null;
    }
}
