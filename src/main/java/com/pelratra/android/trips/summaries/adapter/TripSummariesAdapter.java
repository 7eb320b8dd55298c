/*
 * Backs the trip summaries list: rows of several kinds are held in dataObjects and drawn by the
 * delegates registered in the constructor. setItems replaces the rows. When the current list holds
 * no trip or flight row, it swaps them all at once. Otherwise it runs a DiffUtil pass and forwards
 * insert and remove events to the caller as well. Binding a swipeable trip row can play a one-off
 * swipe hint, chained through nested animation listeners, after which a preference is stored and
 * the hint flag is cleared. Other methods expose header titles, find the travel stats row, and
 * react to attach and recycle events.
 */
package com.pelratra.android.trips.summaries.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.DelegatingRecyclerAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.diff.ListDiffCallback;
import com.pelratra.android.core.callback.Action2;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.trips.summaries.adapters.items.AbstractTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem;
import com.pelratra.android.trips.summaries.delegates.AllFilteredContentDelegate;
import com.pelratra.android.trips.summaries.delegates.ConnectYourInboxDelegate;
import com.pelratra.android.trips.summaries.delegates.ConnectYourInboxNoTripsDelegate;
import com.pelratra.android.trips.summaries.delegates.CreateFirstTripDelegate;
import com.pelratra.android.trips.summaries.delegates.DisplayMessageItemDelegate;
import com.pelratra.android.trips.summaries.delegates.DisplayMessageListDelegate;
import com.pelratra.android.trips.summaries.delegates.FlightTrackerSummaryDelegate;
import com.pelratra.android.trips.summaries.delegates.GetStartedDelegate;
import com.pelratra.android.trips.summaries.delegates.RefreshConnectionDelegate;
import com.pelratra.android.trips.summaries.delegates.TravelStatsDelegate;
import com.pelratra.android.trips.summaries.delegates.TripSummaryDelegate;
import com.pelratra.android.trips.summaries.viewholders.ConnectYourInboxViewHolder;
import com.pelratra.android.trips.summaries.viewholders.InboxConnectViewHolder;
import com.pelratra.android.trips.summaries.viewholders.SwipeableTripViewHolder;
import com.pelratra.android.trips.summaries.viewholders.ViewRecycledListener;

import java.util.ArrayList;
import java.util.List;

public class TripSummariesAdapter extends DelegatingRecyclerAdapter<AbstractTripsItem> {

    /**
     * Timings in milliseconds for the swipe hint: start delay 500 plus left swipe 400, return
     * delay 100 plus return 70, interim delay 200 plus right swipe 400, then another 100 plus 70,
     * so one full hint lasts about 1840 ms.
     */
    private static final int DEMO_RETURN_DELAY = 100;
    private static final int DEMO_START_DELAY = 500;
    private static final int DEMO_RETURN_DURATION = 70;
    private static final int DEMO_INTERIM_DELAY = 200;
    private static final int DEMO_SWIPE_DURATION = 400;

    /**
     * Set from the constructor and cleared only when the last step of the hint ends, so binds
     * after that play nothing.
     */
    private boolean showSwipeDemoAnimation;
    /**
     * Item id of the row picked for the hint; null until the first swipeable row is bound, after
     * which only a row with this id can start it.
     */
    private String demoItemId;

    /**
     * Registers one delegate for each row kind the list can show and starts with an empty, mutable
     * list that the other methods edit in place.
     */
    public TripSummariesAdapter(boolean showSwipeDemoAnimation) {
        this.showSwipeDemoAnimation = showSwipeDemoAnimation;
        manager = new AdapterDelegateManager<>();
        manager.addDelegate(new TripSummaryDelegate());
        manager.addDelegate(new AllFilteredContentDelegate());
        manager.addDelegate(new ConnectYourInboxNoTripsDelegate());
        manager.addDelegate(new CreateFirstTripDelegate());
        manager.addDelegate(new FlightTrackerSummaryDelegate());
        manager.addDelegate(new ConnectYourInboxDelegate());
        manager.addDelegate(new GetStartedDelegate());
        manager.addDelegate(new RefreshConnectionDelegate());
        manager.addDelegate(new DisplayMessageItemDelegate());
        manager.addDelegate(new DisplayMessageListDelegate());
        manager.addDelegate(new TravelStatsDelegate());
        dataObjects = new ArrayList<>();
    }

