/*
 * Pairs a price class with the provider picked for it, and exposes that provider's base and total
 * price as its own, so it can be ordered by the same comparators as providers.
 */
package com.pelratra.android.streamingsearch.model.inlineads.pricing;

import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.streamingsearch.model.StreamingProvider;

import java.math.BigDecimal;

public class SmartPrice implements PriceBreakdown {

    private final PriceClass priceClass;
    private final StreamingProvider provider;

    public SmartPrice(PriceClass priceClass, StreamingProvider provider) {
        this.priceClass = priceClass;
        this.provider = provider;
    }

    public PriceClass getPriceClass() {
        return priceClass;
    }

    public StreamingProvider getProvider() {
        return provider;
    }

    @Override
    public BigDecimal getBasePrice() {
        // Prices are read from the provider on each call, not stored here.
        return provider.getBasePrice();
    }

    @Override
    public BigDecimal getTotalPrice() {
        return provider.getTotalPrice();
    }

}
