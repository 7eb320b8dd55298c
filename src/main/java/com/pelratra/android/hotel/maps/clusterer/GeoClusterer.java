package com.pelratra.android.hotel.maps.clusterer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pelratra.android.hotel.maps.GeoItem;
import com.pelratra.android.hotel.model.HotelSearchResult;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the hotels on the results map into clusters of markers that would overlap on screen, and
 * draws them as one overlay. A single hotel is drawn with the first marker look (the third, gray
 * one, when it has no price); a cluster with the second (the fourth, gray one, when none of its
 * hotels has a price) and its hotel count. Tapping a single hotel reports it to the listener;
 * tapping a cluster zooms in on it. Clusters are worked out again whenever the zoom changes.
 */
public class GeoClusterer {

	/**
	 * Told which hotel marker was tapped, with its row index in the results list.
	 */
	public interface OnOverlayItemTapListener {
		void onOverlayItemTapped(HotelSearchResult hsr, long itemIndex);
	}

	private static final int MARKER_SINGLE = 0;
	private static final int MARKER_CLUSTER = 1;
	private static final int MARKER_SINGLE_NO_PRICE = 2;
	private static final int MARKER_CLUSTER_NO_PRICE = 3;
	/** sortingPrice() gives this when a result has no price. */
	private static final int NO_PRICE = 999999;

	private final MapView mapView;
	private final List<MarkerBitmap> markerBitmaps;
	private final float screenDensity;
	private final int screenWidth;
	private final int screenHeight;
	private final List<GeoItem> items = new ArrayList<>();
	private final List<Cluster> clusters = new ArrayList<>();
	private final ClusterOverlay overlay;
	private OnOverlayItemTapListener onOverlayItemTapListener;
	private int clusteredZoomLevel = -1;

	public GeoClusterer(Context context, MapView mapView, List<MarkerBitmap> markerBitmaps, float screenDensity,
						int screenWidth, int screenHeight) {
		this.mapView = mapView;
		this.markerBitmaps = markerBitmaps;
		this.screenDensity = screenDensity;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.overlay = new ClusterOverlay(context);
	}

	public void setOnOverlayItemTapListener(OnOverlayItemTapListener listener) {
		this.onOverlayItemTapListener = listener;
	}

	public void addItem(GeoItem item) {
		items.add(item);
		clusteredZoomLevel = -1;
	}

	/**
	 * Puts the overlay on the map (once) and works the clusters out for the current zoom.
	 */
	public void redraw() {
		if (!mapView.getOverlays().contains(overlay)) {
			mapView.getOverlays().add(overlay);
		}
		cluster();
		mapView.invalidate();
	}

	private void cluster() {
		clusters.clear();
		clusteredZoomLevel = mapView.getZoomLevel();
		int gridSize = getGridSize();
		Point point = new Point();
		for (GeoItem item : items) {
			mapView.getProjection().toPixels(item.getLocation(), point);
			Cluster target = null;
			for (Cluster cluster : clusters) {
				if (Math.abs(cluster.centerX - point.x) <= gridSize && Math.abs(cluster.centerY - point.y) <= gridSize) {
					target = cluster;
					break;
				}
			}
			if (target == null) {
				target = new Cluster();
				clusters.add(target);
			}
			target.add(item, point.x, point.y);
		}
	}

	/**
	 * Markers closer than one cluster marker width (at least 1 px) are grouped.
	 */
	private int getGridSize() {
		MarkerBitmap clusterMarker = getMarker(MARKER_CLUSTER);
		Bitmap bitmap = clusterMarker == null ? null : clusterMarker.getBitmap(false);
		return bitmap == null ? Math.max(1, Math.round(32 * screenDensity)) : Math.max(1, bitmap.getWidth());
	}

	private MarkerBitmap getMarker(int index) {
		if (markerBitmaps == null || markerBitmaps.isEmpty()) {
			return null;
		}
		return markerBitmaps.get(Math.min(index, markerBitmaps.size() - 1));
	}

