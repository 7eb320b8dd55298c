/*
 * Empty marker type that selects the plain line row in a delegating list.
 */
package com.pelratra.android.streamingsearch.results.details.common;

public final class LineDataItem {
}
