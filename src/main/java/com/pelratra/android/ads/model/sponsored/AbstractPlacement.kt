/*
 * Base holder that pairs an ad with its rank, position and iar values.
 */
package com.pelratra.android.ads.model.sponsored

abstract class AbstractPlacement<T> protected constructor(val rank: Int, val position: Int, val iar: Int, val ad: T)
