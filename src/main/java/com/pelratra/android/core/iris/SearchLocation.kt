/*
 * Common type for leg endpoints; each implementer names its kind in locationType.
 */
package com.pelratra.android.core.iris

interface SearchLocation {
    val locationType: String
}
