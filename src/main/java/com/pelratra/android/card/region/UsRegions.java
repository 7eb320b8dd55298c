/*
 * Fills the RegionProvider list with 54 entries, each built from a display string resolved from
 * the app resources and a two-letter code. Resolution happens once, when the base constructor
 * calls fillRegionsList, so later resource changes do not reach an existing instance. Each code
 * repeats the last two letters of its string ID, and all 54 codes are distinct, so within this
 * provider a code identifies one entry.
 */
package com.pelratra.android.card.region;

import android.content.Context;

import com.pelratra.android.checkfelix.R;

import java.util.ArrayList;

public class UsRegions extends RegionProvider {

    public UsRegions(Context context) {
        super(context);
    }

    @Override
    protected void fillRegionsList() {
        // Replaces the list the RegionProvider constructor made. Because this runs during that
        // constructor, it can use only inherited state such as resources.
        regions = new ArrayList<>();
        // Entries are not in code order: AL precedes AK, the next three codes sit between AK and
        // AZ, and DC follows DE. Callers receive exactly this sequence.
        regions.add(new Region(resources.getString(R.string.US_STATE_AL), "AL"));
        // AK also occurs in JapanRegions, so a code alone does not identify a region across
        // providers.
        regions.add(new Region(resources.getString(R.string.US_STATE_AK), "AK"));
        regions.add(new Region(resources.getString(R.string.US_STATE_AA), "AA"));
        regions.add(new Region(resources.getString(R.string.US_STATE_AE), "AE"));
        regions.add(new Region(resources.getString(R.string.US_STATE_AP), "AP"));
        regions.add(new Region(resources.getString(R.string.US_STATE_AZ), "AZ"));
        regions.add(new Region(resources.getString(R.string.US_STATE_AR), "AR"));
        regions.add(new Region(resources.getString(R.string.US_STATE_CA), "CA"));
        regions.add(new Region(resources.getString(R.string.US_STATE_CO), "CO"));
        regions.add(new Region(resources.getString(R.string.US_STATE_CT), "CT"));
        regions.add(new Region(resources.getString(R.string.US_STATE_DE), "DE"));
        regions.add(new Region(resources.getString(R.string.US_STATE_DC), "DC"));
        regions.add(new Region(resources.getString(R.string.US_STATE_FL), "FL"));
        regions.add(new Region(resources.getString(R.string.US_STATE_GA), "GA"));
        // HI is shared with JapanRegions.
        regions.add(new Region(resources.getString(R.string.US_STATE_HI), "HI"));
        regions.add(new Region(resources.getString(R.string.US_STATE_ID), "ID"));
        regions.add(new Region(resources.getString(R.string.US_STATE_IL), "IL"));
        regions.add(new Region(resources.getString(R.string.US_STATE_IN), "IN"));
        regions.add(new Region(resources.getString(R.string.US_STATE_IA), "IA"));
        regions.add(new Region(resources.getString(R.string.US_STATE_KS), "KS"));
        // KY appears in JapanRegions too.
        regions.add(new Region(resources.getString(R.string.US_STATE_KY), "KY"));
        regions.add(new Region(resources.getString(R.string.US_STATE_LA), "LA"));
        regions.add(new Region(resources.getString(R.string.US_STATE_ME), "ME"));
        regions.add(new Region(resources.getString(R.string.US_STATE_MD), "MD"));
        regions.add(new Region(resources.getString(R.string.US_STATE_MA), "MA"));
        // MI is also a JapanRegions code.
        regions.add(new Region(resources.getString(R.string.US_STATE_MI), "MI"));
        regions.add(new Region(resources.getString(R.string.US_STATE_MN), "MN"));
        regions.add(new Region(resources.getString(R.string.US_STATE_MS), "MS"));
        regions.add(new Region(resources.getString(R.string.US_STATE_MO), "MO"));
        regions.add(new Region(resources.getString(R.string.US_STATE_MT), "MT"));
        regions.add(new Region(resources.getString(R.string.US_STATE_NE), "NE"));
        regions.add(new Region(resources.getString(R.string.US_STATE_NV), "NV"));
        regions.add(new Region(resources.getString(R.string.US_STATE_NH), "NH"));
        regions.add(new Region(resources.getString(R.string.US_STATE_NJ), "NJ"));
        regions.add(new Region(resources.getString(R.string.US_STATE_NM), "NM"));
        regions.add(new Region(resources.getString(R.string.US_STATE_NY), "NY"));
        regions.add(new Region(resources.getString(R.string.US_STATE_NC), "NC"));
        regions.add(new Region(resources.getString(R.string.US_STATE_ND), "ND"));
        regions.add(new Region(resources.getString(R.string.US_STATE_OH), "OH"));
        // OK is also a JapanRegions code.
        regions.add(new Region(resources.getString(R.string.US_STATE_OK), "OK"));
        regions.add(new Region(resources.getString(R.string.US_STATE_OR), "OR"));
        regions.add(new Region(resources.getString(R.string.US_STATE_PA), "PA"));
        regions.add(new Region(resources.getString(R.string.US_STATE_RI), "RI"));
        regions.add(new Region(resources.getString(R.string.US_STATE_SC), "SC"));
        regions.add(new Region(resources.getString(R.string.US_STATE_SD), "SD"));
        regions.add(new Region(resources.getString(R.string.US_STATE_TN), "TN"));
        regions.add(new Region(resources.getString(R.string.US_STATE_TX), "TX"));
        regions.add(new Region(resources.getString(R.string.US_STATE_UT), "UT"));
        regions.add(new Region(resources.getString(R.string.US_STATE_VT), "VT"));
        regions.add(new Region(resources.getString(R.string.US_STATE_VA), "VA"));
        // WA occurs in AustraliaRegions and JapanRegions as well.
        regions.add(new Region(resources.getString(R.string.US_STATE_WA), "WA"));
        regions.add(new Region(resources.getString(R.string.US_STATE_WV), "WV"));
        regions.add(new Region(resources.getString(R.string.US_STATE_WI), "WI"));
        // This is the last of the 54 entries. Adding one means a new string ID plus a line here,
        // and its position in this list is its position for callers.
        regions.add(new Region(resources.getString(R.string.US_STATE_WY), "WY"));
    }

}
