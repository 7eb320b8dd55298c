/*
 * Holds the four corner coordinates of a map area and gives its size in degrees, as the absolute
 * longitude and latitude differences between the top-left and bottom-right corners.
 */
package com.pelratra.android.tab.livetrack;

public class ZoomLevel {
	GeoCode locTopLeft;
	GeoCode locTopRight;
	GeoCode locBottomLeft;
	GeoCode locBottomRight;

	double getWidth() {
		double x1 = locTopLeft.getDecimalLong(), x2 = locBottomRight
				.getDecimalLong();
		return diff(x1, x2);

	}

	double getHieght() {
		double y1 = locTopLeft.getDecimalLat(), y2 = locBottomRight
				.getDecimalLat();
		return diff(y1, y2);
	}

	/**
	 * Subtract; the result is made positive. Example: diff(-5, -20) =
	 * 15, diff(10, -20) = 30.
	 */
	public static double diff(double a, double b) {
		return Math.abs(a - b);
	}
}
