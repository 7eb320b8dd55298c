/*
 * Holds a guide key with a boolean status as one value with data-class equality.
 */
package com.pelratra.android.guides

data class PostponedLikeAction(val guideKey: String, val guideStatus: Boolean)
