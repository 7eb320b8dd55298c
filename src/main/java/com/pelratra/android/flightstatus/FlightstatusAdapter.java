/*
 * Adapter that turns a list of TrackFlight items into rows for FlightStatusHomeActivity. When the
 * activity's isSpecialMod is set, rows are FlightStatusRowViewTab views that also drive the
 * activity header from the selected flight; otherwise FlightstatusRowView builds each row. The
 * static multiModeSelectedIndex, shared by all instances, picks the flight shown while gallery
 * scrolling is disabled. deleteRecord and deleteAll keep mItems and the controller's result vector
 * in step and save the results through DBCodes. initializeMapView sets up an osmdroid MapView with
 * Bing road tiles and records zoom changes.
 */
package com.pelratra.android.flightstatus;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flightstatus.controller.FlightStatusController;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.tab.FlightStatusRowViewTab;
import com.pelratra.android.flightstatus.util.MapUtil;

import java.util.ArrayList;
import java.util.Vector;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;
import org.osmdroid.views.MapView;

public class FlightstatusAdapter extends BaseAdapter {

    /**
     * Flight shown on every row while gallery scrolling is off; getView clamps it into range and
     * deleteRecord keeps it at or below the last index.
     */
    public static int multiModeSelectedIndex = 0;
    public static int multiModeSelectedZoom = 3;

    private FlightStatusHomeActivity activity;

    private ArrayList<TrackFlight> mItems = null;
    private Context mContext = null;
    private boolean isEditedMode = false;
    /**
     * Passed to FlightstatusRowView when building rows outside isSpecialMod.
     */
    private boolean isUpdating = false;
    private boolean isGridView = true;

    public FlightstatusAdapter(FlightStatusHomeActivity activity) {
        this.activity = activity;
        mContext = activity.getApplicationContext();
        if (mItems == null) {
            mItems = new ArrayList<TrackFlight>();
        } else {
            mItems.clear();
        }
    }

