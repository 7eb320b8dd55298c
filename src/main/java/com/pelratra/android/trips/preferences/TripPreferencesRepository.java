/*
 * Wraps the network preferences service and the local trip store, so callers reach server calls
 * and local updates through one object. Most calls return the service's Single unchanged. A few
 * also write what comes back: refreshPreferences, sendUserRejectedEmailSync and
 * updateTripsNotificationsSetting store the overview in the file cache that getUserPreferences
 * reads. updateTripNotificationsSetting saves the updated trip through the DAO and reschedules its
 * notifications. TripSharingService uses the same DAO through getTripDetailsDatabaseDelegate and
 * onNewTripDetailsSave.
 */
package com.pelratra.android.trips.preferences;

import android.content.Context;

import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.preferences.BookingReceiptSendersResponse;
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse;
import com.pelratra.android.trips.models.preferences.NewTripSharesResponse;
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse;
import com.pelratra.android.trips.models.preferences.ResendConfirmationEmailResponse;
import com.pelratra.android.trips.network.services.PreferencesService;
import com.pelratra.android.trips.storage.TripDetailsDao;
import com.pelratra.android.trips.tracking.TripEventTracking;
import com.pelratra.android.trips.util.TripsFileCache;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * Controller for trip preferences. Most methods pass straight through to the preferences service.
 *
 * <p>getUserPreferences returns the cached preferences unless a refresh is requested and possible.
 */
public class TripPreferencesRepository {

    /**
     * Store that updateTripNotificationsSetting writes to; it is also handed out through
     * getTripDetailsDatabaseDelegate, so other classes read and save trips in the same place.
     */
    private final TripDetailsDao tripDetailsDatabaseDelegate;
    private final Context context;

    public TripPreferencesRepository(TripDetailsDao tripDetailsDatabaseDelegate, Context context) {
        this.tripDetailsDatabaseDelegate = tripDetailsDatabaseDelegate;
        this.context = context;
    }

    /**
     * Looks the service up from Koin on each call instead of holding it in a field, so every
     * forwarding method below resolves it again when it runs.
     */
    private PreferencesService getService() {
        return (PreferencesService) KoinJavaComponent.get(PreferencesService.class);
    }

    /**
     * Builds a Room-backed DAO from the context; callers that want another store can pass one to
     * the public constructor instead.
     */
    public static TripPreferencesRepository newInstance(Context context) {
        TripDetailsDao delegate = new TripDetailsRoomRepository(context);
        return new TripPreferencesRepository(delegate, context);
    }

    public Single<BookingReceiptSendersResponse> addBookingReceiptSender(Map<String, String> options) {
        return getService().addBookingReceiptSender(options);
    }

    public Single<FlightStatusAlertsResponse> addEmail(Map<String, String> options) {
        return getService().addEmail(options);
    }

    public Single<NewTripSharesResponse> addNewTripShare(Map<String, String> options) {
        return getService().addNewTripShare(options);
    }

    public Single<FlightStatusAlertsResponse> addPhone(Map<String, String> options) {
        return getService().addPhone(options);
    }

    public Single<FlightStatusAlertsResponse> confirmPhone(Map<String, String> options) {
        return getService().confirmPhone(options);
    }

    public Single<BookingReceiptSendersResponse> deleteBookingReceiptSender(Map<String, String> options) {
        return getService().deleteBookingReceiptSender(options);
    }

    public Single<FlightStatusAlertsResponse> deleteEmail(Map<String, String> options) {
        return getService().deleteEmail(options);
    }

    public Single<NewTripSharesResponse> deleteNewTripShare(Map<String, String> options) {
        return getService().deleteNewTripShare(options);
    }

    public Single<FlightStatusAlertsResponse> deletePhone(Map<String, String> options) {
        return getService().deletePhone(options);
    }

    public Single<BookingReceiptSendersResponse> getBookingReceiptSenders() {
        return getService().getBookingReceiptSenders();
    }

    public Single<FlightStatusAlertsResponse> getFlightStatusAlerts() {
        return getService().getFlightStatusAlerts();
    }

    public Single<NewTripSharesResponse> getNewTripShareList() {
        return getService().getNewTripShareList();
    }

    /**
     * TripSharingService.updateTripSharesList reads and saves trips through this same DAO.
     */
    public TripDetailsDao getTripDetailsDatabaseDelegate() {
        return tripDetailsDatabaseDelegate;
    }

    /**
     * Goes to the network only when all four checks pass; any one that fails returns the
     * file-cache read at once, with no request. For example, online and signed in but with
     * overridePreferenceCache false gives the cached copy. The network branch goes through
     * refreshPreferences, so a good response is cached as well.
     */
    public Single<SimpleOptional<PreferencesOverviewResponse>> getUserPreferences(boolean overridePreferenceCache) {

        UserInfo userInfo = ((LoginService) KoinJavaComponent.get(LoginService.class)).getCurrentUser();

        // userInfo is tested for null before isSignedIn is called; the && short-circuit is what
        // stops a null user from throwing here.
        if (NetworkUtils.deviceIsOnline(context) && userInfo != null && userInfo.isSignedIn() && overridePreferenceCache) {
            return refreshPreferences().map(SimpleOptional::new);
        } else {
            return Single.just(new SimpleOptional<>(TripsFileCache.readPreferencesFromCache()));
        }
    }

