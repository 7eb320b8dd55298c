/*
 * Lets the user set up a weekly hotel price alert from a location, a date range, rooms and guests,
 * a minimum star rating and a typed maximum price, and then submits it. onCreate fills the fields
 * either from the saved Bundle or from PriceAlertDefaults. onCreateView binds the views, and
 * onActivityCreated wires the click handlers and draws every row. Location and dates come back
 * through onActivityResult from activities started for a result, while rooms/guests and star
 * rating come back through the dialog listener callbacks. Each path stores the new value in a
 * field and redraws only the matching row.
 */
package com.pelratra.android.pricealerts.params;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;
import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.decorations.RxViewClicks;
import com.pelratra.android.core.util.BundleUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.LocalDateUtilsKt;
import com.pelratra.android.dateselector.hotels.HotelDateSelectorParameters;
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.pricealerts.PriceAlertMessage;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertFrequency;
import com.pelratra.android.pricealerts.params.watchlist2.WatchlistMinimumStarRatingDialog;
import com.pelratra.android.pricealerts.params.watchlist2.WatchlistRoomsGuestsDialog;
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.smarty.CurrentLocationConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.model.CityLocationResult;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultHotel;
import com.pelratra.android.smarty.model.SmartyResultNeighborhood;
import com.pelratra.android.streamingsearch.params.StaysDatesHelper;
import com.pelratra.android.tracking.calendar.TrackingPageType;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.concurrent.TimeUnit;

import kotlin.Triple;
import org.koin.java.KoinJavaComponent;

public class AddHotelAlertFragment extends BaseFragment implements WatchlistRoomsGuestsDialog.OnRoomsGuestsChangedListener, WatchlistMinimumStarRatingDialog.OnMinimumStarRatingSelectedListener {

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate. Each state field has one key, and
     * both methods must use the same set or a restored screen loses that value.
     */
    private static final String KEY_CITY_ID = "WatchlistAddHotelAlertFragment.KEY_CITY_ID";
    private static final String KEY_DISPLAY_NAME = "WatchlistAddHotelAlertFragment.KEY_DISPLAY_NAME";
    private static final String KEY_CHECK_IN_DATE = "WatchlistAddHotelAlertFragment.KEY_CHECK_IN_DATE";
    private static final String KEY_CHECKOUT_DATE = "WatchlistAddHotelAlertFragment.KEY_CHECKOUT_DATE";
    private static final String KEY_STAY_ID = "WatchlistAddHotelAlertFragment.KEY_STAY_ID";
    private static final String KEY_PTC_DATA = "WatchlistAddHotelAlertFragment.KEY_PTC_DATA";
    private static final String KEY_MINIMUM_STAR_RATING = "WatchlistAddHotelAlertFragment.KEY_MINIMUM_STAR_RATING";

    /**
     * Resolved from Koin when the fragment is constructed. It turns the typed price text into the
     * maximum price value and formats the star rating for display.
     */
    private final PriceAlertsAppUtils priceAlertsAppUtils = (PriceAlertsAppUtils) KoinJavaComponent.get(PriceAlertsAppUtils.class);

    private View locationRow;
    private TextView locationText;

    private View datesRow;
    private TextView datesText;

    private View roomsGuestsRow;
    private TextView roomsGuestsText;

    private View starsRow;
    private TextView starsText;

    private TextView priceText;

    private TextView addButton;

    /**
     * Current alert parameters. They survive recreation only through the Bundle keys above. stayId
     * is set only when a specific hotel was picked, and minimumStarRating starts null on a fresh
     * screen.
     */
    private String cityId;
    private String stayId;
    private String displayName;
    private LocalDate checkInDate;
    private LocalDate checkoutDate;
    private HotelsPTCData ptcData;
    private Integer minimumStarRating;

    /**
     * Does nothing while the fragment has no context. When online, it builds a request with weekly
     * frequency, the app currency and the current field values. The maximum price comes from
     * whatever text priceText holds at tap time. When offline, it shows the no-internet dialog
     * instead and sends no request. It reads rooms and guests from ptcData, which onCreate sets in
     * both of its branches.
     */
    private void createAlert() {
        if (getContext() != null) {
            if (NetworkUtils.deviceIsOnline(getContext())) {
                PriceAlertCreationRequest hotelAlertRequest = new PriceAlertCreationRequest(
                        isUserLoggedIn(),
                        PriceAlertFrequency.WEEKLY,
                        AppSettings.getCurrencyCode(),
                        checkInDate,
                        checkoutDate,
                        cityId,
                        stayId,
                        ptcData.getRoomCount(),
                        ptcData.getGuestCount(),
                        priceAlertsAppUtils.generateMaximumPriceValue(priceText.getText().toString()),
                        minimumStarRating);

                PriceAlertsService.addAlert(getContext(), hotelAlertRequest);
            } else {
                showNoInternetDialog();
            }
        }
    }

