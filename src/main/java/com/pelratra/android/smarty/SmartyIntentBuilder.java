/*
 * Collects options for the search screen through chained setters, and build writes them all as
 * extras on an Intent for SmartyActivity. The package-private static readers pull the same keys
 * back out on the receiving side. build fails unless setSmartyKind was called, and it writes every
 * option, including nulls and defaults. The hint uses -1 to mean "not set", which getSmartyHint
 * turns into the kind's own hint text. withSceneTransition stores the same shared-element name
 * that getSceneTransitionBundle uses.
 */
package com.pelratra.android.smarty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.pelratra.android.common.ExploreDeepLinkParams;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.smarty.model.SmartyResultAirport;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.koin.java.KoinJavaComponent;

public class SmartyIntentBuilder {
    /**
     * Every key carries the class-name prefix to keep it apart from extras that other screens put
     * on the same intent.
     */
    private static final String EXTRA_AIRPORTS_CLOSE_TO_USER = "SmartyIntentBuilder.EXTRA_AIRPORTS_CLOSE_TO_USER";
    static final String EXTRA_CITY_IDS = "SmartyIntentBuilder.EXTRA_CITY_IDS";
    static final String EXTRA_CURRENT_LOCATION_CONFIG = "SmartyIntentBuilder.EXTRA_CURRENT_LOCATION_CONFIG";
    static final String EXTRA_ENABLE_CUSTOM_TEXT = "SmartyIntentBuilder.EXTRA_ENABLE_CUSTOM_TEXT";
    static final String EXTRA_EXPLORE_DEEPLINK_PARAMS = "SmartyIntentBuilder.EXTRA_EXPLORE_DEEPLINK_PARAMS";
    private static final String EXTRA_EXPLORE_OPTION_ENABLED = "SmartyIntentBuilder.EXTRA_EXPLORE_OPTION_ENABLED";
    private static final String EXTRA_HIDE_MULTICITY_HISTORY = "SmartyIntentBuilder.EXTRA_HIDE_MULTICITY_HISTORY";
    static final String EXTRA_NEARBY_AIRPORTS_CONFIG = "SmartyIntentBuilder.EXTRA_NEARBY_AIRPORTS_CONFIG";
    static final String EXTRA_ORIGIN_AIRPORT_CODE_FOR_POPULAR_RESULTS = "SmartyIntentBuilder.EXTRA_ORIGIN_AIRPORT_CODE_FOR_POPULAR_RESULTS";
    static final String EXTRA_ORIGIN_CITY_NAME_FOR_POPULAR_RESULTS = "SmartyIntentBuilder.EXTRA_ORIGIN_CITY_NAME_FOR_POPULAR_RESULTS";
    private static final String EXTRA_RECENT_LOCATIONS_ENABLED = "SmartyIntentBuilder.EXTRA_RECENT_LOCATIONS_ENABLED";
    static final String EXTRA_RETURN_USER_SEARCH_REQUEST = "SmartyIntentBuilder.EXTRA_RETURN_USER_SEARCH_REQUEST";
    static final String EXTRA_SEARCH_HISTORY_ENABLED = "SmartyIntentBuilder.EXTRA_SEARCH_HISTORY_ENABLED";
    static final String EXTRA_SHOW_POPULAR_DESTINATIONS = "SmartyIntentBuilder.EXTRA_SHOW_POPULAR_DESTINATIONS";
    static final String EXTRA_SMARTY_HINT = "SmartyIntentBuilder.EXTRA_SMARTY_HINT";
    public static final String EXTRA_SMARTY_KIND = "SmartyIntentBuilder.EXTRA_SMARTY_KIND";
    public static final String EXTRA_TRANSITION_NAME = "SmartyIntentBuilder.EXTRA_TRANSITION_NAME";
    /**
     * Marks hintResId as "no hint set"; the same -1 is also the reader's default.
     */
    private static final int NO_HINT_SPECIFIED = -1;
    private static final String SCENE_TRANSITION_NAME = "SmartyIntentBuilder.SCENE_TRANSITION";
    private ArrayList<SmartyResultAirport> airportsCloseToUser;
    private final Context context;
    private ExploreDeepLinkParams exploreDeepLinkParams;
    private Bundle vestigoDataBundle;
    /**
     * Null until setSmartyKind is called; build refuses to run while it is still null.
     */
    private SmartyVertical smartyKind = null;
    private int hintResId = -1;
    /**
     * Options default to hidden or off, except recent locations, which default to on both here and
     * in isRecentLocationsEnabled.
     */
    private SmartyFieldVisibility nearbyAirportsConfig = SmartyFieldVisibility.HIDDEN;
    private CurrentLocationConfig currentLocationConfig = CurrentLocationConfig.HIDDEN;
    private boolean exploreOptionEnabled = false;
    private boolean searchHistoryEnabled = false;
    private boolean hideMulticityHistory = false;
    private boolean customTextEnabled = false;
    private String joinedCityIds = null;
    private boolean useSceneTransition = false;
    private boolean recentLocationsEnabled = true;
    private boolean showPopularDestinations = false;
    /**
     * These default to empty strings, so build writes empty strings rather than nulls for these
     * two extras unless a setter passes null.
     */
    private String airportCode = "";
    private String originCityNameForPopularResults = "";
    private boolean returnUserSearchRequest = false;

