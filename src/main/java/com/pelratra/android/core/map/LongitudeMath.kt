/*
 * Gives how many degrees east one travels from longitude2 to reach longitude1.
 */
package com.pelratra.android.core.map

internal object LongitudeMath {
    fun distance(longitude1: Double, longitude2: Double): Double = (longitude1 - longitude2 + 360.0) % 360.0
}
