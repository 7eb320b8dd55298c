/*
 * Builds the list of adapter items for the trips screen and offers helper operations around trips,
 * saved hotels, tracked flights and inbox sync. getTripsAdapterItems first loads summaries and
 * upcoming trip details through the repositories when the local summary list is empty and a
 * signed-in user is online. createTripsAdapterItems then reads the local database and joins
 * flight-tracker items, current trips, upcoming trips, an optional connect-your-inbox card and
 * past trips into one list, in that order. Every trip summary must pass a search filter on names
 * or formatted dates and an ownership filter driven by a per-email preference. All methods share
 * the four repositories, and the signed-in user is looked up through Koin on each call.
 */
package com.pelratra.android.trips.bookingreceipts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.trips.common.TripEventPreviewFactory;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.details.TripsRepository;
import com.pelratra.android.trips.dates.FlightTrackerUtils;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.model.SavedResult;
import com.pelratra.android.trips.model.TripStatsViewModel;
import com.pelratra.android.trips.models.checkin.TransitNotificationKey;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.models.preferences.InboxSubscription;
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage;
import com.pelratra.android.trips.summaries.TripSummariesRepository;
import com.pelratra.android.trips.summaries.TripsOnboardingCards;
import com.pelratra.android.trips.summaries.adapters.items.AbstractTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxItem;
import com.pelratra.android.trips.summaries.adapters.items.TripEventPreviewItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.pelratra.android.trips.summaries.adapters.items.TripsDisplayMessageAdapterItem;
import com.pelratra.android.trips.summaries.adapters.items.TripsDisplayMessageListAdapterItem;
import com.pelratra.android.trips.summaries.adapters.items.TripsRefreshEmailConnectionItem;
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem;
import com.pelratra.android.trips.util.TripUtils;
import com.pelratra.android.trips.util.TripsFileCache;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.koin.java.KoinJavaComponent;
import kotlin.collections.CollectionsKt;

public class TripsAdapterItemsProvider {

    /**
     * Evaluated in int arithmetic: 5 × 24 × 60 × 60 × 1000 = 432,000,000, which fits in an int
     * before widening to long; shown check-in notifications at least this old are dropped by
     * clearStaleShownCheckInNotifications.
     */
    private static final long FIVE_DAYS_IN_MILLISECONDS = 5 * 24 * 60 * 60 * 1000;

    private final Context context;
    private final EmailSyncController connectYourInboxController;
    private final FlightTrackerRepository flightTrackerController;
    private final TripSummariesRepository tripsSummariesController;
    private final TripsRepository tripsDetailsController;

    public TripsAdapterItemsProvider(Context applicationContext, FlightTrackerRepository flightTrackerRepository, EmailSyncController emailSyncController, TripSummariesRepository tripSummariesRepository, TripsRepository tripsRepository) {
        context = applicationContext;
        flightTrackerController = flightTrackerRepository;
        connectYourInboxController = emailSyncController;
        tripsSummariesController = tripSummariesRepository;
        tripsDetailsController = tripsRepository;
    }

    /**
     * The repositories are created with the context as given, while the provider itself keeps only
     * the application context, so it holds no reference to the caller's context.
     */
    public static TripsAdapterItemsProvider newInstance(@NonNull Context context) {
        EmailSyncController emailSyncController = EmailSyncController.newInstance(context);
        FlightTrackerRepository flightTrackerRepository = FlightTrackerRepository.newInstance(context);
        TripSummariesRepository tripSummariesRepository = TripSummariesRepository.newInstance(context);
        TripsRepository tripsRepository = TripsRepository.newInstance(context);

        return new TripsAdapterItemsProvider(context.getApplicationContext(), flightTrackerRepository, emailSyncController, tripSummariesRepository, tripsRepository);
    }

