/*
 * Wraps a set of compare-to partners as an ad display result, optionally with a placement index;
 * both constructors tag the result with the CompareTo ad type.
 */
package com.pelratra.android.ads.compareto;

import com.pelratra.android.ads.BaseAdDisplayResult;

import java.util.Vector;

public class MobileCompareToAdDisplay extends BaseAdDisplayResult {

    public int placementIndex;
    public Vector<MobileCompareToAdPartner> compareTos;

    public MobileCompareToAdDisplay(Vector<MobileCompareToAdPartner> compareTos) {
        this.compareTos = compareTos;
        setAdType(AdType.CompareTo);
    }

    public MobileCompareToAdDisplay(int placementIndex, Vector<MobileCompareToAdPartner> compareTos) {
        this.placementIndex = placementIndex;
        this.compareTos = compareTos;
        setAdType(AdType.CompareTo);
    }

    @Override
    public double adScore() {
        // Returns a fixed negative score, whatever the partners or placement.
        return -2.0;
    }
}
