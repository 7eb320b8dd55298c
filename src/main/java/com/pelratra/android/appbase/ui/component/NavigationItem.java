/*
 * Declares nine constants that carry no fields, constructors or methods.
 */
package com.pelratra.android.appbase.ui.component;

public enum NavigationItem {
    ACCOUNT,
    SEARCH,
    TRIPS,
    EXPLORE,
    SIGN_IN,
    FLIGHT_TRACKER,
    AT_HOME,
    GUIDES,
    PRICE_ALERTS
}
