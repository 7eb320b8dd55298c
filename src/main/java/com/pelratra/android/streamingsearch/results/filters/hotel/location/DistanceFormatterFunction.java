/*
 * Wraps a LocationFilterViewModel as a raw Func1 for the slider labels: call casts its argument to
 * Integer and formats it through formatDistance as a double.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.location;

import com.pelratra.android.core.callback.Func1;

public final class DistanceFormatterFunction implements Func1 {

    public final LocationFilterViewModel viewModel;

    public DistanceFormatterFunction(LocationFilterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object call(Object obj) {
        return LocationFilterViewModel.formatDistance(viewModel, ((Integer) obj).intValue());
    }
}
