/*
 * A row with no data of its own; its fixed ID makes any two instances the same item.
 */
package com.pelratra.android.trips.summaries.adapters.items;

public class AllFilteredTripsItem extends AbstractTripsItem {

    public static final String ID = "TripsAllFilteredItemId";

    @Override
    public String getItemId() {
        return ID;
    }
}
