/*
 * Impression call: optional domain, required path, and parameters that default to empty.
 */
package com.pelratra.android.streamingsearch.results.list.flight

internal data class ImpressionCall(val domain: String?, val path: String, val parameters: Map<String, String> = emptyMap())