    /**
     * Returns the backing list itself, so changes made through it happen without adapter
     * notifications.
     */
    @Override
    public List<AbstractTripsItem> getItems() {
        return dataObjects;
    }

    /**
     * Empties the rows but makes no notify call, so the RecyclerView is not told about it here.
     */
    public void clear() {
        dataObjects.clear();
    }

    /**
     * Removes removeItem from the caller's list first, so the passed list is itself modified; an
     * item not in that list leaves it unchanged.
     */
    public void setItems(List<AbstractTripsItem> items, AbstractTripsItem removeItem, Action2<Integer, Integer> onInserted,
                         Action2<Integer, Integer> onRemoved) {
        items.remove(removeItem);
        // With no trip or flight row currently shown, the rows are swapped and rebound in one step
        // instead of being diffed.
        if (noTripsAndFlights()) {
            dataObjects.clear();
            dataObjects.addAll(items);
            notifyDataSetChanged();
        } else {
            final List<AbstractTripsItem> currentItems = dataObjects;
            // The diff is computed before dataObjects is cleared because currentItems is the same
            // list object, not a snapshot; clearing first would diff against an empty list.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(items, currentItems));
            dataObjects.clear();
            dataObjects.addAll(items);
            diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    if (onInserted != null) {
                        onInserted.call(position, count);
                    }
                    notifyItemRangeInserted(position, count);
                    // The row just above the inserted range is rebound too, with a FALSE payload;
                    // for example, inserting 2 rows at position 3 also marks position 2 as
                    // changed. An insertion at the top refreshes nothing extra.
                    if (position > 0) {
                        notifyItemChanged(position - 1, Boolean.FALSE);
                    }
                }

                @Override
                public void onRemoved(int position, int count) {
                    // As with inserts, the caller hears about the removal before the adapter is
                    // notified; the row above is not refreshed here.
                    if (onRemoved != null) {
                        onRemoved.call(position, count);
                    }
                    notifyItemRangeRemoved(position, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    notifyItemMoved(fromPosition, toPosition);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    // The payload from the diff is dropped and FALSE is sent for every changed
                    // row.
                    notifyItemRangeChanged(position, count, Boolean.FALSE);
                }
            });
        }
    }

    /**
     * Read by StickyHeaderDecoration; position must lie in 0..size-1 or List.get throws.
     */
    public String getHeaderTitle(int position) {
        return dataObjects.get(position).getHeaderTitle();
    }

    public boolean isEmpty() {
        return dataObjects.isEmpty();
    }

    /**
     * Only TripSummaryItem counts here; flight tracker rows do not, unlike noTripsAndFlights. An
     * empty list yields true.
     */
    public boolean hasNoTrips() {
        for (AbstractTripsItem item : dataObjects) {
            if (item instanceof TripSummaryItem) {
                return false;
            }
        }
        return true;
    }

    /**
     * Acts on the first stats row only and makes no notify call; with no stats row it does
     * nothing.
     */
    public void showTravelStats() {
        for (AbstractTripsItem item : dataObjects) {
            if (item instanceof TripsStatsAdapterItem) {
                ((TripsStatsAdapterItem) item).getTravelStatsViewModel().showStatsSection();
                break;
            }
        }
    }

    public void hideTravelStats() {
        for (AbstractTripsItem item : dataObjects) {
            if (item instanceof TripsStatsAdapterItem) {
                ((TripsStatsAdapterItem) item).getTravelStatsViewModel().hideStatsSection();
                break;
            }
        }
    }

    /**
     * Forwards recycling to holders that implement ViewRecycledListener; the superclass method is
     * not called.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewRecycledListener) {
            ((ViewRecycledListener) holder).onViewRecycled();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The hint starts only for a swipeable row whose id matches demoItemId, or for the first
        // one bound when none is chosen yet. Rebinding that same row while the flag is still set
        // starts the sequence again.
        if (showSwipeDemoAnimation) {
            if (holder instanceof SwipeableTripViewHolder && (demoItemId == null || demoItemId.equals(getAdapterItemId(position)))) {
                demoItemId = getAdapterItemId(position);
                startDemoAnimation((SwipeableTripViewHolder) holder);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Each attach of either inbox holder sends one tracking event, including a re-attach after
        // scrolling back. This depends on the holder's context resolving to
        // TripsSummariesActivity.
        if (holder instanceof InboxConnectViewHolder || holder instanceof ConnectYourInboxViewHolder) {
            ContextUtils.castContextTo(holder.itemView.getContext(), TripsSummariesActivity.class)
                    .trackUserSawConnectYourInbox(holder.getClass().getSimpleName());
        }
    }

    // Plays a swipe hint on the item: left to reveal the remove overlay, then right to reveal the share overlay.
    private void startDemoAnimation(final SwipeableTripViewHolder viewHolder) {
        final View contentView = viewHolder.getContentView();
        final View removeOverlayView = viewHolder.getRemoveOverlayView();
        final View shareOverlayView = viewHolder.getShareOverlayView();

        // The remove overlay is shown before the leftward swipe and is swapped for the share
        // overlay before the rightward one.
        removeOverlayView.setVisibility(View.VISIBLE);
        // Distance in pixels the content slides each way, read from a dimension resource.
        final int swipeBound = contentView.getContext().getResources().getDimensionPixelSize(R.dimen.swipeDemoAnimationBound);
        // Marks the holder busy for the whole sequence; only the final step clears it.
        viewHolder.setAnimationRunning(true);
        // Each step starts from the previous step's onAnimationEnd, so the four moves run strictly
        // one after another: left, back, right, back.
        contentView.animate()
                .translationX(-swipeBound)
                .setStartDelay(DEMO_START_DELAY)
                .setDuration(DEMO_SWIPE_DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        contentView.animate()
                                .translationX(0f)
                                .setStartDelay(DEMO_RETURN_DELAY)
                                .setDuration(DEMO_RETURN_DURATION)
                                .setInterpolator(new AccelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The overlays are swapped while the content is back at
                                        // zero, before it slides right.
                                        shareOverlayView.setVisibility(View.VISIBLE);
                                        removeOverlayView.setVisibility(View.GONE);
                                        contentView.animate()
                                                .translationX(swipeBound)
                                                .setStartDelay(DEMO_INTERIM_DELAY)
                                                .setDuration(DEMO_SWIPE_DURATION)
                                                .setInterpolator(new DecelerateInterpolator())
                                                .setListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        contentView.animate()
                                                                .translationX(0f)
                                                                .setStartDelay(DEMO_RETURN_DELAY)
                                                                .setDuration(DEMO_RETURN_DURATION)
                                                                .setInterpolator(new AccelerateInterpolator())
                                                                .setListener(new AnimatorListenerAdapter() {
                                                                    @Override
                                                                    public void onAnimationEnd(Animator animation) {
                                                                        shareOverlayView.setVisibility(View.GONE);
                                                                        // Clearing the flag marks the hint as shown for this
                                                                        // adapter, and the shown state is persisted through
                                                                        // TripsPreferences.
                                                                        showSwipeDemoAnimation = false;
                                                                        viewHolder.setAnimationRunning(false);
                                                                        TripsPreferences.setSwipeDemoAnimationShown(contentView.getContext());
                                                                    }
                                                                }).start();
                                                    }
                                                }).start();
                                    }
                                }).start();
                    }
                }).start();
    }

    /**
     * True when no row is a trip summary or flight tracker item, including when the list is empty;
     * setItems uses it to choose between a full refresh and a diff.
     */
    private boolean noTripsAndFlights() {
        for (AbstractTripsItem item : dataObjects) {
            if (item instanceof TripSummaryItem || item instanceof FlightTrackerItem) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the id through the superclass getItem; the position comes from onBindViewHolder.
     */
    private String getAdapterItemId(int position) {
        return getItem(position).getItemId();
    }
}
