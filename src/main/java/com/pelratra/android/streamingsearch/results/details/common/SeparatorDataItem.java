/*
 * Empty marker that ProviderListAdapter inserts between provider rows; it selects the
 * line-with-margins delegate.
 */
package com.pelratra.android.streamingsearch.results.details.common;

public final class SeparatorDataItem {
}
