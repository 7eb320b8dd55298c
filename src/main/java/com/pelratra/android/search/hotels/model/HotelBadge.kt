/*
 * Marker type for badges carried on a hotel result; declares no members.
 */
package com.pelratra.android.search.hotels.model

interface HotelBadge