    /**
     * Takes both ends of the date picker range and redraws. updateDatesUi formats both dates, so
     * both must be non-null; DateTimeFormatter.format throws on null.
     */
    private void handleCalendarResult(Intent data) {
        checkInDate = DatePickerResultIntents.getRangeStart(data);
        checkoutDate = DatePickerResultIntents.getRangeEnd(data);

        updateDatesUi();
    }

    /**
     * The search result carries either a picked item or a past hotel search. A picked item changes
     * only the location. Airports show their city name, neighborhoods give their own city id,
     * every other item is read as a CityLocationResult, and stayId is kept only for hotels and
     * cleared otherwise. A history entry with a city id restores location, dates and rooms/guests
     * together and redraws three rows. History without a city id changes nothing.
     */
    private void handleSmartyResult(Intent data) {
        SmartyResultBase smartyItem = SmartyResultIntents.getSmartyItem(data);
        AccountHistoryHotelSearch hotelSearchHistory = SmartyResultIntents.getHotelSearchHistory(data);

        if (smartyItem != null) {
            displayName = smartyItem instanceof SmartyResultAirport ? ((SmartyResultAirport) smartyItem).getLocalizedCityName() : smartyItem.getLocalizedDisplayName();
            cityId = smartyItem instanceof SmartyResultNeighborhood ? ((SmartyResultNeighborhood) smartyItem).getCityId() : ((CityLocationResult) smartyItem).getCityId();
            stayId = smartyItem instanceof SmartyResultHotel ? ((SmartyResultHotel) smartyItem).getHotelId() : null;
            updateLocationUi();
        } else if (hotelSearchHistory != null && hotelSearchHistory.getLocation().getCityId() != null) {
            displayName = hotelSearchHistory.getLocation().getLocalizedDisplayName();
            cityId = hotelSearchHistory.getLocation().getCityId();
            stayId = hotelSearchHistory.getLocation().getHotelId();
            checkInDate = hotelSearchHistory.getCheckinDate();
            checkoutDate = hotelSearchHistory.getCheckoutDate();
            int numRooms = hotelSearchHistory.getOptions().getRoomsCount();
            Integer numAdults = hotelSearchHistory.getOptions().getAdultsCount();
            Integer numChildren = hotelSearchHistory.getOptions().getChildrenCount();
            int numGuests = hotelSearchHistory.getOptions().getGuestsCount();
            // When adult and child counts are not split out, the total guest count stands in for
            // adults and children fall back to the HotelsPTCData default. Example: guests 3,
            // adults null, children null gives adults 3 and children DEFAULT_CHILD_COUNT.
            numAdults = numAdults != null ? numAdults : numGuests;
            numChildren = numChildren != null ? numChildren : HotelsPTCData.DEFAULT_CHILD_COUNT;

            // Adults and children are summed into the second argument with 0 as the third, then
            // ensureConsistentState() is applied, as PriceAlertDefaults.getDefaultHotelsPtcData
            // also does. Example: 2 adults and 1 child pass 3 and 0.
            ptcData = new HotelsPTCData(numRooms,
                    numAdults + numChildren,
                    0, hotelSearchHistory.getOptions().getChildAges()).ensureConsistentState();

            updateLocationUi();
            updateDatesUi();
            updateRoomsGuestsUi();
        }
    }