    /**
     * Inserts at index 0, so the message item heads whatever list it is given. Two or more
     * messages collapse into one list item; exactly one message becomes a single item built from
     * its header, text, link text and URL; an empty result adds nothing.
     */
    void addTripsDisplayMessageItemIfNeeded(List<AbstractTripsItem> tripsList) {
        List<TripsGeneralDisplayMessage> displayMessages = tripsSummariesController.getDbDelegate().getDisplayMessages();
        if (!displayMessages.isEmpty()) {
            if (displayMessages.size() > 1) {
                tripsList.add(0, new TripsDisplayMessageListAdapterItem(displayMessages));
            } else {
                TripsGeneralDisplayMessage displayMessage = displayMessages.get(0);
                tripsList.add(0, new TripsDisplayMessageAdapterItem(displayMessage.getLocalizedHeaderText(), displayMessage.getLocalizedText(),
                        displayMessage.getLocalizedLinkText(), displayMessage.getLinkUrl()));
            }
        }
    }

    @NonNull
    private List<AbstractTripsItem> addTripsFilteredAdapterItemIfNeeded(@NonNull List<AbstractTripsItem> itemsList, String queryString) {
        if (itemsList.isEmpty() && !TextUtils.isEmpty(queryString)) {
            itemsList.add(TripsOnboardingCards.createTripsFilteredItem());
        }
        return itemsList;
    }

    @NonNull
    private AbstractTripsItem createCurrentAndUpcomingTripSummaryAdapterItem(@NonNull Integer entry, TripSummary tripSummary, int size) {
        TripEventPreviewItem tripEventPreviewItem = null;
        String tripSectionHeader = entry == 0 ? getTripSectionHeader(context, tripSummary, size) : "";
        TripDetailsResponse tripDetailsResponse = tripsDetailsController
                .getTripDetailsDbDelegate()
                .getTrip(tripSummary.getEncodedTripId());
        if (tripDetailsResponse != null) {
            tripEventPreviewItem = TripEventPreviewFactory.getUpcomingEventItem(tripDetailsResponse.getTrip(), getFlightsBySegments(tripDetailsResponse.getTrip()), context);
        }
        return new TripSummaryItem(context, tripSummary, tripEventPreviewItem, tripDetailsResponse == null ? null : tripDetailsResponse.getTrip(), tripSectionHeader);
    }

    @NonNull
    private AbstractTripsItem createPastTripSummaryAdapterItem(TripSummary tripSummary, int size) {
        final String tripSectionHeader = getTripSectionHeader(context, tripSummary, size);
        final TripEventPreviewItem tripEventPreviewItem = null;
        final TripDetails lastViewedTripDetails = null;
        return new TripSummaryItem(context, tripSummary, tripEventPreviewItem, lastViewedTripDetails, tripSectionHeader);
    }

    /**
     * Each source is turned into a list and all are flattened into one final list, so no result is
     * emitted until every source completes, the flight-tracker observable included.
     */
    private Observable<List<AbstractTripsItem>> createTripsAdapterItems(String queryString,
                                                               boolean isEmailSyncSupported,
                                                               boolean hasForwardedEmail,
                                                               boolean handleForwardButtonClick) {
        Observable<List<AbstractTripsItem>> tripsFlightTrackerItemsFlowable = flightTrackerController.createTripsFlightsTrackersAdapterItems();
        final Observable<List<AbstractTripsItem>> currentTripsFlowable = getNonPastTripsObservable(queryString, true);
        final Observable<List<AbstractTripsItem>> upcomingTripsFlowable = getNonPastTripsObservable(queryString, false);
        final Observable<List<AbstractTripsItem>> pastTripsFlowable = tripsSummariesController.getDbDelegate().getPastTrips()
                .map(pastTrips -> CollectionsKt.filter(pastTrips, summary -> isTripAcceptFiltersCriteria(queryString, summary)))
                .map(pastTrips -> CollectionsKt.map(pastTrips, tripSummary -> createPastTripSummaryAdapterItem(tripSummary, pastTrips.size())))
                .toObservable();

        // The connect-inbox card is added only when email sync is supported, no email has been
        // forwarded, no forward click is being handled, and a user is signed in; otherwise an
        // empty observable keeps the concat chain unchanged.
        boolean needToSyncEmails = emailsNeedsToBeSynced(isEmailSyncSupported, hasForwardedEmail, handleForwardButtonClick);
        List<AbstractTripsItem> connectInboxCardList = new ArrayList<>();
        Observable<List<AbstractTripsItem>> connectInboxItemFlowable = Observable.empty();

        if (needToSyncEmails && isUserLoggedIn()) {
            connectInboxCardList.add(TripsOnboardingCards.createTripsConnectYourInboxItem(context));
            connectInboxItemFlowable = Observable.just(connectInboxCardList);
        }

        // Flight-tracker items are concatenated outside the inner list, so the inbox-card removal
        // and the empty check below see only trip, display message and inbox items; flight-tracker
        // items alone do not prevent the filtered placeholder.
        return tripsFlightTrackerItemsFlowable.concatWith(currentTripsFlowable.concatWith(upcomingTripsFlowable)
                .concatWith(connectInboxItemFlowable)
                .concatWith(pastTripsFlowable)
                .flatMap(Observable::fromIterable)
                .toList()
                .map(tripsList -> {
                    // The card is kept only when at least one trip item exists and none is active,
                    // for example three past trips and no ongoing one.
                    if (!shouldShowConnectYourInbox(tripsList)) {
                        CollectionsKt.removeAll(tripsList, item -> item instanceof ConnectYourInboxItem);
                    }
                    return addTripsFilteredAdapterItemIfNeeded(tripsList, queryString);
                })
                .toObservable())
                .flatMap(Observable::fromIterable)
                .toList()
                .toObservable();
    }