    public ArrayList<TrackFlight> getList() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes when earlier items are removed.
        return position;
    }

    public void removeAll() {
        if (mItems != null)
            mItems.removeAll(mItems);
    }

    public void remove(int index) {
        if (mItems != null) {
            // An index outside the list is ignored without error.
            if (index >= 0 && index < mItems.size()) {
                mItems.remove(index);
            }
        }
    }

    public void addItem(TrackFlight item) {
        mItems.add(item);
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void setUpdating(boolean isUpdating) {
        this.isUpdating = isUpdating;
    }

    public boolean isEditedMode() {
        return isEditedMode;
    }

    public void setEditedMode(boolean isEditedMode) {
        this.isEditedMode = isEditedMode;
    }

    public void toggleEditMode() {
        isEditedMode = !isEditedMode;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int pos = 0;

        // verifyPosition maps any out-of-range position to 0.
        pos = verifyPosition(position);
        int selectedPosition = pos;

        TrackFlight flightTrackData = mItems.get(selectedPosition);
        if (activity.isSpecialMod)
        {

            // When the gallery's scrolling is disabled, every row after the first is an empty placeholder
            // TextView.
            if (activity.getGallery() != null && !activity.getGallery().isEnableScrolling() && selectedPosition > 0) {
                view = new TextView(activity);
                return view;
            }

            // With gallery scrolling disabled, every row shows the multi-mode selected flight,
            // clamped to range, and the header follows it. Otherwise only the gallery's selected row
            // updates the header.
            if (activity.isSpecialMod && !activity.getGallery().isEnableScrolling()) {
                selectedPosition = verifyPosition(FlightstatusAdapter.multiModeSelectedIndex);
                FlightstatusAdapter.multiModeSelectedIndex = selectedPosition;
                flightTrackData = mItems.get(selectedPosition);
                activity.updateHeader(flightTrackData);
            }
            else if (activity.getGallery().getSelectedItemPosition() == selectedPosition) {
                activity.updateHeader(flightTrackData);
            }

            // A recycled view is reused only if it is already a FlightStatusRowViewTab; any other
            // view is replaced by a freshly inflated one.
            if (!(view instanceof FlightStatusRowViewTab)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.flightstatus_row_view_tab, parent, false);
            }

            FlightStatusRowViewTab flightStatusRowViewTab = (FlightStatusRowViewTab) view;
            flightStatusRowViewTab.setUI(activity, flightTrackData, selectedPosition, isEditedMode);
        } else {

            // The recycled view is not passed on; the row is built by FlightstatusRowView.getView.
            view = FlightstatusRowView.getView(activity, flightTrackData, selectedPosition, isEditedMode, isUpdating);
        }

        return view;
    }

    public void sort() {
    }

    /**
     * Returns position when it indexes mItems, otherwise 0. With 3 items: 2 gives 2, 5 gives 0, -1
     * gives 0. An empty or null list gives 0 for every input.
     */
    public int verifyPosition(int position) {

        int result = 0;
        if (mItems == null || position < 0 || position >= mItems.size()) {
            return result;

        } else {
            return position;
        }
    }

    public void initializeMapView(MapView mMapView, final TrackFlight flightTrack) {
        // Retrieves the Bing key through the context when none is held yet.
        if (BingMapTileSource.getBingKey().length() == 0) {
            BingMapTileSource.retrieveBingKey(mContext);
        }

        if (mMapView != null) {
            mMapView.getController().setZoom(4);
            mMapView.setBuiltInZoomControls(true);
            mMapView.setMultiTouchControls(true);
            mMapView.setPressed(false);
            mMapView.setClickable(false);
            mMapView.setBackgroundColor(Color.WHITE);

            BingMapTileSource bingSource = new BingMapTileSource(null);
            bingSource.setStyle("Road");
            mMapView.setTileSource(bingSource);
            // The Bing source is registered with TileSourceFactory only when no source of that
            // name exists yet, so repeated calls do not add duplicates.
            if (!TileSourceFactory.containsTileSource(bingSource.name()))
                TileSourceFactory.addTileSource(bingSource);
            mMapView.setMapListener(new MapListener() {
                @Override
                public boolean onZoom(final ZoomEvent e) {
                    // With gallery scrolling off, the zoom goes to the shared
                    // MapUtil.currentMultiZoomLevel; otherwise it is stored on this flight's
                    // mapZoomLevel, so each flight keeps its own zoom.
                    if (FlightstatusAdapter.this.activity != null && !FlightstatusAdapter.this.activity.getGallery().isEnableScrolling()) {
                        MapUtil.currentMultiZoomLevel = e.getZoomLevel();
                    } else {
                        flightTrack.mapZoomLevel = e.getZoomLevel();
                    }
                    return false;
                }

                @Override
                public boolean onScroll(final ScrollEvent e) {
                    return false;
                }
            });
        }
    }

    /**
     * index must be valid for both mItems and the controller's results. Any Throwable is printed
     * and swallowed, which can leave the two lists out of step if it is thrown between the
     * removals. Nothing happens when there is no current activity or it has no list adapter.
     */
    public void deleteRecord(int index) {
        try {

            EventsTracker.getInstance(Utilities.getContext());
            EventsTracker.netLog(Utilities.getContext(), "/home/flighttracker.delete");

            FlightStatusHomeActivity activity = FlightStatusHomeActivity.getCurrentInstance();
            if (activity != null && activity.getListAdapter() != null) {
                this.remove(index);
                if (mItems != null) {
                    // Keeps the multi-mode selection inside the shorter list. Example: 3 items,
                    // selected 2, delete index 0 leaves 2 items, and 2 >= 2 sets the selection to
                    // 1.
                    if (multiModeSelectedIndex >= mItems.size()) {
                        multiModeSelectedIndex = mItems.size() - 1;
                    }
                }

                // When the last item was removed, size - 1 gives -1, which is raised to 0 here.
                multiModeSelectedIndex = (multiModeSelectedIndex < 0) ? 0 : multiModeSelectedIndex;

                Vector<TrackFlight> results = FlightStatusController.getInstance().getResults();
                results.remove(index);

                DBCodes.SaveFlightStatus(results);

                this.notifyDataSetChanged();

                if (mItems.size() <= 0) {
                    activity.updateHeader(null);
                }

                // Runs after the header update, so the indicators reflect the list size after the
                // removal.
                FlightStatusHomeActivity.getCurrentInstance().updateRadioIndecators();

            }
        } catch (Throwable t) {
            Utilities.print(t);
        }
    }

    /**
     * Empties the adapter and the controller results, refreshes the list, clears the header, sends
     * message 0 to the activity, and only then saves the now-empty results. Errors are printed and
     * swallowed, as in deleteRecord.
     */
    public void deleteAll() {
        try {
            EventsTracker.getInstance(Utilities.getContext());
            EventsTracker.netLog(Utilities.getContext(), "/home/flighttracker.delete.all");

            FlightStatusHomeActivity activity = FlightStatusHomeActivity.getCurrentInstance();
            if (activity != null && activity.getListAdapter() != null) {

                Vector<TrackFlight> results = FlightStatusController.getInstance().getResults();
                this.removeAll();
                results.removeAllElements();

                this.notifyDataSetChanged();

                if (mItems.size() <= 0) {
                    activity.updateHeader(null);
                }

                activity.sendMessage(0);

                DBCodes.SaveFlightStatus(results);

            }
        } catch (Throwable t) {
            Utilities.print(t);
        }
    }

}