    /**
     * Opens the hotel date selector preset to the current dates, passed as epoch millis. Selection
     * is limited to the range from getEarliestAllowedDateForHotel to the latest date
     * StaysDatesHelper allows from that start. The result returns under REQUEST_DATE_PICKER. It
     * calls getActivity() directly, and it is only reached from click handlers set in
     * onActivityCreated.
     */
    private void openCalendar() {
        Activity activity = getActivity();

        String checkOutLabel = activity.getString(R.string.CALENDAR_CHECK_OUT_LABEL);
        final LocalDate minAvailableDate = PriceAlertDefaults.getEarliestAllowedDateForHotel();
        final LocalDate maxAvailableDate = StaysDatesHelper.getLatestDateAllowed(minAvailableDate);
        HotelDateSelectorParameters parameters = new HotelDateSelectorParameters(
                LocalDateUtilsKt.epochMillisFromLocalDate(checkInDate),
                LocalDateUtilsKt.epochMillisFromLocalDate(checkoutDate),
                null,
                checkOutLabel,
                minAvailableDate,
                maxAvailableDate
        );

        HotelDateSelectorViewModel viewModel = new HotelDateSelectorViewModel(parameters,
                TrackingPageType.PRICE_ALERT_HOTEL);

        startActivityForResult(DateSelectorActivity.getActivityIntent(activity, viewModel),
            getIntResource(R.integer.REQUEST_DATE_PICKER));
    }

    /**
     * This fragment implements the dialog's listener and is passed in with the current ptcData.
     * The choice is expected back in onRoomsGuestsChanged.
     */
    private void openRoomsGuests() {
        WatchlistRoomsGuestsDialog.showDialog(this, ptcData);
    }

    /**
     * Search history is enabled, so the result may be either a picked item or a past search, and
     * handleSmartyResult handles both. The result returns under REQUEST_SMARTY_HOTEL_DESTINATION.
     */
    private void openSmarty() {
        startActivityForResult(new SmartyIntentBuilder(getActivity())
                .setSmartyKind(SmartyVertical.HOTEL_PRICE_ALERTS)
                .setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
                .setSearchHistoryEnabled(true)
                .setVestigoDataBundle(((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class)).fromUnknownVerticalDestination(getClass().getName()))
                .build(), getIntResource(R.integer.REQUEST_SMARTY_HOTEL_DESTINATION));
    }

    private void openStars() {
        WatchlistMinimumStarRatingDialog.showDialog(this,minimumStarRating);
    }