    /**
     * Runs a details request for each upcoming summary and waits for all of them through toList,
     * then emits a single true; the details themselves are discarded here and read later from the
     * local database.
     */
    private Observable<Boolean> fetchTripsSummariesAndTripsUpcomingDetails() {
        return tripsSummariesController.getUpcomingTripsSummaries()
                .flatMap((Function<List<TripSummary>, Observable<TripSummary>>) Observable::fromIterable)
                .flatMap(tripSummary -> tripsDetailsController.getTripDetails(tripSummary.getEncodedTripId()))
                .toList()
                .map(ignored -> true)
                .toObservable();
    }

    @NonNull
    private Map<String, FlightTrackerResponse> getFlightsBySegments(TripDetails tripDetails) {
        final Map<String, FlightTrackerResponse> flightsBySegment = new HashMap<>();
        final List<TransitTravelSegment> segmentsFromTrip = TripEventUtils.getFlightSegmentsFromTheTrip(tripDetails);

        final String encodedTripId = tripDetails.getEncodedTripId();
        final List<FlightTrackerResponse> flightTrackerResponses = flightTrackerController
                .getTripTrackedFlightsFromLocalDatabase(encodedTripId)
                .blockingFirst();

        for (FlightTrackerResponse flightTrackerResponse : flightTrackerResponses) {
            for (TransitTravelSegment transitTravelSegment : segmentsFromTrip) {
                if (FlightTrackerUtils.isSameFlight(flightTrackerResponse, transitTravelSegment)) {
                    flightsBySegment.put(TripEventPreviewFactory.getKey(transitTravelSegment), flightTrackerResponse);
                }
            }
        }
        return flightsBySegment;
    }

    /**
     * The pattern comes from a string resource and the formatter is pinned to UTC, so the text
     * only depends on how TripDateUtils converts the timestamp and on the resource for the current
     * locale.
     */
    private String getFormattedDate(@NonNull Context context, long timestampStartDate) {
        String mmmmDDyyyy = context.getString(R.string.FULL_MONTH_DAY_YEAR);
        DateTimeFormatter formatterStartDate = DateTimeFormatter.ofPattern(mmmmDDyyyy)
                .withZone(ZoneOffset.UTC);

        return formatterStartDate.format(TripDateUtils.parseZonedDateTime(timestampStartDate));
    }

