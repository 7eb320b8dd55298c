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
	 * Same signs subtract, otherwise add; the result is made positive. Example: diff(-5, -20) =
	 * 15, diff(10, -20) = 10.
	 */
	public static double diff(double a, double b) {
		double c;
		if (a > 0 && b > 0) {
			c = a - b;
		} else if (a < 0 && b < 0) {
			c = a - b;
		} else {
			c = a + b;
		}
		if (c < 0) {
			c = c * -1;
		}
		return c;
	}
}
