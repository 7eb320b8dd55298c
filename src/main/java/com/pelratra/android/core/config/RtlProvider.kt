/*
 * Exposes a single flag telling callers whether layout runs right-to-left.
 */
package com.pelratra.android.core.config

interface RtlProvider {
    val isRTL: Boolean
}