    /**
     * Current and upcoming lists both come from the same upcoming-trips query, split by
     * isCurrentTrip; the size passed for headers is the size after filtering.
     */
    private Observable<List<AbstractTripsItem>> getNonPastTripsObservable(String queryString, Boolean isCurrentTrip) {
        return tripsSummariesController.getDbDelegate().getUpcomingTrips()
                .map(upcomingTrips -> CollectionsKt.filter(upcomingTrips, tr -> isTripAcceptFiltersCriteria(queryString, tr) && isCurrentTrip.booleanValue() == isCurrentTrip(tr)))
                .map(upcomingTrips -> CollectionsKt.mapIndexed(upcomingTrips, (entry, tripSummary) -> createCurrentAndUpcomingTripSummaryAdapterItem(entry, tripSummary, upcomingTrips.size())))
                .map(tripsList -> {
                    // Display messages go to the head of the current-trips list even when it holds no trips.
                    if (isCurrentTrip.booleanValue()) {
                        addTripsDisplayMessageItemIfNeeded(tripsList);
                    }
                    return tripsList;
                })
                .toObservable();
    }

    /**
     * Branches are checked in order: a trip ending earlier in the current year gets the past
     * header; one that started before today and ends after today gets the current header; one
     * ending after today gets the upcoming header; any other trip, such as one that ended in an
     * earlier year, gets its end year as plain digits. A trip starting today falls into the
     * upcoming branch here, even though isCurrentTrip counts it as current.
     */
    private String getTripSectionHeader(Context context, TripSummary tripSummary, int size) {
        final long startTimestamp = tripSummary.getStartTimestamp();
        final long endTimestamp = tripSummary.getEndTimestamp();

        LocalDate endLocalDate = TripDateUtils.parseLocalDate(endTimestamp);
        LocalDate startLocalDate = TripDateUtils.parseLocalDate(startTimestamp);
        // Same value as endLocalDate.getYear(); the timestamp is parsed a second time.
        int tripYear = TripDateUtils.parseLocalDate(endTimestamp).getYear();
        if (LocalDate.now().getYear() == tripYear && endLocalDate.isBefore(LocalDate.now())) {
            return context.getResources().getQuantityString(R.plurals.PAST_TRIPS_SECTION_HEADER, size, size);
        } else if (startLocalDate.isBefore(LocalDate.now()) && endLocalDate.isAfter(LocalDate.now())) {
            return context.getResources().getQuantityString(R.plurals.CURRENT_TRIPS_SECTION_HEADER, size, size);
        } else if (endLocalDate.isAfter(LocalDate.now())) {
            return context.getResources().getQuantityString(R.plurals.UPCOMING_TRIPS_SECTION_HEADER, size, size);
        } else {
            return Integer.toString(tripYear);
        }
    }

    /**
     * Current means the start is today or earlier and the end is strictly after today, so a trip
     * ending today is not current.
     */
    private boolean isCurrentTrip(TripSummary tripSummary) {
        LocalDate start = TripDateUtils.parseLocalDate(tripSummary.getStartTimestamp());
        LocalDate end = TripDateUtils.parseLocalDate(tripSummary.getEndTimestamp());

        boolean isTripOnGoing = start.isBefore(LocalDate.now()) || start.isEqual(LocalDate.now());
        boolean isTripNotFinished = end.isAfter(LocalDate.now());

        return isTripOnGoing && isTripNotFinished;
    }

    /**
     * With no text in the query, every trip matches. Names are lower-cased and stripped of accents
     * on both sides, so the query "Zürich" becomes "zurich" and matches a destination "Zurich";
     * the formatted dates are only lower-cased and compared with the query before accents are
     * stripped.
     */
    private boolean isMatchesSearchQuery(TripSummary tripSummary, String queryString) {
        boolean result = true;

        if (StringUtils.hasText(queryString)) {
            // The default locale is used for every lower-case conversion below.
            Locale locale = Locale.getDefault();
            String lowerCaseQuery = queryString.toLowerCase(locale);
            String normalizedQuery = removeDiacriticalMarks(lowerCaseQuery);
            // Both dates are formatted for every summary tested, even when a name already matches.
            String startDateFormatted = getFormattedDate(context, tripSummary.getStartTimestamp());
            String endDateFormatted = getFormattedDate(context, tripSummary.getEndTimestamp());

            result =
                    (tripSummary.getDestinationName() != null &&
                            removeDiacriticalMarks(tripSummary.getDestinationName().toLowerCase(locale)).contains(normalizedQuery))
                            ||
                            (tripSummary.getTripName() != null &&
                                    removeDiacriticalMarks(tripSummary.getTripName().toLowerCase(locale)).contains(normalizedQuery))
                            ||
                            (tripSummary.getSharedName() != null &&
                                    removeDiacriticalMarks(tripSummary.getSharedName().toLowerCase(locale)).contains(normalizedQuery))
                            ||
                            startDateFormatted.toLowerCase(locale).contains(lowerCaseQuery)
                            ||
                            endDateFormatted.toLowerCase(locale).contains(lowerCaseQuery);

        }

        return result;
    }

