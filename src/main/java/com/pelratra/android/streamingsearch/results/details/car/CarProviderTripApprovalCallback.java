/*
 * Wraps a layout and provider as a Kotlin no-argument callback; invoking it calls the layout's
 * requestTripApproval for that provider and returns its result.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import com.pelratra.android.streamingsearch.model.car.CarProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CarProviderTripApprovalCallback implements Function0<Unit> {
    public final CarProviderLayout layout;
    public final CarProvider provider;

    public CarProviderTripApprovalCallback(CarProviderLayout layout, CarProvider provider) {
        this.layout = layout;
        this.provider = provider;
    }

    @Override
    public final Unit invoke() {
        return this.layout.requestTripApproval(this.provider);
    }
}
