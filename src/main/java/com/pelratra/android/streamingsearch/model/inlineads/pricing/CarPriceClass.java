/*
 * Labels a car price class with its class text shown verbatim, rejecting a null class at
 * construction rather than at display.
 */
package com.pelratra.android.streamingsearch.model.inlineads.pricing;

import android.content.Context;

import java.util.Objects;

public class CarPriceClass implements PriceClass {
    private final String carClass;

    public CarPriceClass(String carClass) {
        this.carClass = Objects.requireNonNull(carClass, "carClass must not be null");
    }

    @Override
    public String getDisplayString(Context context) {
        return carClass;
    }
}