    /**
     * A trip passes when it matches the query and, unless the preference to show all trips is set
     * for the current email, when the user owns it.
     */
    private boolean isTripAcceptFiltersCriteria(String queryString, TripSummary tripSummary) {
        return isMatchesSearchQuery(tripSummary, queryString) && isTripAcceptFiltersCriteria(tripSummary);
    }

    private boolean isUserLoggedIn() {
        // Resolved from Koin on each call instead of being injected through the constructor.
        LoginService loginService = (LoginService) KoinJavaComponent.get(LoginService.class);
        UserInfo currentUser = loginService.getCurrentUser();
        return currentUser != null && currentUser.isSignedIn();
    }

    /**
     * NFD splits a letter such as "é" into "e" plus a combining accent, and the regex then removes
     * every run of combining diacritical marks.
     */
    private String removeDiacriticalMarks(String string) {
        return Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    private boolean shouldShowConnectYourInbox(@NonNull List<AbstractTripsItem> tripsList) {
        return CollectionsKt.any(tripsList, item -> item instanceof TripSummaryItem)
                && CollectionsKt.none(tripsList, item -> item instanceof TripSummaryItem && ((TripSummaryItem) item).isActive());
    }

    @NonNull
    private Single<TripDetailsWrapper> toTripDetailsViewModel(final TripDetailsResponse tripDetailsResponse) {
        return Single.fromSupplier(() -> {
            final TripDetailsWrapper wrapper = new TripDetailsWrapper(tripDetailsResponse.getTrip());
            wrapper.setFlightStatusBySegment(getFlightsBySegments(tripDetailsResponse.getTrip()));
            return wrapper;
        });
    }

    /**
     * Adds the refresh card only when an overview is present, it has an expired subscription, and
     * the sync controller says the expired popup should show. The card goes at index 1, so
     * tripsList must already hold at least one item, or List.add throws IndexOutOfBoundsException.
     */
    public List<AbstractTripsItem> addRefreshEmailConnectionItemIfNeeded(SimpleOptional<PreferencesOverviewResponse> optionalPreferencesOverviewResponse, List<AbstractTripsItem> tripsList, TripsRefreshEmailConnectionView.Listener handleForwardEmailButtonClick) {
        if (optionalPreferencesOverviewResponse.isPresent() && optionalPreferencesOverviewResponse.get().getOverview() != null) {
            boolean shouldShowExpiredFairsPopup = connectYourInboxController.shouldShowExpiredPopup(optionalPreferencesOverviewResponse.get().getOverview());
            InboxSubscription expiredSubscription = optionalPreferencesOverviewResponse.get().getOverview().getExpiredSubscription();

            if (expiredSubscription != null && shouldShowExpiredFairsPopup) {
                final TripsRefreshEmailConnectionItem tripsRefreshEmailItem = new TripsRefreshEmailConnectionItem(expiredSubscription, handleForwardEmailButtonClick);
                tripsList.add(1, tripsRefreshEmailItem);
            }
        }
        return tripsList;
    }

    /**
     * Puts the stats item at index 0, ahead of everything already in the list, and returns the
     * same list after changing it in place.
     */
    public List<AbstractTripsItem> addTripsStatsItem(List<AbstractTripsItem> tripsList, TripsStatsAdapterItem.StatsListener statsListener, TripStatsViewModel tripStatsViewModel, LifecycleOwner lifecycleOwner) {
        final TripsStatsAdapterItem tripsStatsItem = new TripsStatsAdapterItem(statsListener, tripStatsViewModel, lifecycleOwner);
        tripsList.add(0, tripsStatsItem);
        return tripsList;
    }

    /**
     * The toggle is allowed only when the user has both owned and shared trips; zip waits for both
     * queries.
     */
    public Single<Boolean> canShowTripsScreenFilterToggle() {
        return Single.zip(
                tripsSummariesController.hasOwnedTrips(),
                tripsSummariesController.hasSharedTrips(),
                (hasOwnedTrips, hasSharedTrips) -> hasSharedTrips && hasOwnedTrips
        );
    }

    public Completable clearStaleShownCheckInNotifications() {
        // Entries are removed through the iterator of the collection returned by TripsPreferences;
        // the elapsed time is measured against the time each notification was shown.
        return Completable.fromRunnable(() -> {
            final long currentTime = System.currentTimeMillis();
            TripsPreferences.getShownCheckInNotifications(context);
            final Iterator<TransitNotificationKey> iterator = TripsPreferences.getShownCheckInNotifications(context).iterator();

            while (iterator.hasNext()) {
                TransitNotificationKey key = iterator.next();
                // Example: a notification shown 432,000,000 ms or more before now is removed, one
                // shown four days ago is kept.
                if ((currentTime - key.getTimeWhenNotificationWasShown()) >= FIVE_DAYS_IN_MILLISECONDS) {
                    iterator.remove();
                }
            }

        });
    }

    /**
     * The local cache, the forwarded-email flag and both databases are cleared on each emission of
     * the tracked-flights deletion, so they are not cleared if that observable emits nothing.
     */
    public Observable<Boolean> deleteAllTripsAndTripsTrackedFlights() {
        return flightTrackerController.deleteTripsTrackedFlights()
                .doOnNext(ignored -> {
                    TripsFileCache.clearCache();
                    TripsPreferences.clearUserHasForwardedEmail(context);
                    tripsSummariesController.getDbDelegate().deleteAll();
                    tripsDetailsController.getTripDetailsDbDelegate().deleteAll();
                });
    }

    public FlightTrackerRepository getFlightTrackerController() {
        return flightTrackerController;
    }

    /**
     * For each upcoming trip this loads its details and keeps only hotel events whose check-in and
     * check-out dates both equal the given dates, producing one SavedResult per matching hotel;
     * results from different trips are collected in the order they arrive.
     */
    public Single<List<SavedResult>> getHotelSavedItems(final LocalDate hotelCheckIn, final LocalDate hotelCheckOut) {
        return tripsSummariesController.getUpcomingTripsSummaries()
                .flatMap((Function<List<TripSummary>, Observable<TripSummary>>) Observable::fromIterable)
                .flatMap(tripSummary -> tripsDetailsController.getTripDetails(tripSummary.getEncodedTripId())
                        .flatMap(response -> Observable.fromIterable(response.getTrip().getEventDetails())
                                .ofType(HotelDetails.class)
                                .filter(hotel -> {
                                    boolean hotelWasSaved = hotel.getCheckinDate().isEqual(hotelCheckIn) && hotel.getCheckoutDate().isEqual(hotelCheckOut);
                                    return hotelWasSaved;
                                })
                                .map(hotel -> new SavedResult(tripSummary.getEncodedTripId(), tripSummary.getTripName(), hotel.getResultId(), hotel.getCreateDate()))))
                .toList();
    }

    public Single<SimpleOptional<PreferencesOverviewResponse>> getPreferences(boolean fetchFromTheNetwork) {
        return connectYourInboxController.getPreferenceController().getUserPreferences(fetchFromTheNetwork);
    }

    /**
     * singleOrError fails if the repository observable completes without a value or emits more
     * than one, so either path must emit exactly one response.
     */
    public Single<TripDetailsWrapper> getTripDetailsViewModel(String encodedTripId, String tripHash, boolean fetchFromNetwork) {
        Single<TripDetailsResponse> tripObservable;
        if (fetchFromNetwork) {
            tripObservable = tripsDetailsController.refreshTripDetails(encodedTripId, tripHash).singleOrError();
        } else {
            tripObservable = tripsDetailsController.getTripDetails(encodedTripId, tripHash).singleOrError();
        }
        return tripObservable.flatMap(this::toTripDetailsViewModel);
    }

    /**
     * The lint check is suppressed because the returned Disposable is ignored here.
     */
    @SuppressLint("CheckResult")
    public void getTripImageUrls(@NonNull final MutableLiveData<List<Pair<Integer, String>>> liveData) {
        SchedulerProvider schedulerProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);

        // Only owned past trips that have a destination image path are kept; each becomes a pair
        // of the trip's end year and its adjusted image URL.
        tripsSummariesController.getDbDelegate()
                .getPastTrips()
                .flatMapObservable(Observable::fromIterable)
                .filter(TripSummary::isOwner)
                .filter(tripSummary -> tripSummary.getDestinationImagePath() != null)
                .map(tripSummary -> new Pair<>(tripSummary.getEndYear(), TripUtils.getAdjustedTripImageUrl(context, tripSummary)))
                .toList()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(liveData::setValue, Rx3Utils.rx3LogExceptions());
    }