	private static boolean hasPrice(GeoItem item) {
		HotelSearchResult result = item.getHotelSearchResult();
		return result != null && result.sortingPrice() != NO_PRICE;
	}

	private final class Cluster {
		final List<GeoItem> members = new ArrayList<>();
		int centerX;
		int centerY;
		private long sumX;
		private long sumY;

		void add(GeoItem item, int x, int y) {
			members.add(item);
			sumX += x;
			sumY += y;
			centerX = (int) (sumX / members.size());
			centerY = (int) (sumY / members.size());
		}

		MarkerBitmap marker() {
			boolean anyPrice = false;
			for (GeoItem member : members) {
				anyPrice |= hasPrice(member);
			}
			if (members.size() == 1) {
				return getMarker(anyPrice ? MARKER_SINGLE : MARKER_SINGLE_NO_PRICE);
			}
			return getMarker(anyPrice ? MARKER_CLUSTER : MARKER_CLUSTER_NO_PRICE);
		}

		/**
		 * The marker's area on screen, with its anchor on the cluster centre.
		 */
		Rect bounds(MarkerBitmap marker) {
			Bitmap bitmap = marker.getBitmap(false);
			int left = centerX - marker.getAnchor().x;
			int top = centerY - marker.getAnchor().y;
			return new Rect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
		}
	}

	private final class ClusterOverlay extends Overlay {
		private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		ClusterOverlay(Context context) {
			super(context);
			textPaint.setColor(Color.WHITE);
			textPaint.setTextAlign(Paint.Align.CENTER);
		}

		@Override
		protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
			if (shadow) {
				return;
			}
			if (clusteredZoomLevel != mapView.getZoomLevel()) {
				cluster();
			} else {
				// The map may have been panned, so the centres are projected again.
				reproject();
			}
			Rect screen = new Rect(0, 0, screenWidth, screenHeight);
			for (Cluster cluster : clusters) {
				MarkerBitmap marker = cluster.marker();
				if (marker == null || marker.getBitmap(false) == null) {
					continue;
				}
				Rect bounds = cluster.bounds(marker);
				if (screenWidth > 0 && screenHeight > 0 && !Rect.intersects(screen, bounds)) {
					continue;
				}
				canvas.drawBitmap(marker.getBitmap(false), bounds.left, bounds.top, null);
				if (cluster.members.size() > 1) {
					textPaint.setTextSize(marker.getTextSize() * screenDensity);
					float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
					canvas.drawText(String.valueOf(cluster.members.size()), bounds.exactCenterX(), baseline, textPaint);
				}
			}
		}

		private void reproject() {
			Point point = new Point();
			for (Cluster cluster : clusters) {
				long sumX = 0;
				long sumY = 0;
				for (GeoItem member : cluster.members) {
					mapView.getProjection().toPixels(member.getLocation(), point);
					sumX += point.x;
					sumY += point.y;
				}
				cluster.centerX = (int) (sumX / cluster.members.size());
				cluster.centerY = (int) (sumY / cluster.members.size());
			}
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// The last drawn cluster is on top, so the search runs backwards.
			for (int i = clusters.size() - 1; i >= 0; i--) {
				Cluster cluster = clusters.get(i);
				MarkerBitmap marker = cluster.marker();
				if (marker == null || marker.getBitmap(false) == null || !cluster.bounds(marker).contains(x, y)) {
					continue;
				}
				if (cluster.members.size() == 1) {
					GeoItem item = cluster.members.get(0);
					if (onOverlayItemTapListener != null) {
						onOverlayItemTapListener.onOverlayItemTapped(item.getHotelSearchResult(), item.getIndex());
					}
				} else {
					mapView.getController().animateTo(mapView.getProjection().fromPixels(cluster.centerX, cluster.centerY));
					mapView.getController().zoomIn();
				}
				return true;
			}
			return false;
		}
	}
}
