package com.pelratra.android.fastertrips.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pelratra.android.R;
import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.PersistentStorage;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.context.TripSummariesManager;
import com.pelratra.android.fastertrips.listview.ListCluster;
import com.pelratra.android.fastertrips.listview.ListPage;
import com.pelratra.android.fastertrips.listview.ListTrip;
import com.pelratra.android.fastertrips.listview.ViewConverter;
import com.pelratra.android.fastertrips.listview.params.ListParameters;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.TripSummary;

/**
 * Adapter for displaying the list of trips.
 */
public class TripsListAdapter extends BaseAdapter {

    /**
     * The one adapter behind all the static entry points. Those that call assertInstanceExists()
     * throw IllegalStateException until getInstance() has created it.
     */
    private static TripsListAdapter instance;

    private ListParameters params;
    private ListPage page;
    private ListView listView;
    /**
     * Saved scroll state: the adapter position of the first visible row and its pixel offset from
     * the top. restorePositionInternal() replays it through setSelectionFromTop().
     */
    private int firstVisiblePosition;
    private int adjustment;


    /**
     * Get the singleton instance.
     */
    public static synchronized TripsListAdapter getInstance() {
        if (instance == null) {
            instance = new TripsListAdapter();
        }
        return instance;
    }


    /**
     * Discard the singleton instance.
     */
    public static void clear() {
        // After this, every asserting static method throws until getInstance() runs again.
        // removeTrip() and activeTripEdited() do nothing instead.
        instance = null;
    }


    /**
     * Get the list parameters.
     */
    public static ListParameters getListParameters() {
        assertInstanceExists("getListParameters");
        return instance.params;
    }


    /**
     * Set the list parameters.
     */
    public static void setListParameters(ListParameters params) {
        assertInstanceExists("setListParameters");
        instance.setListParametersInternal(params);
    }


    /**
     * Store current list view position.
     */
    public static void savePosition(int firstVisiblePosition, int adjustment) {
        assertInstanceExists("savePosition");
        instance.savePositionInternal(firstVisiblePosition, adjustment);
    }


    /**
     * Restore previously saved list view position.
     */
    public static void restorePosition() {
        assertInstanceExists("restorePosition");
        instance.restorePositionInternal();
    }


    /**
     * Call this when a new trip has just been created to redraw the list and focus on the new trip.
     */
    public static void tripCreated(TripDetails trip) {
        assertInstanceExists("tripCreated");
        instance.rebuildPageAndDisplayTrip(trip);
    }


    /**
     * Call this when the currently "active" trip has been edited to redraw the list and focus on it.
     */
    public static void activeTripEdited() {
        // Unlike tripEdited(), this does nothing when no adapter exists.
        // TripDetailsManager.getTrip() throws IllegalArgumentException if the active trip's
        // details are not in memory.
        if (instance != null) {
            String encodedTripId = TripsContext.getEncodedTripId();
            TripDetails trip = TripDetailsManager.getInstance().getTrip(encodedTripId);
            tripEdited(trip);
            // notify the widgets to refresh
            WidgetUtilities.sendWidgetBroadcastByType(Utilities.getCurrentActivity(), 16);
        }
    }


    /**
     * Call this when a trip has just been edited to redraw the list and focus on the changed trip.
     */
    public static void tripEdited(TripDetails trip) {
        assertInstanceExists("tripEdited");
        instance.rebuildPageAndDisplayTrip(trip);
    }


    /**
     * Remove a trip from the list, if the adapter exists.
     */
    public static void removeTrip(String encodedTripId) {
        if (instance != null) {
            instance.removeTripInternal(encodedTripId);
        }
    }


    /**
     * Call this when a cluster has been clicked and we want to display its items and show its up
     * arrow.
     */
    public static void toggleCluster(ListCluster cluster) {
        assertInstanceExists("toggleCluster");
        instance.toggleClusterInternal(cluster);
    }


    /**
     * Display loading spinner for the specified trip.
     * This is a UI-only change. Call this instead of notifyDataSetChanged() after data has been
     * loaded but before UI has been updated.
     */
    public static void showTripLoading(ListTrip trip) {
        assertInstanceExists("showTripLoading");
        instance.showTripLoadingInternal(trip);
    }


    /**
     * Stop display loading spinner for the specified trip.
     * This is a UI-only change. Call this instead of notifyDataSetChanged() after data has been
     * loaded but before UI has been updated.
     */
    public static void hideTripLoading(ListTrip trip) {
        assertInstanceExists("hideTripLoading");
        instance.hideTripLoadingInternal(trip);
    }


