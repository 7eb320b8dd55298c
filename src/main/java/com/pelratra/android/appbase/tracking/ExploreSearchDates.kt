/*
 * Sealed serializable date type for explore searches; implementations must share this module and
 * package.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable

sealed interface ExploreSearchDates : Serializable
