/*
 * Fills the RegionProvider list with 47 entries, each pairing a display string resolved from the
 * app's resources with a two-letter code, and all 47 codes are distinct. The strings are fetched
 * once, when the base constructor calls fillRegionsList, so the list keeps whatever text the
 * Context's resources gave at that moment. Each code equals the last two letters of the string ID
 * beside it, which makes a mismatch easy to spot when editing.
 */
package com.pelratra.android.card.region;

import android.content.Context;

import com.pelratra.android.checkfelix.R;

import java.util.ArrayList;

/**
 * A static list of prefectures.
 */
public class JapanRegions extends RegionProvider {

    public JapanRegions(Context context) {
        super(context);
    }

    @Override
    protected void fillRegionsList() {
        // Overwrites the empty list from the RegionProvider constructor. This method runs inside
        // that constructor, so it may rely only on the inherited resources field, not on any field
        // this subclass might add.
        regions = new ArrayList<>();
        // This is the first entry. The list is not sorted by code, so index positions depend on
        // this source order.
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_HO), "HO"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_AM), "AM"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_IW), "IW"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_MY), "MY"));
        // AK is also a code in UsRegions. Codes are unique only within one provider, so callers
        // need the provider as well as the code.
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_AK), "AK"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_YA), "YA"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_FS), "FS"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_IB), "IB"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_TO), "TO"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_GU), "GU"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_SI), "SI"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_CH), "CH"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_TY), "TY"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_KN), "KN"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_NI), "NI"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_TA), "TA"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_IS), "IS"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_FU), "FU"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_YN), "YN"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_NA), "NA"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_GI), "GI"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_SZ), "SZ"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_AI), "AI"));
        // MI, and KY two entries down, are codes that UsRegions uses too.
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_MI), "MI"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_SH), "SH"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_KY), "KY"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_OS), "OS"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_HY), "HY"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_NR), "NR"));
        // WA is shared with both AustraliaRegions and UsRegions.
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_WA), "WA"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_TT), "TT"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_SM), "SM"));
        // OK here, and HI on the next entry, also occur in UsRegions.
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_OK), "OK"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_HI), "HI"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_YM), "YM"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_TK), "TK"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_KA), "KA"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_EH), "EH"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_KO), "KO"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_FK), "FK"));
        // SA also occurs in AustraliaRegions.
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_SA), "SA"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_NG), "NG"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_KU), "KU"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_OI), "OI"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_MZ), "MZ"));
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_KG), "KG"));
        // This is the last of the 47 entries, and ON is also a CanadaRegions code. getRegions
        // hands out the list in this insertion order, so reordering these lines changes what
        // callers get.
        regions.add(new Region(resources.getString(R.string.JAPAN_PREFECTURE_ON), "ON"));
    }

}
