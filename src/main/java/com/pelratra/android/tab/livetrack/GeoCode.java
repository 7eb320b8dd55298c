/*
 * Wraps an Android Location and converts its latitude and longitude into map coordinates with the
 * origin at the north-west corner. X runs from 0 at longitude -180 to 360 at longitude 180, and Y
 * runs from 0 at latitude 90 to 180 at latitude -90.
 */
package com.pelratra.android.tab.livetrack;

import android.location.Location;

public class GeoCode
{
    @Deprecated
    private double decimalLat;

    public Location recentLoc;

    public double XLoc;

    public double YLoc;

    public double OriginalXLoc; // always same relative to map origin

    public double OriginalYLoc;

    @Deprecated
    private double decimalLong;

    public GeoCode(Location location)
    {


        recentLoc = location;

        float mapX=180,mapY=90;
        int GoogleOffSetFactorX=0;
        int GoogleOffSetFactorY=0;
        float decimalLat = (float)location.getLatitude();
        float decimalLong = (float)location.getLongitude();
        this.decimalLat = location.getLatitude();
        this.decimalLong = location.getLongitude();
        // The sums run in float, so the stored values carry float precision. Both offset factors
        // are 0, so they change nothing. For example, latitude 40.5 and longitude -74 give
        // OriginalXLoc 106 and OriginalYLoc 49.5.
        mapX = mapX + decimalLong - GoogleOffSetFactorX;

        mapY = mapY - decimalLat -GoogleOffSetFactorY;
        OriginalXLoc = (double) mapX;
        OriginalYLoc = (double) mapY;
    }

    @Deprecated
    public double getDecimalLat()
    {
        return this.decimalLat;
    }

    @Deprecated
    public double getDecimalLong()
    {
        return this.decimalLong;
    }
}
