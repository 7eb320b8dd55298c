package com.pelratra.android.core.map

/**
 * A camera move made by a [CameraUpdateFactory], applied with MapFacade.moveCamera or
 * animateCamera of the same map implementation.
 */
interface CameraUpdate
