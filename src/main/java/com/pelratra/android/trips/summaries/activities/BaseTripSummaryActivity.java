/*
 * Adds swipe gestures to a list of trip summaries and tracked flights. Swiping toward END shares
 * the item. Swiping the other way on a trip the user owns reveals delete and cancel buttons; on a
 * shared trip or a tracked flight it removes the row at once and shows an undo snackbar. The swipe
 * callback draws the row itself by moving its content view and switching share or remove overlays.
 * Removals that can be undone wait in itemToRemove and are sent to the controllers when another
 * removal starts or the snackbar is dismissed. Subclasses supply the adapter and list, and the
 * list must exist by onPostCreate.
 */
package com.pelratra.android.trips.summaries.activities;

import android.animation.Animator;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import android.animation.AnimatorListenerAdapter;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.RtlProvider;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider;
import com.pelratra.android.trips.common.TripsErrorHandler;
import com.pelratra.android.trips.common.jobs.TripRefreshJob;
import com.pelratra.android.trips.common.service.TripsRefreshService;
import com.pelratra.android.trips.share.fragments.TripShareBottomSheetFragment;
import com.pelratra.android.trips.share.fragments.UpdatedTripShareDialog;
import com.pelratra.android.trips.share.service.TripShareUtils;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.summaries.adapter.TripSummariesAdapter;
import com.pelratra.android.trips.summaries.adapters.items.AbstractTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.pelratra.android.trips.summaries.viewholders.FlightTrackerViewHolder;
import com.pelratra.android.trips.summaries.viewholders.SwipeableTripViewHolder;
import com.pelratra.android.trips.summaries.viewholders.TripSummaryViewHolder;
import com.pelratra.android.trips.tracking.TripEventTracking;

import app.rx.SchedulerProvider;
import io.reactivex.rxjava3.core.Observable;
import org.koin.java.KoinJavaComponent;

public abstract class BaseTripSummaryActivity extends BaseDrawerActivity implements TripShareBottomSheetFragment.TripShareDialogListener {

    /**
     * Created in onCreate and used by removeTrip and deleteTrackedFlight to reach the trip and
     * flight tracker controllers.
     */
    protected TripsAdapterItemsProvider tripsController;
    private ItemTouchHelper itemTouchHelper;
    private Snackbar undoRemoveSnackBar;
    /**
     * The row removed from the adapter but not yet deleted on the server; null when nothing is
     * pending. Only one removal can be pending at a time, and starting a new one commits the
     * previous one first.
     */
    protected AbstractTripsItem itemToRemove;
    /**
     * Adapter index that itemToRemove had, so the undo action can put it back in the same place.
     */
    private int removedItemPosition;
    /**
     * Horizontal offset from the last drawn frame. It is compared with the new offset to detect a
     * change of swipe direction, and is reset to 0 after each swipe.
     */
    private float lastDxPosition;

    /**
     * Position of the row left open after a swipe, or -1 if none. onChildDraw skips this row so it
     * keeps its swiped look until resetLastSwipedItemIfAny closes it.
     */
    private int lastSwipedItemPosition = -1;