    public SmartyIntentBuilder(Context context) {
        this.context = context;
    }

    static ExploreDeepLinkParams getExploreDeepLinkParams(Intent intent) {
        // Returns null when build was given no deep-link params.
        return (ExploreDeepLinkParams) intent.getParcelableExtra(EXTRA_EXPLORE_DEEPLINK_PARAMS);
    }

    static String getCityIds(Intent intent) {
        // Returns the comma-joined string from setCityIds, or null if that setter was never
        // called.
        return intent.getStringExtra(EXTRA_CITY_IDS);
    }

    static String getOriginCityNameForPopularResults(Intent intent) {
        return intent.getStringExtra(EXTRA_ORIGIN_CITY_NAME_FOR_POPULAR_RESULTS);
    }

    /**
     * build always writes a non-null config, which is HIDDEN by default.
     */
    static CurrentLocationConfig getCurrentLocationConfig(Intent intent) {
        return (CurrentLocationConfig) intent.getSerializableExtra(EXTRA_CURRENT_LOCATION_CONFIG);
    }

    /**
     * With no hint extra, or with -1, this falls back to the kind's hint. For example, an intent
     * from build with no setSmartyHint call returns getSmartyKind(intent).getHintText(). It relies
     * on the kind extra being present, which build ensures.
     */
    static int getSmartyHint(Intent intent) {
        int intExtra = intent.getIntExtra(EXTRA_SMARTY_HINT, -1);
        return intExtra == -1 ? getSmartyKind(intent).getHintText() : intExtra;
    }

    static SmartyVertical getSmartyKind(Intent intent) {
        return (SmartyVertical) intent.getSerializableExtra(EXTRA_SMARTY_KIND);
    }

    static SmartyFieldVisibility getNearbyAirportsConfig(Intent intent) {
        return (SmartyFieldVisibility) intent.getSerializableExtra(EXTRA_NEARBY_AIRPORTS_CONFIG);
    }

    public static String getOriginAirportCodeForPopularResults(Intent intent) {
        return intent.getStringExtra(EXTRA_ORIGIN_AIRPORT_CODE_FOR_POPULAR_RESULTS);
    }

