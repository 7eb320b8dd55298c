/*
 * Builds result Intents that carry one Smarty selection under keys private to this class, and
 * reads those Intents back with matching has, get and is helpers. A producer calls a single create
 * method. A consumer can test the has methods to learn which kind of result arrived, then call the
 * matching getter. createSmartyItemResult writes the largest payload: the item, an optional
 * nearby-airports flag, an optional index and a recent-location flag.
 * createSmartyItemResultFromLocation and createExploreResult add flags on top of an intent that
 * already exists. Since every key is private, both the writing side and the reading side must go
 * through this class to agree on names.
 */
package com.pelratra.android.smarty;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.account.history.model.AccountHistoryCarSearch;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;
import com.pelratra.android.smarty.net.po.PopularDestinationResult;
import com.pelratra.android.smarty.net.po.PopularFlightDestination;

/**
 * Contains Smarty related Intent keys and static methods to consume/interpret such Intents.
 */
public class SmartyResultIntents {

    /**
     * Each key is written by a create method and read by the has, get or is method for the same
     * kind of result, so a changed value must stay in step on both sides; all of them share the
     * "SmartyResults." prefix.
     */
    private static final String EXTRA_CURRENT_LOCATION = "SmartyResults.EXTRA_CURRENT_LOCATION";
    private static final String EXTRA_RECENT_LOCATION = "SmartyResults.EXTRA_RECENT_LOCATION";
    private static final String EXTRA_CUSTOM_TEXT = "SmartyResults.EXTRA_CUSTOM_TEXT";
    private static final String EXTRA_SMARTY_ITEM = "SmartyResults.EXTRA_SMARTY_ITEM";
    private static final String EXTRA_SMARTY_ITEM_INDEX = "SmartyResults.EXTRA_SMARTY_ITEM_INDEX";
    private static final String EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM = "SmartyResults.EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM";
    private static final String EXTRA_POPULAR_HOTEL_DESTINATION_ITEM = "SmartyResults.EXTRA_POPULAR_HOTEL_DESTINATION_ITEM";
    private static final String EXTRA_INCLUDE_NEARBY_AIRPORTS = "SmartyResults.EXTRA_INCLUDE_NEARBY_AIRPORTS";
    private static final String EXTRA_FLIGHT_HISTORY = "SmartyResults.EXTRA_FLIGHT_HISTORY";
    private static final String EXTRA_HOTEL_HISTORY = "SmartyResults.EXTRA_HOTEL_HISTORY";
    private static final String EXTRA_CAR_HISTORY = "SmartyResults.EXTRA_CAR_HISTORY";
    private static final String EXTRA_PACKAGE_HISTORY = "SmartyResults.EXTRA_PACKAGE_HISTORY";
    /**
     * Read only by presence in isExplore, so the stored boolean value itself is never inspected.
     */
    private static final String EXPLORE = "SmartyResults.EXPLORE";

    /**
     * Private so the class serves only as a holder of static helpers.
     */
    private SmartyResultIntents() {
    }

    @NonNull
    public static Intent createCarHistoryResult(@NonNull AccountHistoryCarSearch carSearch) {
        // Read back with getParcelableExtra in getCarSearchHistory and detected with
        // hasCarSearchHistory.
        return new Intent().putExtra(EXTRA_CAR_HISTORY, carSearch);
    }

    @NonNull
    public static Intent createCurrentLocationResult() {
        // Only true is ever written here; isCurrentLocation defaults to false, so an intent from
        // any other builder reads as not current location.
        return new Intent().putExtra(EXTRA_CURRENT_LOCATION, true);
    }

    @NonNull
    public static Intent createCustomTextResult(@NonNull String customText) {
        return new Intent().putExtra(EXTRA_CUSTOM_TEXT, customText);
    }

    /**
     * Marks a Smarty result intent as an explore result.
     *
     * @param resultIntent a smarty result
     * @return the given Intent
     */
    @NonNull
    public static Intent createExploreResult(@NonNull Intent resultIntent) {
        // Adds the flag to the passed Intent and returns that same object, so it can wrap the
        // result of any other create method.
        return resultIntent.putExtra(EXPLORE, true);
    }

    @NonNull
    public static Intent createFlightHistoryResult(@NonNull AccountHistoryFlightSearch flightSearch) {
        return new Intent().putExtra(EXTRA_FLIGHT_HISTORY, flightSearch);
    }

