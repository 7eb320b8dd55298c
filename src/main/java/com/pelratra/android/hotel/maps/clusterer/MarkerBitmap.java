package com.pelratra.android.hotel.maps.clusterer;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * A marker look for the clusterer: the bitmap drawn normally and when selected, the point of the
 * bitmap that sits on the location, the size of the count text drawn on a cluster, and the largest
 * cluster this look is meant for.
 */
public class MarkerBitmap {
	private final Bitmap normal;
	private final Bitmap selected;
	private final Point anchor;
	private final int textSize;
	private final int maxItems;

	public MarkerBitmap(Bitmap normal, Bitmap selected, Point anchor, int textSize, int maxItems) {
		this.normal = normal;
		this.selected = selected;
		this.anchor = anchor;
		this.textSize = textSize;
		this.maxItems = maxItems;
	}

	public Bitmap getBitmap(boolean isSelected) {
		return isSelected ? selected : normal;
	}

	public Point getAnchor() {
		return anchor;
	}

	public int getTextSize() {
		return textSize;
	}

	public int getMaxItems() {
		return maxItems;
	}
}
