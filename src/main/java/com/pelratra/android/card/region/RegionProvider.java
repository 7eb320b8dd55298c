/*
 * Base for fixed region lists: the constructor fetches Resources first, then calls the subclass's
 * fillRegionsList, and getRegions returns that list itself rather than a copy.
 */
package com.pelratra.android.card.region;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public abstract class RegionProvider {

    Resources resources;

    List<Region> regions;

    RegionProvider(Context context) {
        resources = context.getResources();
        regions = new ArrayList<>();
        fillRegionsList();
    }

    abstract void fillRegionsList();

    public List<Region> getRegions() {
        return regions;
    }

}