    /**
     * Expand the specified trip.
     * This is a UI-only change. Call this instead of notifyDataSetChanged() after data has been
     * loaded but before UI has been updated.
     */
    public static void expandTrip(ListTrip trip) {
        assertInstanceExists("expandTrip");
        instance.expandTripInternal(trip);
    }


    /**
     * Collapse the specified trip.
     * This is a UI-only change. Call this instead of notifyDataSetChanged() after data has been
     * loaded but before UI has been updated.
     */
    public static void collapseTrip(ListTrip trip) {
        assertInstanceExists("collapseTrip");
        instance.collapseTripInternal(trip);
    }


    /**
     * Throw an exception if the singleton instance has not yet been initialized.
     */
    private static void assertInstanceExists(String methodName) {
        if (instance == null) {
            String message = "illegal to call " + methodName + "() when instance is null";
            throw new IllegalStateException(message);
        }
    }


    /**
     * Constructor.
     */
    private TripsListAdapter() {
        Activity currentActivity = Utilities.getCurrentActivity();
        // Parameters come from persistent storage, so a new instance created after clear() starts
        // from the last stored filter.
        params = PersistentStorage.getListParameters(currentActivity);
        page = new ListPage(params);
        firstVisiblePosition = 0;
        adjustment = 0;
    }


    /**
     * Set the list view to utilize. Either this or the updateEmptyViewTripTime() method must be run
     * after pulling list parameters out of storage, as their text must be populated accordingly.
     */
    public void setListView(ListView listView, View emptyView) {
        // This must run before anything reaches updateEmptyViewTripTime() or
        // restorePositionInternal(), because both use listView.
        this.listView = listView;
        this.listView.setEmptyView(emptyView);
        updateEmptyViewTripTime();
    }


    /**
     * Set list parameters.
     */
    private void setListParametersInternal(ListParameters newParams) {

        // Identical parameters are skipped so the page is not replaced. Replacing it would reset
        // every expanded cluster and trip.
        if (!noChanges(newParams)) {

            // update list parameters
            params = new ListParameters(newParams);
            page = new ListPage(params);

            // update stored list parameters
            Activity currentActivity = Utilities.getCurrentActivity();
            // Only this path writes the parameters to storage. The time toggle in
            // rebuildPageAndDisplayTrip() changes them in memory only.
            PersistentStorage.setListParameters(currentActivity, params);

            // in case time was toggled, display correct empty view message
            updateEmptyViewTripTime();

            // if it was an actual change rather than two identical instances, update list view
            notifyDataSetChanged();
        }
    }


    /**
     * Return true if the specified list parameters match the current list parameters.
     */
    private boolean noChanges(ListParameters newParams) {
        // Time and clumping are compared with ==, and the disabled uid collections with
        // CollectionUtils.eq.
        return (params.getTime() == newParams.getTime() &&
                params.getClumping() == newParams.getClumping() &&
                CollectionUtils.eq(params.getDisabledUids(), newParams.getDisabledUids()));
    }


    /**
     * Store current list view position.
     */
    private void savePositionInternal(int firstVisiblePosition, int adjustment) {
        this.firstVisiblePosition = firstVisiblePosition;
        this.adjustment = adjustment;
    }


    /**
     * Restore previously saved list view position.
     */
    private void restorePositionInternal() {
        // Requires setListView() to have run first.
        listView.setSelectionFromTop(firstVisiblePosition, adjustment);
    }


    /**
     * Display an appropriate message in the list view if no list contents are visible because there
     * are no trips upcoming or past, depending on the current list parameters.
     */
    private void updateEmptyViewTripTime() {
        // display different error based on UPCOMING vs PAST
        View emptyView = listView.getEmptyView();
        // The message depends on the current time filter, so this must run again whenever the
        // filter changes.
        int textId = params.getTime().getNoTripsMessageStringId();
        String text = emptyView.getContext().getString(textId);
        ViewUtils.setText(emptyView, R.id.trips_home_empty, text);
    }


