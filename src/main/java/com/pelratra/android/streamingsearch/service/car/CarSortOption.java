/*
 * Maps each car sort choice to its sort map key, a tracking label and a pair of vestigo event
 * strings. CLOSEST and CLOSEST_TO_USER share both the event object "distance" and the value "asc",
 * so only their sort key and tracking label tell them apart.
 */
package com.pelratra.android.streamingsearch.service.car;

public enum CarSortOption {

    /**
     * RECOMMENDED has a null event value, so callers of getVestigoEventValue must handle null.
     */
    RECOMMENDED("recommended", "recommended", "recommended", null),
    CHEAPEST("price", "price-cheapest", "price", "asc"),
    CLOSEST("distance", "distance-city-center", "distance", "asc"),
    CLOSEST_TO_USER("userdistance", "distance-from-user", "distance", "asc");

    private final String sortMapKey;
    private final String trackingLabel;
    private final String vestigoEventObject;
    private final String vestigoEventValue;

    CarSortOption(String sortMapKey, String trackingLabel, String vestigoEventObject, String vestigoEventValue) {
        this.sortMapKey = sortMapKey;
        this.trackingLabel = trackingLabel;
        this.vestigoEventObject = vestigoEventObject;
        this.vestigoEventValue = vestigoEventValue;
    }

    public String getSortMapKey() {
        return sortMapKey;
    }

    public String getTrackingLabel() {
        return trackingLabel;
    }

    public String getVestigoEventObject() {
        return vestigoEventObject;
    }

    public String getVestigoEventValue() {
        return vestigoEventValue;
    }
}
