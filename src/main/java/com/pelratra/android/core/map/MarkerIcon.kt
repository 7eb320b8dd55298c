package com.pelratra.android.core.map

/**
 * This is an opaque type which is used to represent a pin image, often but not necessarily imported from
 * an application's resources.
 */
interface MarkerIcon
