/*
 * Empty marker type that HotelSearchResultsViewModel creates when a private locked result is
 * available.
 */
package com.pelratra.android.hotels.filter.viewmodel;

public class PrivateDealsTeaser {
}
