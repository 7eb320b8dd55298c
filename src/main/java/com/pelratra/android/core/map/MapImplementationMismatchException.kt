/*
 * Signals that objects from different map implementations were combined in one call.
 */
package com.pelratra.android.core.map

internal class MapImplementationMismatchException : IllegalArgumentException(
        "Please don't mix map implementations"
)