    /**
     * Build a new pages of trips synchronized with the trip summaries manager, and expand and focus
     * on the specified trip.
     */
    private void rebuildPageAndDisplayTrip(TripDetails trip) {

        // retrieve new page instance
        // always start with a page that has all clusters collapsed
        page = new ListPage(params);
        // Everything is collapsed first, so after the rebuild only the target trip's cluster is
        // open.
        page.collapseAllClusters();

        // find cluster where this trip should live
        TripSummariesManager manager = TripSummariesManager.getInstance();
        String encodedTripId = trip.getEncodedTripId();
        // Throws IllegalArgumentException if the summaries manager has no summary with this id.
        TripSummary summary = manager.getSummary(encodedTripId);
        // Null means the summary is outside the clusters of the current time filter.
        ListCluster cluster = page.findCluster(summary);

        // if we couldn't find the cluster, the trip must be on the other side of the upcoming/past
        // line for date filtering
        // change the time filter
        if (cluster == null) {
            // This flips the upcoming/past filter on the shared params object, so the list stays
            // on the other side afterwards.
            params.toggleTime();
            updateEmptyViewTripTime();
            page = new ListPage(params);
            page.collapseAllClusters();
            cluster = page.findCluster(summary);
        }

        // expand cluster and trip, focus view on it
        ListTrip listTrip = cluster.findTrip(summary);
        cluster.expand();
        listTrip.expand();
        // The trip's header row becomes the first visible row, with zero offset.
        firstVisiblePosition = findListTripPosition(listTrip);
        adjustment = 0;
        // Notify comes before restore so the list already counts the newly expanded rows when the
        // selection is set.
        notifyDataSetChanged();
        restorePositionInternal();
    }


    /**
     * Return the adapter position of the header of the specified trip, or 0 if it is not found.
     */
    private int findListTripPosition(ListTrip toFind) {
        // Matching is by reference, so toFind must belong to the current page. If it is not found,
        // the result is 0, the top of the list.
        for (int i = 0; i < getCount(); i++) {
            ViewConverter item = getItem(i);
            if (item instanceof ListTrip.TripHeader) {
                ListTrip.TripHeader listTrip = (ListTrip.TripHeader) item;
                ListTrip trip = listTrip.getTrip();
                if (trip == toFind) {
                    return i;
                }
            }
        }
        return 0;
    }


    /**
     * Remove a trip from the list, for the same reasons as the removeTrip() static method.
     */
    private void removeTripInternal(String encodedTripId) {

        // Nothing happens when the trip is not on the current page, for example when it is on the
        // other side of the time filter.
        ListCluster cluster = page.findCluster(encodedTripId);

        if (cluster != null) {

            // remove it
            cluster.removeTrip(encodedTripId);

            // if there are no more trips, remove the cluster
            if (cluster.getNumTrips() == 0) {
                // A cluster left with no trips is dropped, so no header without trips remains.
                page.removeCluster(cluster);
            }

            // redraw UI
            notifyDataSetChanged();
        }
    }


    /**
     * Toggle cluster expansion and redraw listview.
     */
    private void toggleClusterInternal(ListCluster cluster) {
        cluster.toggleExpanded();
        notifyDataSetChanged();
    }


    /**
     * Update the state of the corresponding trip and redraw listview. Used during the loading
     * process.
     */
    private void showTripLoadingInternal(ListTrip trip) {
        trip.setShowSpinner(true);
        notifyDataSetChanged();
    }


    /**
     * Update the state of the corresponding trip and redraw listview. Used after a loading error.
     */
    private void hideTripLoadingInternal(ListTrip trip) {
        trip.setShowSpinner(false);
        notifyDataSetChanged();
    }


    /**
     * Update the state of the corresponding trip and redraw listview. Used after trip details
     * have finished loading to expand the trip.
     */
    private void expandTripInternal(ListTrip trip) {
        trip.expand();
        // The spinner is cleared together with the expansion so one notify redraws both.
        trip.setShowSpinner(false);
        notifyDataSetChanged();
    }


    /**
     * Update the state of the corresponding trip and redraw listview.
     */
    private void collapseTripInternal(ListTrip trip) {
        trip.collapse();
        notifyDataSetChanged();
    }


    /*
     * These methods are all the BaseAdapter override methods that pull their results straight from
     * the ListPage object without processing.
     */

    @Override
    public int getCount() {
        return page.size();
    }


    @Override
    public ViewConverter getItem(int position) {
        return page.getItem(position);
    }


    @Override
    public int getItemViewType(int position) {
        // BaseAdapter requires this to be between 0 and getViewTypeCount() minus 1.
        return page.getItem(position).getViewType();
    }


    @Override
    public int getViewTypeCount() {
        // Must be at least the number of distinct getViewType() values that list items can return.
        return 7;
    }


    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever rows are added, removed or
        // expanded.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewConverter item = page.getItem(position);
        // The item builds or reuses its own view. Android only passes a convertView of the same
        // view type.
        return item.getView(position, convertView, parent);
    }

}
