/*
 * Decides when the app may ask a user for feedback, keeping all its state in the default
 * SharedPreferences: a JSON set of visited screen names, the last prompt time, the start of the
 * screen-recording window and an app launch count. recordActivityAccess adds a screen name built
 * from the last submitted search, counts launches for the splash category and clears the screen
 * set every three weeks, batching these writes into one editor. shouldAllowFeedbackPrompt combines
 * four rules into one boolean, and restart stamps the prompt time and zeroes the counters. All
 * work is deferred inside Single or Completable, so nothing runs until a caller subscribes.
 */
package com.pelratra.android.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FeedbackPromptManager {

    /**
     * Every method here shares these preference keys; changing a string leaves values already
     * stored under the old key unread.
     */
    private static final String KEY_RECORDED_SCREENS = "com.pelratra.android.KEY_RECORDED_SCREENS";
    private static final String KEY_LAST_PROMPT_TIME = "com.pelratra.android.KEY_LAST_PROMPT_TIME";
    private static final String KEY_LAST_RECORDED_SCREEN_TIME = "com.pelratra.android.KEY_LAST_RECORDED_SCREEN_TIME";
    private static final String KEY_APP_LAUNCHES_COUNT = "com.pelratra.android.KEY_APP_LAUNCHES_COUNT";

    private final Context ctx;

    public FeedbackPromptManager(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Appends detail from the last submitted search to the name; for example, "Hotels" with a
     * stored location named "Paris" becomes "Hotels:Paris". A category with no stored location
     * falls through to the empty result.
     */
    private Single<String> generateFinalScreenName(final String screenName, final FeedbackActivityCategory activityCategory) {
        return Single.fromSupplier(() -> {
            String finalScreenName = screenName;

            // A null activityCategory makes this switch throw NullPointerException when the
            // supplier runs, and the Single reports it as an error.
            switch (activityCategory) {
                case FLIGHTS_SEARCH: {
                    FlightSearchAirportParams origin = SearchParamsStorage.getFlightOrigin(ctx, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null);
                    if (origin != null) {
                        finalScreenName += ":" + origin.getDestinationCode() + "-" + origin.getDestinationCode();
                        return finalScreenName;
                    }
                }
                break;
                case HOTELS_SEARCH: {
                    StaysSearchRequestLocation hotelSearchLocation = SearchParamsStorage.getStaysSearchLocation(ctx, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null);
                    if (hotelSearchLocation != null) {
                        finalScreenName += ":" + hotelSearchLocation.getDisplayName();
                        return finalScreenName;
                    }
                }
                break;
                case CARS_SEARCH: {
                    CarSearchLocationParams pickupLocation = SearchParamsStorage.getCarPickupLocation(ctx, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, null);
                    if (pickupLocation != null) {
                        finalScreenName += ":" + pickupLocation.getDisplayName() + "-" + pickupLocation.getDisplayName();
                        return finalScreenName;
                    }
                }
                break;
                // OTHER keeps the name unchanged; a category with no case here, such as SPLASH,
                // yields an empty name and is not recorded.
                case OTHER:
                    return finalScreenName;
                default:
                    break;
            }
            // no usable screen name for this category
            return "";
        });
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    private Single<Set<String>> getVisitedScreens() {
        return Single.fromSupplier(() -> {
            Set<String> visitedScreens = new HashSet<>();
            // An empty stored string, as written by restart and by the three-week reset, means no
            // screens have been recorded yet.
            String recordedScreensJson = getPreferences().getString(KEY_RECORDED_SCREENS, "");
            if (!TextUtils.isEmpty(recordedScreensJson)) {
                // Gson builds a mutable set here, which recordActivityAccess then adds to
                // directly.
                visitedScreens = new Gson().fromJson(recordedScreensJson, new TypeToken<Set<String>>() {
                }.getType());
            }
            return visitedScreens;
        });
    }

    private Boolean isDeepLink(final BaseDrawerActivity activity) {
        Intent intent = activity.getIntent();
        // A null intent counts as not a deep link; either launch flag set to true counts as one.
        return intent != null && (intent.getBooleanExtra("com.pelratra.android.linking.KEY_LAUNCHED_FROM_DEEP_LINK", false)
                || intent.getBooleanExtra("GATrackerUtils.KEY_LAUNCHED_FROM_NOTIFICATION", false));
    }

    private Single<Boolean> isNotFirstAppLaunchRuleTrue() {
        return Single.fromSupplier(() -> {
            final long launches = getPreferences().getLong(KEY_APP_LAUNCHES_COUNT, 0);
            // require more than one recorded app launch
            return launches > 1;
        });
    }

    private Single<Boolean> isRootScreenRuleTrue(final BaseDrawerActivity activity) {
        // Passes only when this activity is the root of its task and was not opened from a deep
        // link or a notification.
        return Single.fromSupplier(() -> activity.isTaskRoot() && !isDeepLink(activity));
    }

    private Single<Boolean> isScreensRuleTrue() {
        return getVisitedScreens()
                .map(Set::size)
                .map(visitedScreensCount -> visitedScreensCount >= 9);
    }

    private Single<Boolean> isThreeMonthsRuleTrue() {
        return Single.fromSupplier(() -> {
            final long lastPromptTime = getPreferences().getLong(KEY_LAST_PROMPT_TIME, 0);

            // 0 is the default when no prompt has ever been recorded, so the rule passes at once.
            if (lastPromptTime == 0) {
                return true;
            } else {
                // The stored instant is read in UTC and compared with local time, counting whole
                // months; for example, 2 months and 29 days gives 2 and fails.
                return LocalDateTime.ofInstant(Instant.ofEpochMilli(lastPromptTime), ZoneOffset.UTC).until(LocalDateTime.now(), ChronoUnit.MONTHS) >= 3;
            }
        });
    }

    /**
     * Appends edits to response instead of writing them, so they are applied with the rest of the
     * batch in recordActivityAccess.
     */
    private void updateLastRecordedScreenTime(final List<Action1<SharedPreferences.Editor>> response) {
        final long lastScreenTime = getPreferences().getLong(KEY_LAST_RECORDED_SCREEN_TIME, 0);

        if (lastScreenTime == 0) {
            // The first recording starts the three-week window.
            response.add(editor -> editor.putLong(KEY_LAST_RECORDED_SCREEN_TIME, System.currentTimeMillis()));
        } else {
            final long weeks = LocalDateTime.ofInstant(Instant.ofEpochMilli(lastScreenTime), ZoneOffset.UTC).until(LocalDateTime.now(), ChronoUnit.WEEKS);
            // reset the recorded screens once at least 3 weeks have passed since the recorded screen time
            if (weeks >= 3) {
                // For example, a stamp 22 days old gives 3 whole weeks, so the set is cleared and
                // the window restarts; 20 days gives 2 and changes nothing.
                response.add(editor -> editor.putString(KEY_RECORDED_SCREENS, "")
                        .putLong(KEY_LAST_RECORDED_SCREEN_TIME, System.currentTimeMillis()));
            }
        }
    }

    public Completable clearVisitedScreensList() {
        // Removes the key entirely, so getVisitedScreens then reads the empty default.
        return Completable.fromRunnable(() -> getPreferences().edit().remove(KEY_RECORDED_SCREENS).apply());
    }

    public Completable recordActivityAccess(final String screenName, final FeedbackActivityCategory activityCategory) {
        // Both sources are read before any write, so the visited set reflects stored state at
        // subscription time.
        return getVisitedScreens()
                .zipWith(generateFinalScreenName(screenName, activityCategory), Pair::create)
                .flatMap(visitedScreenNameAndFinalScreenName -> {
                    final Set<String> visitedScreens = visitedScreenNameAndFinalScreenName.first;
                    final String finalScreenName = visitedScreenNameAndFinalScreenName.second;

                    final List<Action1<SharedPreferences.Editor>> response = new ArrayList<>();
                    // Empty names from generateFinalScreenName are skipped, but the launch and
                    // window updates below still run.
                    if (!TextUtils.isEmpty(finalScreenName)) {
                        visitedScreens.add(finalScreenName);

                        final String jsonVisitedScreens = new Gson().toJson(visitedScreens);
                        response.add(editor -> editor.putString(KEY_RECORDED_SCREENS, jsonVisitedScreens));
                    }
                    if (activityCategory == FeedbackActivityCategory.SPLASH) {
                        // The count is read here, and the incremented value is written later as
                        // part of the batch.
                        final long launchesCount = getPreferences().getLong(KEY_APP_LAUNCHES_COUNT, 0);
                        response.add(editor -> editor.putLong(KEY_APP_LAUNCHES_COUNT, launchesCount + 1));
                    }
                    updateLastRecordedScreenTime(response);

                    return Single.just(response);
                })
                .flatMapCompletable(finalDataList -> Completable.fromRunnable(() -> {
                    // An empty batch never opens an editor; otherwise all edits go out in a single
                    // apply.
                    if (!finalDataList.isEmpty()) {
                        SharedPreferences.Editor editor = getPreferences().edit();
                        for (Action1<SharedPreferences.Editor> element : finalDataList) {
                            element.call(editor);
                        }
                        editor.apply();
                    }
                }));
    }

    public Completable restart() {
        return Completable.fromRunnable(() -> {
            // Stamping the prompt time makes the three-month rule fail until three months pass,
            // and zeroing screens and launches makes both counts start over.
            SharedPreferences.Editor editor = getPreferences().edit();

            editor.putLong(KEY_LAST_PROMPT_TIME, System.currentTimeMillis()).apply();
            editor.putString(KEY_RECORDED_SCREENS, "").apply();
            editor.putLong(KEY_APP_LAUNCHES_COUNT, 0).apply();

            editor.apply();
        });
    }

    public Single<Boolean> shouldAllowFeedbackPrompt(final BaseDrawerActivity activity) {

        // Each rule is computed on its own and all four must be true; an error in any one of them
        // fails the whole Single.
        return Single.zip(
                isScreensRuleTrue(),
                isThreeMonthsRuleTrue(),
                isNotFirstAppLaunchRuleTrue(),
                isRootScreenRuleTrue(activity),
                (isScreensRuleTrue, isThreeMonthsRuleTrue, isNotFirstAppLaunchRule, isRootScreenRuleTrue)
                        -> isThreeMonthsRuleTrue && isScreensRuleTrue && isNotFirstAppLaunchRule && isRootScreenRuleTrue);
    }
}