    /**
     * The network fetch happens only for an empty local list with the device online and a
     * signed-in user; otherwise a single true lets the list be built straight from local data.
     * Each emission of the emptiness check builds the list again.
     */
    public Observable<List<AbstractTripsItem>> getTripsAdapterItems(String queryString, boolean isEmailSyncSupported, boolean hasForwardedEmail, boolean handleForwardButtonClick) {
        return tripsSummariesController.isTripsSummariesListEmpty()
                .flatMap(isEmpty -> {

                    LoginService loginService = (LoginService) KoinJavaComponent.get(LoginService.class);
                    UserInfo currentUser = loginService.getCurrentUser();
                    if (isEmpty && NetworkUtils.deviceIsOnline(context) && currentUser != null && currentUser.isSignedIn()) {
                        return fetchTripsSummariesAndTripsUpcomingDetails();
                    } else {
                        return Observable.just(true);
                    }
                })
                .flatMap(ignored -> createTripsAdapterItems(queryString, isEmailSyncSupported, hasForwardedEmail, handleForwardButtonClick));
    }

    public TripsRepository getTripsDetailsController() {
        return tripsDetailsController;
    }

    public TripSummariesRepository getTripsSummariesController() {
        return tripsSummariesController;
    }

    public String getUserEmail() {
        LoginService loginService = (LoginService) KoinJavaComponent.get(LoginService.class);
        UserInfo currentUser = loginService.getCurrentUser();
        // Returns an empty string when nobody is signed in, and emptyIfNull covers a signed-in
        // user whose email is null.
        return currentUser != null && currentUser.isSignedIn() ? StringUtils.emptyIfNull(currentUser.getEmail()) : "";
    }