    @NonNull
    public static Intent createHotelHistoryResult(@NonNull AccountHistoryHotelSearch hotelSearch) {
        return new Intent().putExtra(EXTRA_HOTEL_HISTORY, hotelSearch);
    }

    @NonNull
    public static Intent createNearbyAirportsResult(boolean isChecked) {
        // Both getIncludeNearbyAirports and isIncludeNearbyAirports default to false, so a missing
        // key reads the same as unchecked.
        return new Intent().putExtra(EXTRA_INCLUDE_NEARBY_AIRPORTS, isChecked);
    }

    @NonNull
    public static Intent createPackageHistoryResult(@NonNull ApiPackageSearchHistory packageSearch) {
        return new Intent().putExtra(EXTRA_PACKAGE_HISTORY, packageSearch);
    }

    @NonNull
    public static Intent createSmartyItemResult(@NonNull SmartyResultBase smartyItem, @Nullable Boolean includeNearbyAirports, @Nullable Integer index, boolean isRecentLocation) {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_SMARTY_ITEM, smartyItem);

        // A null argument leaves the key unset, and readers then see false rather than a third
        // state; the unboxing cast selects the boolean overload of putExtra.
        if (includeNearbyAirports != null) {
            intent.putExtra(EXTRA_INCLUDE_NEARBY_AIRPORTS, (boolean) includeNearbyAirports);
        }

        // Stored only when given, which lets getSmartyItemIndex use hasExtra to return null
        // instead of a number.
        if (index != null) {
            intent.putExtra(EXTRA_SMARTY_ITEM_INDEX, (int) index);
        }

        // Always written, including an explicit false, unlike the two optional extras above.
        intent.putExtra(EXTRA_RECENT_LOCATION, isRecentLocation);