    /**
     * Supplies the io and main schedulers that the removal streams use.
     */
    private final SchedulerProvider schedulersProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);

    private ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
        @Override
        public boolean onMove(RecyclerView list, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
            // This position is captured when the swipe ends. The delete lambda below uses it
            // later, so it assumes the list has not shifted in between.
            int itemPosition = viewHolder.getAdapterPosition();
            lastSwipedItemPosition = itemPosition;
            // An END swipe only starts sharing. The row is not removed, and it stays open until
            // the share dialog is dismissed or the list scrolls.
            if (swipeDir == ItemTouchHelper.END) {
                if (viewHolder instanceof FlightTrackerViewHolder) {
                    FlightTrackerItem flightTrackerItem = (FlightTrackerItem) getSummaryAdapter().getItem(itemPosition);
                    shareFlight(flightTrackerItem);
                } else {
                    TripSummaryItem tripSummaryItem = (TripSummaryItem) getSummaryAdapter().getItem(itemPosition);
                    shareTrip(tripSummaryItem);
                }
            } else if (viewHolder instanceof TripSummaryViewHolder) {
                TripSummaryViewHolder tripSummaryViewHolder = (TripSummaryViewHolder) viewHolder;
                TripSummaryItem tripSummaryItem = (TripSummaryItem) getSummaryAdapter().getItem(itemPosition);

                // Owners get a confirmation step through the holder's delete and cancel buttons.
                // Other trips skip it and use the undo snackbar instead.
                if (tripSummaryItem.isOwner()) {
                    // detach and re-attach to reset the swipe state
                    itemTouchHelper.attachToRecyclerView(null);
                    itemTouchHelper.attachToRecyclerView(getList());

                    // to remove the click listener of the removed item.
                    tripSummaryViewHolder.itemView.setOnClickListener(null);

                    // doIfOnline wraps the removal. The list edits below are made directly here,
                    // with no undo and no pending state, unlike the snackbar path.
                    tripSummaryViewHolder.setOnDeleteClickListener(v -> doIfOnline(() -> {
                        // to prevent duplication of removal
                        if (!getSummaryAdapter().getItems().contains(tripSummaryItem)) {
                            return;
                        }

                        removeTrip(tripSummaryItem);

                        getSummaryAdapter().getItems().remove(itemPosition);
                        getSummaryAdapter().notifyItemRemoved(itemPosition);

                        if (itemPosition > 0) {
                            // The row above is rebound with a false payload, which lets the
                            // adapter redraw anything that depends on its neighbour, such as a
                            // divider.
                            getSummaryAdapter().notifyItemChanged(itemPosition - 1, false);
                        }

                        resetLastSwipedItemIfAny();

                        TripEventTracking.onOwnTripSwiped();

                        // Posting lets the adapter changes settle before the onboarding state is
                        // checked against the new item count.
                        new Handler().post(BaseTripSummaryActivity.this::updateOnBoardingStateIfAppropriate);
                    }));

                    tripSummaryViewHolder.setOnCancelClickListener(v -> resetLastSwipedItemIfAny());

                } else {
                    // Commits any earlier pending removal before this row replaces it in
                    // itemToRemove; otherwise the earlier row would never be deleted.
                    completePendingRemoval();
                    hideItemAndAddToPendingRemoval(viewHolder);
                    // The same snackbar is used for both item kinds, so its text is set again
                    // before each show.
                    undoRemoveSnackBar.setText(R.string.TRIPS_SHARED_TRIP_REMOVING_WARNING);
                    undoRemoveSnackBar.show();

                    TripEventTracking.onSharedTripSwiped();
                }
            } else if (viewHolder instanceof FlightTrackerViewHolder) {
                completePendingRemoval();
                hideItemAndAddToPendingRemoval(viewHolder);
                undoRemoveSnackBar.setText(R.string.TRIPS_TRACKED_FLIGHT_DELETED_WARNING);
                undoRemoveSnackBar.show();

                TripEventTracking.onFlightTrackerSwiped();
            }
            // Clears the stored offset so the next drag starts direction detection from zero.
            lastDxPosition = 0;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only trip and flight tracker rows can be swiped, in both directions; no row can be
            // dragged.
            int swipeFlags = viewHolder instanceof TripSummaryViewHolder || viewHolder instanceof FlightTrackerViewHolder ?
                    ItemTouchHelper.START | ItemTouchHelper.END : 0;
            return makeMovementFlags(0, swipeFlags);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                int actionState, boolean isCurrentlyActive) {
            // The open row is skipped so that ItemTouchHelper's redraws do not move it back. Rows
            // that are still animating closed are also skipped so the two movements do not fight.
            if (viewHolder instanceof SwipeableTripViewHolder && lastSwipedItemPosition != viewHolder.getAdapterPosition()) {
                SwipeableTripViewHolder tripSummaryViewHolder = (SwipeableTripViewHolder) viewHolder;
                if (!tripSummaryViewHolder.isAnimationRunning()) {
                    // Starting to drag another row closes any row that is still open.
                    resetLastSwipedItemIfAny();
                    setOverlaysVisibilityBasedOnDirection(tripSummaryViewHolder, dX);

                    if (canAnimateRemoveOverlay(tripSummaryViewHolder)) {
                        int viewWidth = tripSummaryViewHolder.itemView.getWidth();
                        float removeOverlayAlpha = calculateRemoveOverlayAlpha(viewWidth, dX);

                        tripSummaryViewHolder.getRemoveOverlayView().setAlpha(removeOverlayAlpha);
                    }

                    // The content view is moved instead of the whole item view, so overlays placed
                    // behind it show through.
                    tripSummaryViewHolder.getContentView().setTranslationX(dX);
                    lastDxPosition = dX;
                }
            }
        }

        // The remove overlay fades only on an owned trip row whose share overlay is hidden and
        // whose position is valid. Everything else keeps the overlay's current alpha.
        private boolean canAnimateRemoveOverlay(SwipeableTripViewHolder tripSummaryViewHolder) {
            boolean canAnimate =
                    tripSummaryViewHolder instanceof TripSummaryViewHolder &&
                            tripSummaryViewHolder.getShareOverlayView().getVisibility() == View.GONE &&
                            tripSummaryViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION;

            // The owner check runs only after the position test has passed, because getItem needs
            // a valid index.
            return canAnimate ? ((TripSummaryItem) getSummaryAdapter().getItem(tripSummaryViewHolder.getAdapterPosition())).isOwner() : canAnimate;
        }

        // fully opaque up to 30% of the width, fading out until 60%, transparent beyond
        private float calculateRemoveOverlayAlpha(int viewWidth, float dX) {
            // Example: for a width of 1000, fading runs between 300 and 600. With dX of -450,
            // absDx is 450, and the alpha is 1 - 150/300 = 0.5. Using the absolute value makes
            // both directions fade the same way.
            final float absDx = Math.abs(dX);
            final float startFadingPosition = viewWidth * 0.3f;
            final float endFadingPosition = viewWidth * 0.6f;
            float alpha;
            if (absDx > startFadingPosition && absDx < endFadingPosition) {
                alpha = 1 - ((absDx - startFadingPosition) / (endFadingPosition - startFadingPosition));
            } else if (absDx > endFadingPosition) {
                alpha = 0;
            } else {
                alpha = 1;
            }
            return alpha;
        }

        private void setOverlaysVisibilityBasedOnDirection(SwipeableTripViewHolder tripSummaryViewHolder, float dX) {
            // Visibility changes only when the offset crosses zero, comparing the last frame with
            // this one. While a swipe keeps its direction, the overlays keep their current state.
            if (lastDxPosition <= 0 && dX > 0) {
                // swipe right
                if (((RtlProvider) KoinJavaComponent.get(RtlProvider.class)).isRTL()) {
                    showOverlay(tripSummaryViewHolder, View.VISIBLE, View.GONE);
                } else {
                    showOverlay(tripSummaryViewHolder, View.GONE, View.VISIBLE);
                }
            } else if (lastDxPosition >= 0 && dX < 0) {
                // swipe left
                if (((RtlProvider) KoinJavaComponent.get(RtlProvider.class)).isRTL()) {
                    showOverlay(tripSummaryViewHolder, View.GONE, View.VISIBLE);
                } else {
                    showOverlay(tripSummaryViewHolder, View.VISIBLE, View.GONE);
                }
            } else if (dX == 0) {
                resetSwipeOverlays(tripSummaryViewHolder);
            }
        }
    };

    /**
     * The first int is for the remove overlay and the second for the share overlay, which is the
     * reverse of the order the views are set in.
     */
    private void showOverlay(SwipeableTripViewHolder tripSummaryViewHolder, int removeOverlayVisibility, int shareOverlayVisibility) {
        tripSummaryViewHolder.getShareOverlayView().setVisibility(shareOverlayVisibility);
        tripSummaryViewHolder.getRemoveOverlayView().setVisibility(removeOverlayVisibility);
    }

    /**
     * Slides the content back to its resting place over 200 ms. The overlays are hidden only once
     * the slide ends, so they stay visible beneath the moving content.
     */
    private void animateViewOverlaysToStart(SwipeableTripViewHolder tripSummaryViewHolder) {
        tripSummaryViewHolder.getContentView().animate()
                .translationX(0)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        resetSwipeOverlays(tripSummaryViewHolder);
                    }
                })
                .start();
    }

    private void resetSwipeOverlays(SwipeableTripViewHolder tripSummaryViewHolder) {
        tripSummaryViewHolder.getRemoveOverlayView().setVisibility(View.GONE);
        tripSummaryViewHolder.getShareOverlayView().setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the base context, so it exists before onPostCreate, which needs it for the
        // swipe and undo handlers.
        tripsController = TripsAdapterItemsProvider.newInstance(getBaseContext());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Any change of scroll state closes the open row, because its stored adapter position may
        // no longer match what is on screen.
        getList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                resetLastSwipedItemIfAny();
            }
        });

        // configure RecyclerView with gestures listener
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(getList());

        // Built once and reused. The warning text given here is only the starting value, since
        // onSwiped sets the text before each show.
        undoRemoveSnackBar = Snackbar.make(findViewById(android.R.id.content), R.string.TRIPS_TRACKED_FLIGHT_DELETED_WARNING, Snackbar.LENGTH_LONG)
                .setAction(R.string.UNDO_DELETE_LABEL, v -> {
                    // Undo puts the held item back at its old index. This relies on
                    // removedItemPosition still being valid, which holds while the snackbar is the
                    // only thing changing the list.
                    getSummaryAdapter().getItems().add(removedItemPosition, itemToRemove);
                    getSummaryAdapter().notifyItemInserted(removedItemPosition);

                    if (removedItemPosition == 0) {
                        getList().smoothScrollToPosition(0);
                        if (getSummaryAdapter().getItemCount() > 0) {
                            // After inserting at the top, the old first item is now at index 1 and
                            // is rebound so its first-row appearance is updated.
                            getSummaryAdapter().notifyItemChanged(1, false);
                        }
                    }

                    if (getSummaryAdapter().getItemCount() > 1) {
                        // The last two rows are rebound so that whichever row is now last, and the
                        // one before it, redraw their end-of-list look.
                        getSummaryAdapter().notifyItemChanged(getSummaryAdapter().getItemCount() - 1, false);
                        getSummaryAdapter().notifyItemChanged(getSummaryAdapter().getItemCount() - 2, false);
                    }

                    // Clearing the item before the snackbar is dismissed keeps the onDismissed
                    // callback from deleting it.
                    itemToRemove = null;

                    new Handler().post(BaseTripSummaryActivity.this::updateOnBoardingStateIfAppropriate);
                }).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // Runs on every dismissal, including timeout, swipe-away and being
                        // replaced. Whatever is still pending is sent to the server, and after an
                        // undo nothing is pending.
                        completePendingRemoval();
                    }
                });
    }

    private void shareTrip(TripSummaryItem tripSummaryItem) {
        // Trips with details open a share dialog. Trips without details can only be shared as a
        // name and URL through the system share path.
        if (tripSummaryItem.getTripDetails() != null) {
            // When this flag is on, the updated dialog is shown through addPendingAction with its
            // arguments; when it is off, the bottom sheet is shown.
            if (((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Trips_Sharing_Update()) {
                addPendingAction(() -> {
                    UpdatedTripShareDialog tripShareDialog = new UpdatedTripShareDialog();

                    Bundle args = new Bundle();
                    // The bundle is attached before it is filled; the puts still reach the dialog
                    // because it keeps the same Bundle object.
                    tripShareDialog.setArguments(args);
                    args.putParcelable("UpdatedTripShareDialog.KEY_TRIP_DETAILS", tripSummaryItem.getTripDetails());
                    args.putString("UpdatedTripShareDialog.KEY_TRACKING_LABEL", "timeline");

                    tripShareDialog.show(getSupportFragmentManager(), "UpdatedTripShareDialog.TAG");
                });
            } else {
                TripShareBottomSheetFragment.showWithPendingAction(this, tripSummaryItem.getTripDetails(), getTrackingLabel());
            }
        } else {
            TripShareUtils.shareTrip(this, tripSummaryItem.getTripName(), tripSummaryItem.getShareUrl());
            TripEventTracking.onShareTripViewOnlyPressed(getTrackingLabel());
        }
    }

    private void shareFlight(FlightTrackerItem flightTrackerItem) {
        TripShareUtils.shareFlightStats(this, flightTrackerItem.getFlightStats());
        FlightTrackerTracking.onShareFlight(getTrackingLabel());
    }


    private String getTrackingLabel() {
        return "front-door";
    }

    @Override
    public void onShareDialogDismissed(TripDetails tripDetails) {
        resetLastSwipedItemIfAny();
    }

    /**
     * Takes the row out of the adapter but not out of storage. The row's former position and item
     * are kept so the undo action can restore them.
     */
    private void hideItemAndAddToPendingRemoval(RecyclerView.ViewHolder viewHolder) {
        removedItemPosition = viewHolder.getAdapterPosition();
        itemToRemove = getSummaryAdapter().getItem(removedItemPosition);

        getSummaryAdapter().getItems().remove(removedItemPosition);
        getSummaryAdapter().notifyItemRemoved(removedItemPosition);
        // The removed row was the last swiped one, so the marker is cleared; otherwise a later
        // reset would target whatever row moved into that position.
        lastSwipedItemPosition = -1;

        if (removedItemPosition > 0) {
            getSummaryAdapter().notifyItemChanged(removedItemPosition - 1, false);
        }

        new Handler().post(this::updateOnBoardingStateIfAppropriate);
    }

    private void completePendingRemoval() {
        // When nothing is pending this does nothing, so it can be called both before each new
        // removal and on every snackbar dismissal.
        if (itemToRemove != null) {
            if (itemToRemove instanceof TripSummaryItem) {
                removeTrip((TripSummaryItem) itemToRemove);
            } else if (itemToRemove instanceof FlightTrackerItem) {
                deleteTrackedFlight((FlightTrackerItem) itemToRemove);
            } else {
                // Items that are neither trips nor tracked flights are logged as an error rather
                // than deleted, and the pending slot is still cleared.
                KayakLogger.crashlytics(new IllegalArgumentException("Attempt to remove unsupported item: " + itemToRemove.getClass().getSimpleName()));
            }
            itemToRemove = null;
        }
    }

    private void deleteTrackedFlight(FlightTrackerItem flightTrackerItem) {
        addSubscription(tripsController.getFlightTrackerController().deleteFlight(flightTrackerItem.getFlightStats())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils::doNothingWith, Rx3Utils.rx3LogExceptions()));
    }

    private void removeTrip(TripSummaryItem tripSummaryItem) {
        (tripSummaryItem.isOwner() ?
                tripsController.getTripsDetailsController().deleteTrip(tripSummaryItem.getTripID()) :
                tripsController.getTripsDetailsController().hideSharedTrip(tripSummaryItem.getTripID()))
                .flatMapObservable(o -> deleteTripFlightsTrackers(tripSummaryItem.getTripID()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils::doNothingWith, e -> {
                    // The row was already removed from the adapter, so on failure the trips are
                    // refreshed, through the job or the service depending on the flag, to bring
                    // the list back to the server state before the error is handled. If the
                    // activity is finishing, the error is only logged.
                    if (!isFinishing()) {
                        if (FeatureManager.get().Feature_Trip_Refresh_Jobs()) {
                            TripRefreshJob.refreshTrips(FlightTrackerTracking.StatusRequestSource.TRIP_FRONT_DOOR_VIEW);
                        } else {
                            TripsRefreshService.refreshTrips(this, FlightTrackerTracking.StatusRequestSource.TRIP_FRONT_DOOR_VIEW);
                        }
                        TripsErrorHandler.checkApiRetrofitErrorOrThrow(this, e);
                    } else {
                        KayakLogger.crashlytics(e);
                    }
                });
    }

    private Observable<Boolean> deleteTripFlightsTrackers(String tripId) {
        return tripsController.getFlightTrackerController().deleteTripTrackedFlights(tripId);
    }

    /**
     * The open row may be off screen, in which case findViewHolderForAdapterPosition gives null.
     * The marker is still cleared, and the holder's own state is left unchanged.
     */
    protected void resetLastSwipedItemIfAny() {
        if (lastSwipedItemPosition != -1) {
            RecyclerView.ViewHolder viewHolder = getList().findViewHolderForAdapterPosition(lastSwipedItemPosition);
            if (viewHolder instanceof SwipeableTripViewHolder) {
                // detach and re-attach to reset the swipe state
                itemTouchHelper.attachToRecyclerView(null);
                itemTouchHelper.attachToRecyclerView(getList());

                animateViewOverlaysToStart((SwipeableTripViewHolder) viewHolder);
            }
            lastSwipedItemPosition = -1;
        }
    }

    /**
     * Must return the adapter shown by getList; each swipe and undo edits its item list directly
     * by position.
     */
    abstract TripSummariesAdapter getSummaryAdapter();

    abstract RecyclerView getList();

    /**
     * Called through a posted Handler after each change to the list's contents.
     */
    abstract void updateOnBoardingStateIfAppropriate();
}
