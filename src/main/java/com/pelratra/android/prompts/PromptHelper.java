/*
 * Static checks decide whether each user prompt or banner should appear, and setters record that
 * one was shown. Persisted flags and timestamps in UserPromptTracker are combined with
 * ExtendedAppConfig feature flags and services looked up through Koin. Callers must call the
 * matching set method after showing a prompt, because the interval checks for sign-in and push
 * authorization read the dates those setters store. The trips check loads upcoming trips from the
 * Room repository and returns a Single, while the banner check wraps a synchronous result in an
 * Observable.
 */
package com.pelratra.android.prompts;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.account.UserType;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.core.session.GeoIpSettings;
import com.pelratra.android.featureannouncement.FeatureAnnouncementViewModel;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.kayakhotels.banner.HotelBanner;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.pushauthorization2.PushAuthorizationContract;
import com.pelratra.android.profile.preferences2.ProfileRepository;
import com.pelratra.android.trips.database.room.repository.TripSummaryRoomRepository;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

/**
 * Helps decide what if any prompt should be shown to the user.
 */
public class PromptHelper {

    public static final int APP_FOREGROUND_COUNT_RATING_PROMPT = 3;
    /**
     * Trips starting within this many days from now count as close enough for the push
     * authorization prompt from trips.
     */
    public static final int MIN_DAYS_TO_TRIP_FOR_PUSH_AUTHORIZATION_PROMPT = 5;
    public static final int MIN_DAYS_BETWEEN_PUSH_AUTHORIZATION_PROMPTS = 1;
    /**
     * Compared against whole days, since toDays truncates, so 29 days and 23 hours still counts as
     * 29 and blocks the prompt.
     */
    public static final int MIN_DAYS_BETWEEN_PUSH_AUTHORIZATION_FROM_SAVING_SEARCH_PROMPTS = 30;
    public static final int MONTHS_INTERVAL_SIGNIN_PROMPT = 6;

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private PromptHelper() {
    }

