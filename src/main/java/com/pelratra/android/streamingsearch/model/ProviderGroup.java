/*
 * Groups a list of providers of one provider subclass under a price-class string.
 */
package com.pelratra.android.streamingsearch.model;

import java.util.List;

public interface ProviderGroup<PROVIDERCLASS extends StreamingProvider> {

    String getPriceClass();

    List<PROVIDERCLASS> getProviders();
}