    /**
     * Gives the shared view SCENE_TRANSITION_NAME, the same name build stores under
     * EXTRA_TRANSITION_NAME, so the receiving screen can match the shared element.
     */
    public static Bundle getSceneTransitionBundle(Activity activity, View sharedView) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, SCENE_TRANSITION_NAME).toBundle();
    }

    static String getTransitionName(Intent intent) {
        return intent.getStringExtra(EXTRA_TRANSITION_NAME);
    }

    static Bundle getVestigoDataBundle(Intent intent) {
        // This key has a different prefix from the others; build writes the bundle under this same
        // literal.
        return intent.getBundleExtra("SmartyResults.EXTRA_VESTIGO_DATA_BUNDLE");
    }

    static boolean isCustomTextEnabled(Intent intent) {
        return intent.getBooleanExtra(EXTRA_ENABLE_CUSTOM_TEXT, false);
    }

    static boolean isExploreOptionEnabled(Intent intent) {
        return intent.getBooleanExtra(EXTRA_EXPLORE_OPTION_ENABLED, false);
    }

    static boolean isHideMulticityHistory(Intent intent) {
        return intent.getBooleanExtra(EXTRA_HIDE_MULTICITY_HISTORY, false);
    }

    static boolean isRecentLocationsEnabled(Intent intent) {
        // The boolean readers default to the builder's own defaults. That matters only for intents
        // not made by build, since build always writes these keys.
        return intent.getBooleanExtra(EXTRA_RECENT_LOCATIONS_ENABLED, true);
    }

    static boolean isSearchHistoryEnabled(Intent intent) {
        return intent.getBooleanExtra(EXTRA_SEARCH_HISTORY_ENABLED, false);
    }

    static boolean isShowPopularDestinations(Intent intent) {
        return intent.getBooleanExtra(EXTRA_SHOW_POPULAR_DESTINATIONS, false);
    }

    /**
     * Every option is put on the intent even when unset, so the readers see the builder's
     * defaults. Null fields such as the deep-link params, city ids and vestigo bundle become null
     * extras.
     */
    public Intent build() {
        if (this.smartyKind == null) {
            throw new IllegalStateException("call setSmartyKind() before calling build()");
        }
        Intent intent = new Intent(this.context, SmartyActivity.class);
        intent.putExtra(EXTRA_SMARTY_KIND, this.smartyKind);
        intent.putExtra(EXTRA_SMARTY_HINT, this.hintResId);
        intent.putExtra(EXTRA_NEARBY_AIRPORTS_CONFIG, this.nearbyAirportsConfig);
        intent.putExtra(EXTRA_CURRENT_LOCATION_CONFIG, this.currentLocationConfig);
        intent.putExtra(EXTRA_EXPLORE_OPTION_ENABLED, this.exploreOptionEnabled);
        intent.putExtra(EXTRA_EXPLORE_DEEPLINK_PARAMS, this.exploreDeepLinkParams);
        intent.putExtra(EXTRA_SEARCH_HISTORY_ENABLED, this.searchHistoryEnabled);
        intent.putExtra(EXTRA_HIDE_MULTICITY_HISTORY, this.hideMulticityHistory);
        intent.putExtra(EXTRA_ENABLE_CUSTOM_TEXT, this.customTextEnabled);
        intent.putExtra(EXTRA_CITY_IDS, this.joinedCityIds);
        intent.putParcelableArrayListExtra(EXTRA_AIRPORTS_CLOSE_TO_USER, this.airportsCloseToUser);
        intent.putExtra(EXTRA_RECENT_LOCATIONS_ENABLED, this.recentLocationsEnabled);
        intent.putExtra(EXTRA_SHOW_POPULAR_DESTINATIONS, this.showPopularDestinations);
        intent.putExtra(EXTRA_ORIGIN_AIRPORT_CODE_FOR_POPULAR_RESULTS, this.airportCode);
        intent.putExtra(EXTRA_ORIGIN_CITY_NAME_FOR_POPULAR_RESULTS, this.originCityNameForPopularResults);
        intent.putExtra(EXTRA_RETURN_USER_SEARCH_REQUEST, this.returnUserSearchRequest);
        intent.putExtra("SmartyResults.EXTRA_VESTIGO_DATA_BUNDLE", this.vestigoDataBundle);
        // The transition name is added only after withSceneTransition, so otherwise
        // getTransitionName returns null.
        if (this.useSceneTransition) {
            intent.putExtra(EXTRA_TRANSITION_NAME, SCENE_TRANSITION_NAME);
        }
        return intent;
    }

    public SmartyIntentBuilder setCityIds(List<String> cityIds) {
        // Stores the ids as one comma-separated string, which getCityIds returns without
        // splitting.
        this.joinedCityIds = StringUtils.join(",", cityIds);
        return this;
    }

    public SmartyIntentBuilder setCurrentLocationConfig(CurrentLocationConfig currentLocationConfig) {
        // Null is rejected immediately rather than at build time; pass HIDDEN to turn the row off.
        Objects.requireNonNull(currentLocationConfig, "currentLocationConfig must not be null; did you mean HIDDEN?");
        // The app's location-services setting is read when this is called. If services are not
        // allowed, any requested config is replaced by HIDDEN.
        this.currentLocationConfig = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isLocationServicesAllowed() ? currentLocationConfig : CurrentLocationConfig.HIDDEN;
        return this;
    }

    public SmartyIntentBuilder setCustomTextEnabled(boolean isCustomTextEnabled) {
        this.customTextEnabled = isCustomTextEnabled;
        return this;
    }

    public SmartyIntentBuilder setExploreDeeplinkParams(ExploreDeepLinkParams params) {
        this.exploreDeepLinkParams = params;
        return this;
    }

    public SmartyIntentBuilder setExploreOptionEnabled(boolean explorationOptionEnabled) {
        this.exploreOptionEnabled = explorationOptionEnabled;
        return this;
    }

    public SmartyIntentBuilder setHideMulticityHistory(boolean hideMulticityHistory) {
        this.hideMulticityHistory = hideMulticityHistory;
        return this;
    }

    public SmartyIntentBuilder setNearbyAirportsConfig(SmartyFieldVisibility nearbyAirportsConfig) {
        // Null is rejected here, as with the location config.
        Objects.requireNonNull(nearbyAirportsConfig, "nearbyAirportsConfig must not be null; did you mean HIDDEN?");
        this.nearbyAirportsConfig = nearbyAirportsConfig;
        return this;
    }

    public SmartyIntentBuilder setOriginAirportCodeForPopularResults(String airportCode) {
        this.airportCode = airportCode;
        return this;
    }

    public SmartyIntentBuilder setOriginCityNameForPopularResults(String cityName) {
        this.originCityNameForPopularResults = cityName;
        return this;
    }

    public SmartyIntentBuilder setRecentLocationsEnabled(boolean isRecentLocationsEnabled) {
        this.recentLocationsEnabled = isRecentLocationsEnabled;
        return this;
    }

    public SmartyIntentBuilder setReturnUserSearchRequest(boolean returnUserSearchRequest) {
        this.returnUserSearchRequest = returnUserSearchRequest;
        return this;
    }

    public SmartyIntentBuilder setSearchHistoryEnabled(boolean isSearchHistoryEnabled) {
        this.searchHistoryEnabled = isSearchHistoryEnabled;
        return this;
    }

    public SmartyIntentBuilder setShowPopularDestinations(boolean showPopularDestinations) {
        this.showPopularDestinations = showPopularDestinations;
        return this;
    }

    public SmartyIntentBuilder setSmartyHint(int stringResId) {
        // Passing -1 is the same as not setting a hint.
        this.hintResId = stringResId;
        return this;
    }

    public SmartyIntentBuilder setSmartyKind(SmartyVertical smartyKind) {
        // Must be called before build; a null value throws here.
        Objects.requireNonNull(smartyKind, "smartyKind must not be null");
        this.smartyKind = smartyKind;
        return this;
    }

    public SmartyIntentBuilder setVestigoDataBundle(Bundle vestigoData) {
        this.vestigoDataBundle = vestigoData;
        return this;
    }

    public SmartyIntentBuilder withSceneTransition() {
        // Only marks the intent. The caller must still pass the options from
        // getSceneTransitionBundle when starting the activity for the animation to run.
        this.useSceneTransition = true;
        return this;
    }
}
