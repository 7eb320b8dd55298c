/*
 * Fixed set of eight icon values a packing list can be given.
 */
package com.pelratra.android.packinglist;

public enum PackingListIcon {
    ROMANTIC, GENERAL, BEER, BUSINESS, BEACH, DICE, SKI, FAMILY;

}