    /**
     * Reads the stored epoch millis in the system zone and counts whole months, truncated: a
     * prompt on Jan 31 checked on Jul 30 gives 5. A stored date after now gives a negative result.
     */
    private static int monthsSinceLastSignInPrompt() {
        ZonedDateTime promptDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(UserPromptTracker.getDatePromptedForSignIn()), ZoneId.systemDefault());
        ZonedDateTime nowDate = ZonedDateTime.now();
        return (int) ChronoUnit.MONTHS.between(promptDate, nowDate);
    }

    public static void setPushAuthorizationFromSaveForLaterShown() {
        UserPromptTracker.setPushAuthorizationFromSaveForLaterShown();
    }

    public static void setPushAuthorizationFromTripsShown() {
        UserPromptTracker.setPushAuthorizationFromTripsShown();
    }

    public static void setPushAuthorizationShown() {
        UserPromptTracker.setPushAuthorizationShown();
    }

    /**
     * Resets the session count and stamps the current time, so rating prompt timing starts again
     * from this moment.
     */
    public static void setRatingPromptShown() {
        UserPromptTracker.resetMockSessionCount();
        UserPromptTracker.setRatingPromptShown();
        UserPromptTracker.setDatePromptedForRating(Instant.now());
    }

    /**
     * The flag and date are set together; shouldShowSignInPrompt uses the date to clear the flag
     * again after the interval.
     */
    public static void setSignInPromptShown() {
        UserPromptTracker.setSignInPromptShown(true);
        UserPromptTracker.setDatePromptedForSignIn(Instant.now());
    }

    /**
     * The view model comes from the activity-scoped provider. It is shown only on
     * FrontDoorActivity, for repeat users, when the view model reports it enabled.
     */
    public static boolean shouldShowFeatureAnnouncementPrompt(AppCompatActivity activity) {
        FeatureAnnouncementViewModel viewModel = new ViewModelProvider(activity).get(FeatureAnnouncementViewModel.class);
        return (activity instanceof FrontDoorActivity
                && ((ProfileRepository) KoinJavaComponent.get(ProfileRepository.class)).getUserType() == UserType.REPEAT
                && viewModel.isEnabled());
    }

    /**
     * Shown only once. The null check on geoIPSettings must stay before its use, relying on
     * short-circuit order. A best-match locale equal to the country code ignoring case, such as
     * "us" against "US", counts as already matched.
     */
    public static boolean shouldShowLocaleMatchingDialog() {
        final GeoIpSettings geoIPSettings = ((SessionSettings) KoinJavaComponent.get(SessionSettings.class)).getGeoIPSettings();

        return !UserPromptTracker.isLocaleMatchingDialogShown()
                && geoIPSettings != null
                && geoIPSettings.isLocaleMatchingSupported()
                && !((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_HC_Locale_Override()
                && !geoIPSettings.getBestMatchLocale().equalsIgnoreCase(((AppConfig) KoinJavaComponent.get(AppConfig.class)).getCountryCode());
    }

    public static boolean shouldShowLocationPermissionPrompt(AppCompatActivity activity) {
        return (activity instanceof FrontDoorActivity
                && ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Location_Permission()
                && UserPromptTracker.shouldShowLocationPermissionPrompt());
    }

    /**
     * The null checks run in chain order, so each getter is called only after its parent is known
     * to be non-null. A disabled feature or any missing reference id gives false.
     */
    public static Observable<Boolean> shouldShowManageYourStayBanner(HotelBanner banner) {
        if (!(((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Manage_Your_Stay()
                && banner != null
                && banner.getReservationDetail() != null
                && banner.getReservationDetail().getReservationReference() != null
                && banner.getReservationDetail().getReservationReference().getId() != null)) {
            return Observable.just(false);
        }

        // Both strings are parsed as ISO-8601 zoned date-times. Malformed text makes parse throw
        // instead of yielding false.
        ZonedDateTime visibleFrom = ZonedDateTime.parse(banner.getReservationDetail().getVisibleFrom());
        ZonedDateTime visibleTo = ZonedDateTime.parse(banner.getReservationDetail().getVisibleTo());

        // Visible when now lies inside the window, with both ends inclusive.
        return Observable.just(visibleFrom != null && !visibleFrom.isAfter(ZonedDateTime.now())
                && visibleTo != null && !visibleTo.isBefore(ZonedDateTime.now()));
    }

    /**
     * First push request: not presented before, feature on, and the current activity is not itself
     * a PushAuthorizationContract screen.
     */
    public static boolean shouldShowPushAuthorizationPrompt(AppCompatActivity activity) {
        return !UserPromptTracker.isPushAuthorizationScreenPresented()
                && ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Request_Push_Auth()
                && !(activity instanceof PushAuthorizationContract);
    }

    /**
     * Re-prompt after save-for-later. The first prompt must already have been presented,
     * permission must not be granted, personal data must be allowed, and at least 30 whole days
     * must have passed since the save-for-later prompt.
     */
    public static Boolean shouldShowPushAuthorizationPromptFromSaveForLater(AppCompatActivity activity) {
        final long presentedFromSaveForLater = UserPromptTracker.getPushAuthorizationScreenPresentedFromSaveForLater();
        final long daysSinceLastPrompt = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - presentedFromSaveForLater);

        return UserPromptTracker.isPushAuthorizationScreenPresented()
                && !AppSettings.isPushAuthorizationGranted()
                && ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Request_Push_Auth()
                && !((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Server_NoPersonalData()
                && !(activity instanceof PushAuthorizationContract)
                && daysSinceLastPrompt >= MIN_DAYS_BETWEEN_PUSH_AUTHORIZATION_FROM_SAVING_SEARCH_PROMPTS;
    }

    /**
     * Eligible only once from trips, at least 1 whole day after the general push prompt timestamp.
     * It then emits true if any upcoming trip starts before now plus 5 days. A trip in 3 days
     * gives true, a trip in 6 days gives false, and an empty list makes any emit false.
     */
    public static Single<Boolean> shouldShowPushAuthorizationPromptFromTrips(AppCompatActivity activity) {
        final long presentedFromTripsMillis = UserPromptTracker.getPushAuthorizationScreenPresentedTimestamp();
        final long daysSinceLastPrompt = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - presentedFromTripsMillis);

       if (UserPromptTracker.isPushAuthorizationScreenPresented()
               && !UserPromptTracker.isPushAuthorizationScreenPresentedFromTrips()
               && !AppSettings.isPushAuthorizationGranted()
               && ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Request_Push_Auth()
               && !((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Server_NoPersonalData()
               && !(activity instanceof PushAuthorizationContract)
               && daysSinceLastPrompt >= MIN_DAYS_BETWEEN_PUSH_AUTHORIZATION_PROMPTS) {
           // A new repository is built on each call, using the activity as its context.
           TripSummaryRoomRepository tripSummaryRepository = new TripSummaryRoomRepository(activity);
           return tripSummaryRepository.getUpcomingTrips()
                   .flatMapObservable(Observable::fromIterable)
                   .any(tripSummary -> LocalDateTime.now().plusDays(MIN_DAYS_TO_TRIP_FOR_PUSH_AUTHORIZATION_PROMPT)
                           .isAfter(tripSummary.getStartDateTime()));
       }

        return Single.just(false);
    }

    public static boolean shouldShowSignInPrompt() {
        boolean promptShown = UserPromptTracker.isSignInPromptShown();
        int monthsPromptedSince = monthsSinceLastSignInPrompt();
        // A negative value means the stored prompt date is after now, for example after the device
        // clock moved back. The date is restamped to now and the prompt is suppressed.
        if (monthsPromptedSince < 0) {
            setSignInPromptShown();
            return false;
        }

        // After 6 or more months the flag is also cleared in the tracker, so the prompt becomes
        // eligible again: 7 months clears it, 5 months keeps it.
        if (promptShown && monthsPromptedSince >= MONTHS_INTERVAL_SIGNIN_PROMPT) {
            promptShown = false;
            UserPromptTracker.setSignInPromptShown(false);
        }

        // Shown only when there is no current user or the user is not signed in, and the flag is
        // not set.
        UserInfo currentUser = ((LoginService) KoinJavaComponent.get(LoginService.class)).getCurrentUser();
        return ((currentUser == null || !currentUser.isSignedIn())
                && !promptShown);
    }
}
