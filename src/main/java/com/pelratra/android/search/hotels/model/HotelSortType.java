/*
 * Lists the hotel result orderings and pairs each with a sort map key, a tracking label, and an
 * event object and value. fromSortMapKey maps a sort key back to its constant.
 */
package com.pelratra.android.search.hotels.model;

public enum HotelSortType {
    /**
     * FEATURED and DEALS are the only constants with a null event value.
     */
    FEATURED("rank", "best-valued", "recommended", null),
    POINTS("points", "points", "points", "desc"),
    CHEAPEST("price", "price-cheapest", "price", "asc"),
    CLOSEST("distance", "distance", "distance", "asc"),
    REVIEWS("userratingDesc", "review-score-highest", "reviewscore", "desc"),
    STARS("starsDesc", "stars-highest", "stars", "desc"),
    DEALS("deals", "deals", "deals", null),
    ;

    private final String sortMapKey;
    private final String trackingLabel;
    private final String vestigoEventObject;
    private final String vestigoEventValue;

    HotelSortType(String sortMapKey, String trackingLabel, String vestigoEventObject, String vestigoEventValue) {
        this.sortMapKey = sortMapKey;
        this.trackingLabel = trackingLabel;
        this.vestigoEventObject = vestigoEventObject;
        this.vestigoEventValue = vestigoEventValue;
    }

    /**
     * Scans values() in order with case-sensitive matching: "price" returns CHEAPEST, while an
     * unknown key, "Price" or null matches nothing and throws IllegalArgumentException.
     */
    public static HotelSortType fromSortMapKey(String sort) {
        for (HotelSortType type : HotelSortType.values()) {
            if (type.sortMapKey.equals(sort)) {
                return type;
            }
        }
        throw new IllegalArgumentException();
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
