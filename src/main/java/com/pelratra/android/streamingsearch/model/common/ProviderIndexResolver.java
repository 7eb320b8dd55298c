/*
 * Resolves a provider id to an index, returned as a boxed Integer that an implementation may leave
 * null.
 */
package com.pelratra.android.streamingsearch.model.common;

public interface ProviderIndexResolver {
    Integer getIndexForId(String providerId);
}