    public boolean isEmailSyncSupported() {
        return connectYourInboxController.isEmailSyncSupported();
    }

    /**
     * Unlike the signed-in path, this works from summaries already stored locally and forces a
     * refresh of each trip using its stored hash, then emits true once every refresh has finished.
     */
    public Observable<Boolean> refreshUpcomingTripsDetailsForNotLoggedInUser() {
        return tripsSummariesController.getStoredUpcomingTripsSummaries()
                .flatMap(Observable::fromIterable)
                .flatMap(tripSummary -> tripsDetailsController.refreshTripDetails(tripSummary.getEncodedTripId(), tripSummary.getTripHash()))
                .toList()
                .map(tripDetailsResponse -> true).toObservable();
    }

    /**
     * Called for every summary being filtered, so the user email and Koin lookup are repeated per
     * trip.
     */
    private boolean isTripAcceptFiltersCriteria(TripSummary tripSummary) {
        final String userEmail = getUserEmail();
        return TripsPreferences.isShowingAllTrips(context, userEmail) || tripSummary.isOwner();
    }

    /**
     * Sync is needed only when it is supported, the user has not forwarded any email, and no
     * forward-button click is being handled.
     */
    private boolean emailsNeedsToBeSynced(boolean isEmailSyncSupported, boolean hasForwardedEmail, boolean handleForwardButtonClick) {
        return isEmailSyncSupported && !hasForwardedEmail && !handleForwardButtonClick;
    }
}
