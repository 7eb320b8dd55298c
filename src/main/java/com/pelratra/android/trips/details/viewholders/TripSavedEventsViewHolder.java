/*
 * Shows one timeline row that lists a day's saved trip events as cards inside a collapsible
 * section, with a heading that shows the count and a row of search buttons for each event type.
 * bindTo copies the bound item's events, editor flag, price-update status and poll responses. It
 * then rebuilds one card per event, keyed by trip event id, pushes any received prices into the
 * matching cards, sets loading or no-data states on the rest, and applies the expanded or
 * collapsed visibility. Card and popup-menu clicks go to the TripDetailsActivity reached through
 * the view's context, which either opens results from a stored poll response or asks for a price
 * refresh. The expanded flag is kept on the bound item rather than in this holder, so it persists
 * across rebinds.
 */
package com.pelratra.android.trips.details.viewholders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents;
import com.pelratra.android.tracking.PriceAlertType;
import com.pelratra.android.tracking.TripEventCategory;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.TripEventIntentVisitor;
import com.pelratra.android.trips.details.TripSearchIntents;
import com.pelratra.android.trips.details.TripTimelineAdapter;
import com.pelratra.android.trips.details.timeline.items.DayEventsItem;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.views.TripEventCardView;
import com.pelratra.android.trips.views.TripSavedCarView;
import com.pelratra.android.trips.views.TripSavedFlightView;
import com.pelratra.android.trips.views.TripSavedHotelView;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class TripSavedEventsViewHolder extends RecyclerView.ViewHolder implements Bindable<DayEventsItem> {

    private TextView headingTextView;
    private View headerDivider;
    private LinearLayout savedItemsLayout;
    private View searchButtonsLayout;
    private TextView findFlightsButton;
    private TextView findHotelsButton;
    private TextView findCarsButton;
    private TextView findTrainsButton;
    private View searchButtonsDivider;
    private View findHotelsDivider;
    private View findCarsDivider;
    private View findTrainsDivider;
    private ImageView expanderCollapserImageView;

    /**
     * The item from the last bindTo call. toggleExpanded and updateUi read and write its expanded
     * flag, so neither may run before the first bind.
     */
    private DayEventsItem item;

    private List<EventDetails> savedEvents;
    private boolean isEditor;
    private TripTimelineAdapter.PriceUpdateStatus priceUpdateStatus;
    /**
     * Maps each trip event id to the card built for it in the current bind. updatePrices uses it
     * to route a poll response to its card, and handlePriceUpdateStatus uses it to reach every
     * card. If two events share an id, the later card replaces the earlier one here, so only that
     * card receives price updates.
     */
    private Map<Integer, TripEventCardView> savedEventViews = new HashMap<>();
    /**
     * The empty map is only a starting value; bindTo replaces it with the bound item's map. Keys
     * are trip event ids and values are the poll responses received so far.
     */
    private Map<Integer, StreamingPollResponse> priceUpdateResponses = new HashMap<>();

    public TripSavedEventsViewHolder(View view) {
        super(view);

        headingTextView = (TextView) view.findViewById(R.id.savedItemsHeading);
        headerDivider = view.findViewById(R.id.headerDivider);
        savedItemsLayout = (LinearLayout) view.findViewById(R.id.savedItemsLayout);

        searchButtonsLayout = view.findViewById(R.id.searchButtonsLayout);
        searchButtonsDivider = view.findViewById(R.id.searchButtonsDivider);
        findFlightsButton = (TextView) view.findViewById(R.id.findFlights);
        findHotelsButton = (TextView) view.findViewById(R.id.findHotels);
        findCarsButton = (TextView) view.findViewById(R.id.findCars);
        findTrainsButton = (TextView) view.findViewById(R.id.findTrains);
        findHotelsDivider = view.findViewById(R.id.findHotelsDivider);
        findCarsDivider = view.findViewById(R.id.findCarsDivider);
        findTrainsDivider = view.findViewById(R.id.findTrainsDivider);

        expanderCollapserImageView = (ImageView) view.findViewById(R.id.expanderCollapser);
        // Both the arrow and the whole header row toggle the section, so either tap flips the
        // item's expanded flag and redraws.
        expanderCollapserImageView.setOnClickListener(view1 -> toggleExpanded());
        view.findViewById(R.id.savedItemsHeaderLayout).setOnClickListener(view1 -> toggleExpanded());
        view.findViewById(R.id.deleteAll).setOnClickListener(view1 -> deleteAll());
    }

    @Override
    public void bindTo(DayEventsItem item) {
        this.item = item;
        savedEvents = item.getSavedEvents();
        isEditor = item.isEditor();
        priceUpdateStatus = item.getPriceUpdateStatus();
        priceUpdateResponses = item.getPriceUpdateResponses();

        // The cards and the id map are rebuilt from scratch on each bind, because a recycled
        // holder would otherwise keep the previous item's cards.
        savedItemsLayout.removeAllViews();
        savedEventViews.clear();

        TripEventCardView tripEventCardView;
        EventDetails event;

        // The index passed to inflateTripSavedEventView is the position in the full list,
        // including null entries, so "last" means the final list position and not the final card
        // that was built.
        for (int i = 0; i < savedEvents.size(); i++) {
            event = savedEvents.get(i);
            tripEventCardView = null;

            if (event != null) {
                // Inflate the Trip Event View
                tripEventCardView = inflateTripSavedEventView(event, i);
            }

            // A card exists only for non-null events of the four listed types. Any other type gets
            // no card, no listeners and no entry in savedEventViews.
            if (tripEventCardView != null) {
                // Setup the Trip Event View with base data
                bindTripSavedEventView(tripEventCardView, event);

                // Setup click listeners for the Trip Event View
                setupEventListenersTripSavedEventView(tripEventCardView, event);

                savedEventViews.put(event.getTripEventId(), tripEventCardView);
            }
        }

        // Update quotes if available
        updatePrices();

        // This must run after updatePrices. Cards that already have a response were updated there,
        // and this step only changes the cards that still lack one.
        handlePriceUpdateStatus();

        // This runs last because it reads the item's expanded flag and redraws the heading and
        // buttons from the newly copied savedEvents.
        updateUi();

    }

    private void bindTripSavedEventView(@NonNull TripEventCardView savedEventView, @NonNull EventDetails savedEvent) {
        savedEventView.bind(savedEvent);
    }

    private void deleteAll() {
        getTripDetailsActivity().showDeleteWatchedEventsConfirmationDialog(savedEvents);
    }

    private Context getContext() {
        return itemView.getContext();
    }

    /**
     * Returns a response only when it holds at least one raw result, so a response with zero
     * results is handled the same as having none. With no map at all, the result is also null.
     */
    @Nullable
    private StreamingPollResponse getSearchResultsResponse(@NonNull EventDetails savedEvent) {
        if (priceUpdateResponses != null) {
            StreamingPollResponse response = priceUpdateResponses.get(savedEvent.getTripEventId());
            return response != null && response.getRawResultsCount() > 0 ? response : null;
        }

        return null;
    }

    /**
     * Maps the event type to a price-alert label for analytics. Flight events that are split use a
     * separate label. Any type not listed returns null, which is then passed on as the tracking
     * label.
     */
    private static String getTrackingLabel(@NonNull EventDetails event) {
        switch (event.getType()) {
            case FLIGHT:
                return event.isSplit() ?
                        PriceAlertType.FLIGHT_HACKER_FARE.getLabel() :
                        PriceAlertType.FLIGHT.getLabel();
            case TRAIN:
                return PriceAlertType.TRAIN.getLabel();
            case HOTEL:
                return PriceAlertType.HOTEL.getLabel();
            case CAR_RENTAL:
                return PriceAlertType.CAR.getLabel();
            default:
                return null;
        }
    }

    @Nullable
    private TripDetailsActivity getTripDetailsActivity() {
        return ContextUtils.castContextTo(getContext(), TripDetailsActivity.class);
    }

    /**
     * Sets the loading state on cards from the adapter-wide status. STARTED marks every card as
     * loading. NEXT marks only the cards whose event id has no response yet. COMPLETED marks those
     * same cards as finished without data. Any other status leaves the cards unchanged.
     */
    private void handlePriceUpdateStatus() {
        switch (priceUpdateStatus) {
            case STARTED:
                for (TripEventCardView tripEventCardView : savedEventViews.values()) {
                    tripEventCardView.priceUpdateStarted();
                }
                break;
            case NEXT:
                for (TripEventCardView tripEventCardView : savedEventViews.values()) {
                    if (priceUpdateResponses.get(tripEventCardView.getEventDetails().getTripEventId()) == null) {
                        tripEventCardView.priceUpdateStarted();
                    }
                }
                break;
            case COMPLETED:
                for (TripEventCardView tripEventCardView : savedEventViews.values()) {
                    if (priceUpdateResponses.get(tripEventCardView.getEventDetails().getTripEventId()) == null) {
                        tripEventCardView.priceUpdateFinishedWithNoData();
                    }
                }
                break;
        }
    }

    /**
     * Inflates the layout for the event type and adds it to savedItemsLayout straight away. It is
     * inflated with attachToRoot false, so the parent's layout params apply without a second
     * attach. Any other type returns null and nothing is added.
     */
    @Nullable
    private TripEventCardView inflateTripSavedEventView(@NonNull EventDetails savedEvent, int index) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        TripEventCardView savedEventView = null;
        switch (savedEvent.getType()) {
            case FLIGHT:
                savedEventView = (TripEventCardView) layoutInflater.inflate(R.layout.trip_detail_saved_flight, savedItemsLayout, false);
                savedItemsLayout.addView(savedEventView);
                break;
            case TRAIN:
                savedEventView = (TripEventCardView) layoutInflater.inflate(R.layout.trip_detail_saved_train, savedItemsLayout, false);
                savedItemsLayout.addView(savedEventView);
                break;
            case HOTEL:
                savedEventView = (TripEventCardView) layoutInflater.inflate(R.layout.trip_detail_saved_hotel, savedItemsLayout, false);
                savedItemsLayout.addView(savedEventView);
                break;
            case CAR_RENTAL:
                savedEventView = (TripEventCardView) layoutInflater.inflate(R.layout.trip_detail_saved_car, savedItemsLayout, false);
                savedItemsLayout.addView(savedEventView);
                break;
        }

        // Hides the card's bottom divider only when this card is at the last list index. Example:
        // with 3 events, only the card at index 2 hides its divider. If that last entry is null or
        // of an unlisted type, no card hides one.
        if (savedEventView != null && index == savedEvents.size() - 1) {
            savedEventView.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        return savedEventView;
    }

    /**
     * With usable results, records a view event and opens the screen that TripEventIntentVisitor
     * builds from the response and the event's price alert. Without results, it requests a price
     * update instead.
     */
    private void onClickedSavedEvent(EventDetails savedEvent) {
        StreamingPollResponse searchResultsResponse = getSearchResultsResponse(savedEvent);
        TripDetailsActivity tripDetailsActivity = getTripDetailsActivity();
        if (tripDetailsActivity != null) {
            if (searchResultsResponse != null) {
                TripEventCategory.SAVE_FOR_LATER.trackEvent(
                        "view-saved-item",
                        getTrackingLabel(savedEvent));

                PriceAlert priceAlert = tripDetailsActivity.getAlertFor(savedEvent);
                tripDetailsActivity.startActivity(savedEvent.accept(new TripEventIntentVisitor(
                        tripDetailsActivity,
                        searchResultsResponse,
                        priceAlert,
                        KoinJavaComponent.get(VestigoActivityInfoExtractor.class))));
            } else {
                // Here && binds tighter than ||, so the refresh is requested either when no update
                // is running (status is neither STARTED nor NEXT) or when the device is offline,
                // even if an update is running. A tap during a running online update does nothing.
                if (priceUpdateStatus != TripTimelineAdapter.PriceUpdateStatus.STARTED
                        && priceUpdateStatus != TripTimelineAdapter.PriceUpdateStatus.NEXT
                        || NetworkUtils.deviceIsOffline(tripDetailsActivity.getApplicationContext())) {
                    tripDetailsActivity.onUpdatePricePressed();
                }
            }
        }
    }

    /**
     * Only editors get the overflow menu; for everyone else the button is hidden. The card itself
     * opens results only while the event is neither expired nor booked.
     */
    private void setupEventListenersTripSavedEventView(@NonNull TripEventCardView savedEventView, @NonNull EventDetails savedEvent) {
        View popupMenuButton = savedEventView.findViewById(R.id.popupMenu);
        final String trackingLabel = getTrackingLabel(savedEvent);

        if (isEditor) {
            popupMenuButton.setOnClickListener(v -> {
                // The menu is built again on each tap, so whether "book" is shown and what its
                // title says reflect the poll responses at that moment, not at bind time.
                PopupMenu popupMenu = new PopupMenu(getContext(), popupMenuButton);
                popupMenu.getMenuInflater().inflate(R.menu.trips_saved_event, popupMenu.getMenu());
                popupMenu.getMenu().findItem(R.id.moveToAnotherTrip).setVisible(true);

                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    int i = menuItem.getItemId();
                    if (i == R.id.book) {
                        onClickedSavedEvent(savedEvent);
                        return true;

                    } else if (i == R.id.moveToAnotherTrip) {
                        getTripDetailsActivity().onMoveWatchedEventToAnotherTripPressed(savedEvent);
                        return true;

                    } else if (i == R.id.markAsBooked) {
                        TripEventCategory.SAVE_FOR_LATER.trackEvent(
                                "mark-as-booked",
                                trackingLabel);
                        getTripDetailsActivity().showMarkAsBookedDialog(savedEvent);
                        return true;

                    } else if (i == R.id.delete) {
                        TripEventCategory.SAVE_FOR_LATER.trackEvent(
                                "swipe-to-delete",
                                trackingLabel);
                        getTripDetailsActivity().showDeleteWatchedEventsConfirmationDialog(Collections.singletonList(savedEvent));
                        return true;
                    }
                    return false;
                });

                StreamingPollResponse pollResponse = getSearchResultsResponse(savedEvent);
                // Booking is removed when there are no usable results or the event has expired.
                // Otherwise a flight whose results come from more than one split provider gets a
                // title that includes that count. For example, a count of 2 uses the split-booking
                // text with 2 filled in.
                if (pollResponse == null || savedEvent.isExpired()) {
                    popupMenu.getMenu().removeItem(R.id.book);

                } else if (savedEvent.getType().isFlight()) {
                    // This cast relies on a flight event's stored response being a
                    // FlightPollResponse.
                    int numFlightSplit = TripEventUtils.getSplitProviderCount((FlightPollResponse) pollResponse);
                    if (numFlightSplit > 1) {
                        popupMenu.getMenu().findItem(R.id.book).setTitle(
                                getContext().getString(R.string.TRIPS_BOOK_HACKER_FARE, numFlightSplit));
                    }
                }
                popupMenu.show();
            });
            popupMenuButton.setVisibility(View.VISIBLE);
        } else {
            popupMenuButton.setVisibility(View.GONE);
        }

        if (!savedEvent.isExpired() && !savedEvent.isBooked()) {
            savedEventView.setOnClickListener(v -> onClickedSavedEvent(savedEvent));
        }
    }

    /**
     * Starts the search activity first, then asks StreamingSearchResultsIntents whether the
     * default transition animation should be suppressed for this context.
     */
    private void startActivityAndSetupTransition(@NonNull Intent intent) {
        getContext().startActivity(intent);
        StreamingSearchResultsIntents.disableTransitionAnimationIfRequired(getContext());
    }

    /**
     * Builds an Observable of search intents from all saved events; flights also take the poll
     * responses. Each intent it emits starts an activity, and errors are logged instead of thrown.
     * Any vertical other than the three listed throws a RuntimeException.
     */
    private void startSearchParamsActivity(SearchVertical searchPageType) {
        Observable<Intent> searchParamsIntentObservable;
        switch (searchPageType) {
            case FLIGHTS:
                searchParamsIntentObservable = TripSearchIntents.forFlightEvents(savedEvents, priceUpdateResponses);
                break;
            case HOTELS:
                searchParamsIntentObservable = TripSearchIntents.forHotelEvents(savedEvents);
                break;
            case CARS:
                searchParamsIntentObservable = TripSearchIntents.forCarRentalEvents(savedEvents);
                break;

            default:
                throw new RuntimeException("Only Flights, Hotel and Cars BrandedSearchPageType is supported");
        }

        searchParamsIntentObservable.subscribe(
                this::startActivityAndSetupTransition,
                Rx3Utils.rx3LogExceptions());
    }

    /**
     * Flips the flag stored on the bound item, so the new state is still there after a rebind,
     * then redraws visibility, the heading and the buttons.
     */
    private void toggleExpanded() {
        TripEventCategory.SAVE_FOR_LATER.trackEvent("toggle-saved-group");
        item.setExpanded(!item.isExpanded());
        updateUi();
    }

    /**
     * Picks the heading text and the search buttons from the mix of non-expired event types.
     * Example: 3 flights only gives the flights heading and a single "find more flights" button. 2
     * flights and 1 hotel fall through to the mixed branch, which gives the generic heading plus
     * separate flight and hotel buttons.
     */
    private void updateHeaderAndFooter() {
        // Count how many of each event type we have in order to know how to style the layout
        int flightEvents = 0;
        int hotelEvents = 0;
        int carEvents = 0;
        int trainEvents = 0;

        // Determine which event types are present among the non-expired events
        for (EventDetails event : savedEvents) {
            if (event != null && !event.isExpired()) {
                switch (event.getType()) {
                    case FLIGHT:
                        flightEvents++;
                        break;
                    case TRAIN:
                        trainEvents++;
                        break;
                    case HOTEL:
                        hotelEvents++;
                        break;
                    case CAR_RENTAL:
                        carEvents++;
                        break;
                }
            }
        }

        // A resource id of 0 means the button is hidden. Each branch assigns all five values, so
        // the final locals are always set.
        final int headingStringRes;
        final int findFlightsButtonRes;
        final int findHotelsButtonRes;
        final int findCarsButtonRes;
        final int findTrainsButtonRes;

        if (flightEvents != 0 && hotelEvents == 0 && carEvents == 0 && trainEvents == 0) {
            headingStringRes = R.string.TRIPS_WATCHED_FLIGHTS_NUMBER;
            findFlightsButtonRes = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_MORE_FLIGHTS;
            findHotelsButtonRes = 0;
            findCarsButtonRes = 0;
            findTrainsButtonRes = 0;

        } else if (hotelEvents != 0 && flightEvents == 0 && carEvents == 0 && trainEvents == 0) {
            // A config feature flag chooses between the two sets of wording for the hotel heading
            // and button. It is read again at each use rather than stored once.
            headingStringRes = KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Stay_Renaming()
                    ? R.string.TRIPS_WATCHED_PROPERTIES_NUMBER
                    : R.string.TRIPS_WATCHED_HOTELS_NUMBER;
            findHotelsButtonRes = KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Stay_Renaming()
                    ? R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_MORE_PROPERTIES
                    : R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_MORE_HOTELS;
            findFlightsButtonRes = 0;
            findCarsButtonRes = 0;
            findTrainsButtonRes = 0;

        } else if (carEvents != 0 && flightEvents == 0 && hotelEvents == 0 && trainEvents == 0) {
            headingStringRes = R.string.TRIPS_WATCHED_CARS_NUMBER_BRANDED;
            findCarsButtonRes = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_MORE_CARS;
            findFlightsButtonRes = 0;
            findHotelsButtonRes = 0;
            findTrainsButtonRes = 0;

        } else if (trainEvents != 0 && flightEvents == 0 && hotelEvents == 0 && carEvents == 0) {
            headingStringRes = R.string.TRIPS_WATCHED_TRAINS_NUMBER_BRANDED;
            findTrainsButtonRes = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_MORE_TRAINS;
            findFlightsButtonRes = 0;
            findHotelsButtonRes = 0;
            findCarsButtonRes = 0;

        } else {
            headingStringRes = R.string.TRIPS_WATCHED_ITEMS_NUMBER;
            findFlightsButtonRes = flightEvents != 0 ? R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_FLIGHTS : 0;
            if (hotelEvents != 0) {
                findHotelsButtonRes = KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Stay_Renaming()
                        ? R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_PROPERTIES
                        : R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_HOTELS;
            } else {
                findHotelsButtonRes = 0;
            }
            findCarsButtonRes = carEvents != 0 ? R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_CARS : 0;
            findTrainsButtonRes = trainEvents != 0 ? R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_TRAINS : 0;
        }


        // The number in the heading is the size of the whole list, including expired and null
        // entries, while the choice of wording counts only non-expired events.
        String savedEventsHeading = getContext().getString(headingStringRes, savedEvents.size());
        headingTextView.setText(savedEventsHeading);


        if (findFlightsButtonRes != 0) {
            findFlightsButton.setText(findFlightsButtonRes);
            findFlightsButton.setVisibility(View.VISIBLE);
            findFlightsButton.setOnClickListener(i -> startSearchParamsActivity(SearchVertical.FLIGHTS));
        } else {
            findFlightsButton.setVisibility(View.GONE);
        }


        if (findHotelsButtonRes != 0) {
            findHotelsButton.setText(findHotelsButtonRes);
            findHotelsButton.setVisibility(View.VISIBLE);
            // Each divider separates a button from the visible buttons before it. The hotel
            // divider shows only when the flight button does. The car divider shows when either
            // earlier button does, and the train divider when any of the three does.
            findHotelsDivider.setVisibility(findFlightsButtonRes != 0 ? View.VISIBLE : View.GONE);
            findHotelsButton.setOnClickListener(i -> startSearchParamsActivity(SearchVertical.HOTELS));

        } else {
            findHotelsButton.setVisibility(View.GONE);
            findHotelsDivider.setVisibility(View.GONE);
        }

        if (findCarsButtonRes != 0) {
            findCarsButton.setText(findCarsButtonRes);
            findCarsButton.setVisibility(View.VISIBLE);
            findCarsDivider.setVisibility(findFlightsButtonRes == 0 && findHotelsButtonRes == 0 ? View.GONE : View.VISIBLE);
            findCarsButton.setOnClickListener(i -> startSearchParamsActivity(SearchVertical.CARS));

        } else {
            findCarsButton.setVisibility(View.GONE);
            findCarsDivider.setVisibility(View.GONE);
        }

        if (findTrainsButtonRes != 0) {
            findTrainsButton.setText(findTrainsButtonRes);
            findTrainsButton.setVisibility(View.VISIBLE);
            findTrainsDivider.setVisibility(findFlightsButtonRes == 0 && findHotelsButtonRes == 0 && findCarsButtonRes == 0 ? View.GONE : View.VISIBLE);
            findTrainsButton.setOnClickListener(i -> startSearchParamsActivity(SearchVertical.FLIGHTS));

        } else {
            findTrainsButton.setVisibility(View.GONE);
            findTrainsDivider.setVisibility(View.GONE);
        }

        // Hide the search buttons if there is no active event of a searchable type
        if (flightEvents == 0 && hotelEvents == 0 && carEvents == 0 && trainEvents == 0) {
            searchButtonsLayout.setVisibility(View.GONE);
            searchButtonsDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Sends each received response to its card, cast to the card type that matches the response
     * class. Responses with no matching card are skipped. A response of any other class leaves its
     * card unchanged.
     */
    private void updatePrices() {
        for (Map.Entry<Integer, StreamingPollResponse> responseEntry : priceUpdateResponses.entrySet()) {

            int eventId = responseEntry.getKey();
            StreamingPollResponse streamingPollResponse = responseEntry.getValue();

            TripEventCardView tripEventCardView = savedEventViews.get(eventId);
            if (tripEventCardView == null) {
                // No view was created for this event
                continue;
            }

            if (streamingPollResponse instanceof FlightPollResponse) {
                ((TripSavedFlightView) tripEventCardView).update((FlightPollResponse) streamingPollResponse);

            } else if (streamingPollResponse instanceof HotelPollResponse) {
                ((TripSavedHotelView) tripEventCardView).update((HotelPollResponse) streamingPollResponse);

            } else if (streamingPollResponse instanceof CarPollResponse) {
                ((TripSavedCarView) tripEventCardView).update((CarPollResponse) streamingPollResponse);
            }
        }
    }

    /**
     * Shows or hides the cards, the header divider and the search row together according to the
     * item's flag. A flavor check chooses which pair of arrow drawables is used.
     */
    private void updateUi() {
        if (item.isExpanded()) {
            savedItemsLayout.setVisibility(View.VISIBLE);
            headerDivider.setVisibility(View.VISIBLE);
            searchButtonsLayout.setVisibility(View.VISIBLE);
            searchButtonsDivider.setVisibility(View.VISIBLE);
            if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
                expanderCollapserImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_up));
            } else {
                expanderCollapserImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.sfl_inline_contract_up_arrow));
            }
        } else {
            savedItemsLayout.setVisibility(View.GONE);
            headerDivider.setVisibility(View.GONE);
            searchButtonsLayout.setVisibility(View.GONE);
            searchButtonsDivider.setVisibility(View.GONE);
            if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo()) {
                expanderCollapserImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_down));
            } else {
                expanderCollapserImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.sfl_inline_expand_down_arrow));
            }
        }

        // This runs after the visibility above because it may hide the search row again and it
        // rewrites the heading and button labels.
        updateHeaderAndFooter();
    }
}
