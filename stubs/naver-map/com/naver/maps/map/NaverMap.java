/*
 * Stand-in for the map SDK under com.naver.maps, which no registry serves here; not the real one. A map
 * renderer, replaced by a plain stand-in: the map fragment shows an empty view and draws no tiles. Its NaverMap
 * keeps the camera, padding, settings and overlays as plain state and projects with Web Mercator math, so
 * that the calling code runs; no network call or authentication is made.
 */
package com.naver.maps.map;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;
import com.naver.maps.map.overlay.Overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One map: camera, padding, settings, layers and overlays, kept as state; nothing is drawn. */
public final class NaverMap {
    public static final int REASON_DEVELOPER = 0;

    public enum MapType { Basic, Navi, Satellite, Hybrid, Terrain, None }

    public interface OnCameraChangeListener {
        void onCameraChange(int reason, boolean animated);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(PointF point, LatLng coord);
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    private final List<Overlay> overlays = new ArrayList<>();
    private final Map<String, Boolean> layerGroups = new HashMap<>();
    private final int[] contentPadding = new int[4];
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(37.5666102, 126.9783881), 14, 0, 0);
    private OnMapClickListener onMapClickListener;
    private MapType mapType = MapType.Basic;
    private boolean indoorEnabled;
    private boolean nightModeEnabled;

    NaverMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves at once; change listeners hear REASON_DEVELOPER now and idle listeners right after. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.resolve(this);
        boolean animated = update.isAnimated();
        for (OnCameraChangeListener listener : new ArrayList<>(cameraChangeListeners)) {
            listener.onCameraChange(REASON_DEVELOPER, animated);
        }
        handler.post(() -> {
            for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) {
                listener.onCameraIdle();
            }
        });
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListeners.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    /** Kept; with no touch handling on the blank view it is never called. */
    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    int getWidth() {
        return view.getWidth();
    }

    int getHeight() {
        return view.getHeight();
    }

    /** Left, top, right, bottom, in pixels. */
    public int[] getContentPadding() {
        return contentPadding.clone();
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        contentPadding[0] = left;
        contentPadding[1] = top;
        contentPadding[2] = right;
        contentPadding[3] = bottom;
    }

    /** The bounds of the whole view, padding included. */
    public LatLngBounds getCoveringBounds() {
        LatLng southWest = projection.fromScreenLocation(new PointF(0, getHeight()));
        LatLng northEast = projection.fromScreenLocation(new PointF(getWidth(), 0));
        return new LatLngBounds(southWest, northEast);
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setNightModeEnabled(boolean enabled) {
        nightModeEnabled = enabled;
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }

    public void setLayerGroupEnabled(String group, boolean enabled) {
        layerGroups.put(group, enabled);
    }

    /** Called by Overlay.setMap. */
    public void addOverlay(Overlay overlay) {
        if (!overlays.contains(overlay)) {
            overlays.add(overlay);
        }
    }

    /** Called by Overlay.setMap. */
    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }
}
