/*
 * Declares an empty marker interface with no members for types to implement.
 */
package com.pelratra.android.search.common.model

interface SearchMessageMarker {
}
