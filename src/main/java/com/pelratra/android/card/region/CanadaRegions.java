/*
 * Fills the RegionProvider list with thirteen regions, each built from a string resolved once at
 * construction and a two-letter code.
 */
package com.pelratra.android.card.region;

import android.content.Context;

import com.pelratra.android.checkfelix.R;

import java.util.ArrayList;

public class CanadaRegions extends RegionProvider {

    public CanadaRegions(Context context) {
        super(context);
    }

    @Override
    protected void fillRegionsList() {
        // Runs from the RegionProvider constructor after resources is assigned, and discards the
        // list made there; entries keep insertion order.
        regions = new ArrayList<>();
        regions.add(new Region(resources.getString(R.string.CA_REGION_AB), "AB"));
        regions.add(new Region(resources.getString(R.string.CA_REGION_BC), "BC"));
        regions.add(new Region(resources.getString(R.string.CA_REGION_MB), "MB"));
        regions.add(new Region(resources.getString(R.string.CA_REGION_NB), "NB"));
        regions.add(new Region(resources.getString(R.string.CA_REGION_NL), "NL"));
        // The order is not strictly by code, since NT precedes NS, and callers see exactly this
        // sequence. NT is also a code in AustraliaRegions, so a code alone does not pin down a
        // region.
        regions.add(new Region(resources.getString(R.string.CA_REGION_NT), "NT"));
        regions.add(new Region(resources.getString(R.string.CA_REGION_NS), "NS"));
        regions.add(new Region(resources.getString(R.string.CA_REGION_NU), "NU"));
        regions.add(new Region(resources.getString(R.string.CA_REGION_ON), "ON"));
        regions.add(new Region(resources.getString(R.string.CA_REGION_PE), "PE"));
        regions.add(new Region(resources.getString(R.string.CA_REGION_QC), "QC"));
        regions.add(new Region(resources.getString(R.string.CA_REGION_SK), "SK"));
        regions.add(new Region(resources.getString(R.string.CA_REGION_YT), "YT"));
    }

}
