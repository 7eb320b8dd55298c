/*
 * Empty marker interface with no members, so implementing it adds no methods to a type.
 */
package com.pelratra.android.frontdoor.searchform

interface FeedRequestMarker