    /**
     * Run after a trip has been saved: it schedules that trip's check-in notifications and stamps
     * the trips last-updated time with the current epoch milliseconds.
     */
    public void onNewTripDetailsSave(TripDetailsResponse tripDetailsResponse) {
        AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(tripDetailsResponse, context);
        TripsPreferences.setTripsLastUpdatedTimestamp(context, System.currentTimeMillis());
    }

    public Single<PreferencesOverviewResponse> refreshPreferences() {
        // doOnSuccess writes the file only when the request succeeds; on an error the old cache
        // stays and the error reaches the subscriber.
        return getService().getOverview().doOnSuccess(TripsFileCache::cachePreferencesToFile);
    }

    public Single<TripsResponse> removeExpiredSubscription(String authorizationKey) {
        return getService().removeExpiredSubscription(authorizationKey);
    }

    public Single<ResendConfirmationEmailResponse> resendConfirmationEmail(String email) {
        return getService().resendConfirmationEmail(email);
    }

    public Single<FlightStatusAlertsResponse> resendPhoneConfirmation(Map<String, String> options) {
        return getService().resendPhoneConfirmation(options);
    }

    public Single<Boolean> sendUserRejectedEmailSync() {
        // Caches the returned overview first, then reduces it to the single email-sync-rejected
        // flag that callers receive.
        return getService().emailSyncRejected()
                .doOnSuccess(TripsFileCache::cachePreferencesToFile)
                .map(preferencesOverviewResponse -> preferencesOverviewResponse.getOverview().isEmailSyncRejected());
    }

    public Single<PreferencesOverviewResponse> updateBookingConfirmations(Map<String, String> bookingConfirmation) {
        // Unlike updateTripsNotificationsSetting, this call does not write its returned overview
        // to the file cache.
        return getService().updateBookingConfirmations(bookingConfirmation);
    }

    public Single<FlightStatusAlertsResponse> updateEmail(Map<String, String> options) {
        return getService().updateEmail(options);
    }

    public Single<PreferencesOverviewResponse> updateFlightStatusAlerts(Map<String, String> flightStatusAlerts) {
        // The returned overview is not cached here either.
        return getService().updateFlightStatusAlerts(flightStatusAlerts);
    }

    public Single<NewTripSharesResponse> updateNewTripShare(Map<String, String> options) {
        return getService().updateNewTripShare(options);
    }

    public Single<FlightStatusAlertsResponse> updatePhone(Map<String, String> options) {
        return getService().updatePhone(options);
    }

    public Single<PreferencesOverviewResponse> updateTripNotifications(Map<String, String> tripNotificationsPreferences) {
        // The returned overview is not cached here.
        return getService().updateTripNotifications(tripNotificationsPreferences);
    }

    public Single<TripDetailsResponse> updateTripNotificationsSetting(String tripId, boolean enabled) {
        // Inside doOnSuccess the trip is tracked, saved, then passed to onNewTripDetailsSave, so
        // notifications are scheduled from the same response that was just stored. None of this
        // runs if the request fails.
        return getService().updateTripNotificationsSetting(tripId, enabled).doOnSuccess(response -> {
            boolean tripNotificationsEnabled = response.getTrip().getUserNotificationPreferences().isNotificationsEnabled();
            // An owner detail that is null counts as a shared trip, so the shared-trip event is
            // sent rather than the owner event.
            if (response.getTrip().getOwnerDetail() != null && response.getTrip().getOwnerDetail().isOwner()) {
                TripEventTracking.onTripNotificationsPressed(tripNotificationsEnabled);
            } else {
                TripEventTracking.onSharedTripNotificationsPressed(tripNotificationsEnabled);
            }
            tripDetailsDatabaseDelegate.saveTrip(response);
            onNewTripDetailsSave(response);
        });
    }

    public Single<PreferencesOverviewResponse> updateTripsNotificationsSetting(boolean isEnabled) {
        // The new overview is written to the file cache on success, so a later
        // getUserPreferences(false) returns it.
        return getService().updateTripsNotificationsSetting(isEnabled).doOnSuccess(TripsFileCache::cachePreferencesToFile);
    }

    /**
     * Overload taking the recipient id and an edit flag instead of an options map;
     * TripSharingService.autoShareTrips calls this one.
     */
    public Single<NewTripSharesResponse> addNewTripShare(String sharedWithEncodedId, boolean isSharingEditable) {
        return getService().addNewTripShare(sharedWithEncodedId, isSharingEditable);
    }
}
