/*
 * Fills the RegionProvider list with eight regions, each pairing a string resolved from the app
 * resources with a short code.
 */
package com.pelratra.android.card.region;

import android.content.Context;

import com.pelratra.android.checkfelix.R;

import java.util.ArrayList;

public class AustraliaRegions extends RegionProvider {

    public AustraliaRegions(Context context) {
        super(context);
    }

    @Override
    protected void fillRegionsList() {
        // Replaces the empty list the RegionProvider constructor created. This runs inside that
        // constructor after resources is set, and getRegions returns the entries in this insertion
        // order.
        regions = new ArrayList<>();
        regions.add(new Region(resources.getString(R.string.AU_REGION_ACT), "ACT"));
        regions.add(new Region(resources.getString(R.string.AU_REGION_NSW), "NSW"));
        regions.add(new Region(resources.getString(R.string.AU_REGION_NT), "NT"));
        regions.add(new Region(resources.getString(R.string.AU_REGION_QLD), "QLD"));
        regions.add(new Region(resources.getString(R.string.AU_REGION_SA), "SA"));
        regions.add(new Region(resources.getString(R.string.AU_REGION_TAS), "TAS"));
        regions.add(new Region(resources.getString(R.string.AU_REGION_VIC), "VIC"));
        regions.add(new Region(resources.getString(R.string.AU_REGION_WA), "WA"));
    }

}