    /**
     * Each date is formatted with the localized WEEKDAY_MONTH_DAY pattern, and the two are joined
     * through the DATE_RANGE string.
     */
    private void updateDatesUi() {
        DateTimeFormatter format = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_MONTH_DAY));

        String startDate = format.format(checkInDate);
        String endDate = format.format(checkoutDate);

        datesText.setText(getString(R.string.DATE_RANGE, startDate, endDate));
    }

    private void updateLocationUi() {
        locationText.setText(displayName);
    }

    /**
     * getQuantityString takes each count twice: once to pick the plural form and once as the
     * format argument. Example: 1 room and 2 guests pick the singular room and plural guest forms
     * before being joined by COMMA_SEPARATED.
     */
    private void updateRoomsGuestsUi() {
        String numRooms = getResources().getQuantityString(R.plurals.NUMBER_OF_ROOMS,
                ptcData.getRoomCount(),
                ptcData.getRoomCount());
        String numGuests = getResources().getQuantityString(R.plurals.NUMBER_OF_GUESTS,
                ptcData.getGuestCount(),
                ptcData.getGuestCount());
        roomsGuestsText.setText(getString(R.string.COMMA_SEPARATED, numRooms, numGuests));
    }

    private void updateStarsUi() {
        starsText.setText(priceAlertsAppUtils.minimumStarRatingToHumanString(minimumStarRating));
    }

    /**
     * The views exist here because onCreateView has already run. Each row and its text open the
     * same picker, so a tap anywhere on a row works. Afterwards all four rows are drawn from the
     * state set in onCreate.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        locationRow.setOnClickListener(rowClickView -> openSmarty());
        locationText.setOnClickListener(textClickView -> openSmarty());
        datesRow.setOnClickListener(rowClickView -> openCalendar());
        datesText.setOnClickListener(textClickView -> openCalendar());
        roomsGuestsRow.setOnClickListener(rowClickView -> openRoomsGuests());
        roomsGuestsText.setOnClickListener(textClickView -> openRoomsGuests());
        starsRow.setOnClickListener(rowClickView -> openStars());
        starsText.setOnClickListener(textClickView -> openStars());

        addButton.setText(PriceAlertMessage.ADD_ALERT_BUTTON.getMessage());
        // throttleFirst keeps the first tap in each one-second window and drops the others, so a
        // quick double tap sends one request, not two. Errors are logged, and the subscription is
        // handed to BaseFragment's addSubscription.
        addSubscription(RxViewClicks.clicks(addButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        click -> createAlert(),
                        Rx3Utils.rx3LogExceptions()));

        updateLocationUi();
        updateDatesUi();
        updateRoomsGuestsUi();
        updateStarsUi();
    }

    /**
     * Routes results by request codes read from integer resources, the same ones used to start
     * each activity. Cancelled results or results without data are ignored, so the current values
     * stay.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == getIntResource(R.integer.REQUEST_SMARTY_HOTEL_DESTINATION)) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                handleSmartyResult(data);
            }
        } else if (requestCode == getIntResource(R.integer.REQUEST_DATE_PICKER) && resultCode == Activity.RESULT_OK && data != null) {
            handleCalendarResult(data);
        }
    }

    /**
     * Restores state when the fragment is recreated. Otherwise it seeds from PriceAlertDefaults,
     * which prefers the last submitted hotel search. No view is updated here because it runs
     * before onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            cityId = savedInstanceState.getString(KEY_CITY_ID);
            displayName = savedInstanceState.getString(KEY_DISPLAY_NAME);
            stayId = savedInstanceState.getString(KEY_STAY_ID);
            checkInDate = BundleUtils.getLocalDate(savedInstanceState, KEY_CHECK_IN_DATE);
            checkoutDate = BundleUtils.getLocalDate(savedInstanceState, KEY_CHECKOUT_DATE);
            ptcData = savedInstanceState.getParcelable(KEY_PTC_DATA);
            minimumStarRating = BundleUtils.getInteger(savedInstanceState, KEY_MINIMUM_STAR_RATING);
        } else {
            Context context = getContext();
            // The Triple order is displayName, cityId, stayId, matching how
            // PriceAlertDefaults.getDefaultLocation builds it.
            Triple<String, String, String> defaultLocation = PriceAlertDefaults.getDefaultLocation(context);
            displayName = defaultLocation.getFirst();
            cityId = defaultLocation.getSecond();
            stayId = defaultLocation.getThird();

            checkInDate = PriceAlertDefaults.getDefaultCheckinDate(context);
            checkoutDate = PriceAlertDefaults.getDefaultCheckoutDate(context);
            ptcData = PriceAlertDefaults.getDefaultHotelsPtcData(context);
            minimumStarRating = null;
        }
    }

    /**
     * Only inflates the layout and looks up the views. Listeners and text are set later in
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.watchlist_addalert_hotel_fragment, container, false);

        locationRow = view.findViewById(R.id.locationRow);
        locationText = view.findViewById(R.id.locationText);

        datesRow = view.findViewById(R.id.datesRow);
        datesText = view.findViewById(R.id.datesText);

        roomsGuestsRow = view.findViewById(R.id.roomsGuestsRow);
        roomsGuestsText = view.findViewById(R.id.roomsGuestsText);

        starsRow = view.findViewById(R.id.starsRow);
        starsText = view.findViewById(R.id.starsText);

        priceText = view.findViewById(R.id.priceText);

        addButton = view.findViewById(R.id.addButton);

        return view;
    }

    /**
     * Dialog callback. It stores the chosen rating, which may be null, and redraws only the star
     * row.
     */
    @Override
    public void onMinimumStarRatingSelected(Integer minimumStarRating) {
        this.minimumStarRating = minimumStarRating;

        updateStarsUi();
    }

    /**
     * createAlert later reads the room and guest counts from this object, so replacing it here is
     * all a new choice needs before submitting.
     */
    @Override
    public void onRoomsGuestsChanged(HotelsPTCData ptcData) {
        this.ptcData = ptcData;

        updateRoomsGuestsUi();
    }

    /**
     * Writes each state field under the key onCreate reads it back from.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CITY_ID, cityId);
        outState.putString(KEY_DISPLAY_NAME, displayName);
        outState.putString(KEY_STAY_ID, stayId);
        BundleUtils.putLocalDate(outState, KEY_CHECK_IN_DATE, checkInDate);
        BundleUtils.putLocalDate(outState, KEY_CHECKOUT_DATE, checkoutDate);
        outState.putParcelable(KEY_PTC_DATA, ptcData);
        BundleUtils.putInteger(outState, KEY_MINIMUM_STAR_RATING, minimumStarRating);
    }

}
