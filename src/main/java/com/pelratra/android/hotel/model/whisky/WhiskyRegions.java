/*
 * Base for a country's region list: the constructor sets res and an empty list, then calls the
 * subclass's fillRegionsList, which can read res but runs before any subclass field initializers.
 */
package com.pelratra.android.hotel.model.whisky;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public abstract class WhiskyRegions {
    
    Resources res;
    List<WhiskyRegion> regions;
    
    WhiskyRegions(Context context) {
        res = context.getResources();
        regions = new ArrayList<WhiskyRegion>();
        fillRegionsList();
    }

    abstract void fillRegionsList();

    public List<WhiskyRegion> getRegions() {
        return regions;
    }

}
