package com.pelratra.android.f1.vestigo

/**
 * Marker interface.
 */
interface VestigoMarker
