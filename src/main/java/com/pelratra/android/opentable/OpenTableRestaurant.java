/*
 * Immutable record of one restaurant as shown in the results list. distance is in the units named
 * by the response's distanceUnits. priceRange is used as the number of currency symbols to show,
 * from 0 to 5. The constructor takes the id third, not in field order.
 */
package com.pelratra.android.opentable;

public class OpenTableRestaurant {

    private final String name;
    private final double distance;
    private final int priceRange;
    private final String url;
    private final String cuisine;
    private final String opentableRestaurantId;

    public OpenTableRestaurant(String name, double distance, String opentableRestaurantId, int priceRange, String url,
                               String cuisine) {
        this.name = name;
        this.distance = distance;
        this.priceRange = priceRange;
        this.url = url;
        this.cuisine = cuisine;
        this.opentableRestaurantId = opentableRestaurantId;
    }

    public String getCuisine() {
        return cuisine;
    }

    public double getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public String getOpentableRestaurantId() {
        return opentableRestaurantId;
    }

    public int getPriceRange() {
        return priceRange;
    }

    public String getUrl() {
        return url;
    }
}