        return intent;
    }

    @NonNull
    public static Intent createSmartyItemResultFromLocation(@NonNull SmartyResultBase smartyItem, @Nullable Boolean includeNearbyAirports, @Nullable Integer index) {
        // Forces the recent flag to false before adding the current-location flag, so these
        // results give isCurrentLocation true, isRecentLocation false and hasSmartyItem true.
        final Intent intent = createSmartyItemResult(smartyItem, includeNearbyAirports, index, false);
        return intent.putExtra(EXTRA_CURRENT_LOCATION, true);
    }

    @NonNull
    public static Intent createSmartyPopularFlightDestinationItemResult(@NonNull PopularFlightDestination popularFlightDestination) {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM, popularFlightDestination);
        return intent;
    }

    @NonNull
    public static Intent createSmartyPopularHotelDestinationItemResult(@NonNull PopularDestinationResult result) {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_POPULAR_HOTEL_DESTINATION_ITEM, result);
        return intent;
    }

    @NonNull
    public static AccountHistoryCarSearch getCarSearchHistory(@NonNull Intent smartyResultIntent) {
        // getParcelableExtra yields null when the key is missing, so check hasCarSearchHistory
        // first; the same applies to the other parcelable getters below.
        return smartyResultIntent.getParcelableExtra(EXTRA_CAR_HISTORY);
    }

    @NonNull
    public static String getCustomText(@NonNull Intent smartyResultIntent) {
        // Yields null for an intent not built by createCustomTextResult, because getStringExtra
        // returns null for a missing key.
        return smartyResultIntent.getStringExtra(EXTRA_CUSTOM_TEXT);
    }

    @NonNull
    public static AccountHistoryFlightSearch getFlightSearchHistory(@NonNull Intent smartyResultIntent) {
        return smartyResultIntent.getParcelableExtra(EXTRA_FLIGHT_HISTORY);
    }

    @NonNull
    public static AccountHistoryHotelSearch getHotelSearchHistory(@NonNull Intent smartyResultIntent) {
        return smartyResultIntent.getParcelableExtra(EXTRA_HOTEL_HISTORY);
    }

    /**
     * Gets whether Nearby Airports is checked.
     */
    public static boolean getIncludeNearbyAirports(@NonNull Intent smartyResultIntent) {
        // Performs the same read as isIncludeNearbyAirports, defaulting to false.
        return smartyResultIntent.getBooleanExtra(EXTRA_INCLUDE_NEARBY_AIRPORTS, false);
    }

    @NonNull
    public static ApiPackageSearchHistory getPackageSearchHistory(@NonNull Intent smartyResultIntent) {
        return smartyResultIntent.getParcelableExtra(EXTRA_PACKAGE_HISTORY);
    }

    @NonNull
    public static PopularFlightDestination getPopularFlightDestinationItem(@NonNull Intent smartyResultIntent) {
        return smartyResultIntent.getParcelableExtra(EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM);
    }

    @NonNull
    public static PopularDestinationResult getPopularHotelDestinationItem(@NonNull Intent smartyResultIntent) {
        return smartyResultIntent.getParcelableExtra(EXTRA_POPULAR_HOTEL_DESTINATION_ITEM);
    }

    @Nullable
    public static String getReturnUserSearchRequest(@NonNull Intent intent) {
        // Uses a literal key with the "SmartyIntentBuilder." prefix instead of one of this class's
        // constants, so no create method here ever sets it.
        return intent.getStringExtra("SmartyIntentBuilder.EXTRA_USER_SEARCH_REQUEST");
    }

    @NonNull
    public static <T extends SmartyResultBase> T getSmartyItem(@NonNull Intent smartyResultIntent) {
        // T is inferred at the call site without a check, so if the parcelled subclass differs
        // from what the caller expects, the cast fails there with ClassCastException.
        return smartyResultIntent.getParcelableExtra(EXTRA_SMARTY_ITEM);
    }

    @Nullable
    public static Integer getSmartyItemIndex(@NonNull Intent smartyResultIntent) {
        // Example: built with index 3, this returns 3; built with a null index, the key is absent
        // and the result is null, not -1.
        return smartyResultIntent.hasExtra(EXTRA_SMARTY_ITEM_INDEX) ? smartyResultIntent.getIntExtra(EXTRA_SMARTY_ITEM_INDEX, -1) : null;
    }

    public static boolean hasCarSearchHistory(@NonNull Intent intent) {
        return intent.hasExtra(EXTRA_CAR_HISTORY);
    }

    public static boolean hasFlightSearchHistory(@NonNull Intent intent) {
        return intent.hasExtra(EXTRA_FLIGHT_HISTORY);
    }

    public static boolean hasHotelSearchHistory(@NonNull Intent intent) {
        return intent.hasExtra(EXTRA_HOTEL_HISTORY);
    }

    public static boolean hasPackageSearchHistory(@NonNull Intent smartyResultIntent) {
        return smartyResultIntent.hasExtra(EXTRA_PACKAGE_HISTORY);
    }

    public static boolean hasPopularFlightDestinationItem(@NonNull Intent smartyResultIntent) {
        return smartyResultIntent.hasExtra(EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM);
    }

    public static boolean hasPopularHotelDestinationItem(@NonNull Intent smartyResultIntent) {
        return smartyResultIntent.hasExtra(EXTRA_POPULAR_HOTEL_DESTINATION_ITEM);
    }

    /**
     * Also true for intents from createSmartyItemResultFromLocation, which routes through
     * createSmartyItemResult.
     */
    public static boolean hasSmartyItem(@NonNull Intent smartyResultIntent) {
        return smartyResultIntent.hasExtra(EXTRA_SMARTY_ITEM);
    }

    /**
     * True both for createCurrentLocationResult and for createSmartyItemResultFromLocation;
     * hasSmartyItem tells them apart.
     */
    public static boolean isCurrentLocation(@NonNull Intent intent) {
        return intent.getBooleanExtra(EXTRA_CURRENT_LOCATION, false);
    }

    /**
     * Determines whether the result intent was marked as an explore result.
     *
     * @param resultIntent a smarty result
     * @return true if the result is an explore result
     */
    public static boolean isExplore(@NonNull Intent resultIntent) {
        // Tests presence only, matching createExploreResult, which always writes true.
        return resultIntent.hasExtra(EXPLORE);
    }

    /**
     * Gets whether Nearby Airports is included.
     */
    public static boolean isIncludeNearbyAirports(@NonNull Intent smartyResultIntent) {
        return smartyResultIntent.getBooleanExtra(EXTRA_INCLUDE_NEARBY_AIRPORTS, false);
    }

    public static boolean isRecentLocation(@NonNull Intent smartyResultIntent) {
        // True only when createSmartyItemResult was called with isRecentLocation true; the
        // FromLocation variant always stores false.
        return smartyResultIntent.getBooleanExtra(EXTRA_RECENT_LOCATION, false);
    }
}
