/*
 * Inline stays search form that inflates its layout, sends taps on the destination, dates and
 * options rows to a tracker and then to a HotelSearchParamsDelegate, and shows values passed in
 * through the StaysSearchFormView update methods. The host Context must implement
 * InlineHotelSearchHost and be a BaseDrawerActivity. App config and localized strings are fetched
 * from Koin each time they are needed.
 */
package com.pelratra.android.streamingsearch.params.inline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.decorations.RxViewClicks;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.streamingsearch.params.hotels.HotelSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.hotels.InlineHotelSearchHost;
import com.pelratra.android.streamingsearch.params.view.StaysSearchFormView;
import com.pelratra.android.tracking.analytics2.HotelSearchParamsTracker;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

/**
 * The view for the hotel search form that is part of the inline search screen.
 */
public class InlineHotelSearchFormView extends ScrollView implements StaysSearchFormView {

    private TextView destinationCityView;
    private TextView datesView;
    private TextView searchOptionsView;
    private TextView searchButton;

    private DateTimeFormatter formatter;

    public InlineHotelSearchFormView(Context context) {
        super(context);
        init(context);
    }

    public InlineHotelSearchFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(getContext(), R.layout.streamingsearch_inlinesearch_hotels_form, this);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        destinationCityView = (TextView) findViewById(R.id.destinationCity);
        datesView = (TextView) findViewById(R.id.datesText);
        searchOptionsView = (TextView) findViewById(R.id.searchOptionsText);

        // Built once from a localized pattern and used for both ends of the date range.
        formatter = DateTimeFormatter.ofPattern(context.getString(R.string.WEEKDAY_MONTH_DAY));

        findViewById(R.id.destinationRow).setOnClickListener(v -> {
            HotelSearchParamsTracker.onHotelDestinationTapped();
            getSearchDelegate().launchSmarty();
        });
        View datesRow = findViewById(R.id.datesRow);
        datesRow.setOnClickListener(v -> {
            HotelSearchParamsTracker.onHotelDatesTapped();
            getSearchDelegate().launchDatePicker();
        });
        View searchOptionsRow = findViewById(R.id.searchOptionsRow);
        searchOptionsRow.setOnClickListener(v -> {
            HotelSearchParamsTracker.onHotelSearchOptionsTapped();
            getSearchDelegate().launchSearchOptions();
        });

        // When isPtcAllowed is false the options row is hidden, and the dates row takes the bottom
        // search field background in its place.
        AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
        if (!appConfig.isPtcAllowed()) {
            searchOptionsRow.setVisibility(GONE);
            datesRow.setBackgroundResource(R.drawable.bg_front_door_bottom_search_field);
        }

        searchButton = (TextView) findViewById(R.id.searchButton);
        // When the renaming feature flag is on, the layout's button label is replaced with the
        // stay-specific text.
        if (searchButton != null && ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming()) {
            searchButton.setText(R.string.STAY_SEARCH_FORM_START_SEARCH_BUTTON);
        }

        // Taps are throttled to one per 1.5 seconds, so a double tap starts only one validation;
        // errors go to the Rx3 exception logger.
        getActivity().addSubscription(RxViewClicks.clicks(searchButton)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(
                        o -> getSearchDelegate().validateSearchAndStartResultsActivity(false, SearchPageType.RESULTS_PAGE),
                        Rx3Utils.rx3LogExceptions()));
    }

    private BaseDrawerActivity getActivity() {
        return (BaseDrawerActivity) getContext();
    }

    private HotelSearchParamsDelegate getSearchDelegate() {
        // Not cached: the delegate is fetched from the host on every tap.
        return getFormHost().getInlineHotelSearchFormDelegate();
    }

    private InlineHotelSearchHost getFormHost() {
        return (InlineHotelSearchHost) getContext();
    }

    @Override
    public View getSearchButtonTransitioningView() {
        return searchButton;
    }

    @Override
    public void updateDates(LocalDate startDate, LocalDate endDate) {
        String strStartDate = formatter.format(startDate);
        String strEndDate = formatter.format(endDate);

        // Both formatted dates are inserted into the DATE_RANGE resource, start first.
        String datesText = getContext().getString(R.string.DATE_RANGE, strStartDate, strEndDate);

        datesView.setText(datesText);
    }

    @Override
    public void updateDestination(StaysSearchRequestLocation location) {
        // With no location, the label depends on config: the current-location text when location
        // services are allowed, and WHERE_TO_STAY when they are not.
        if (location != null) {
            destinationCityView.setText(location.getDisplayName());
        } else {
            AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
            final int destinationTextResourceId;
            if (appConfig.isLocationServicesAllowed()) {
                destinationTextResourceId = R.string.CURRENT_LOCATION_LABEL;
            } else {
                destinationTextResourceId = R.string.WHERE_TO_STAY;
            }
            destinationCityView.setText(destinationTextResourceId);
        }
    }

    @Override
    public void updateSearchOptions(int guestCount, int roomCount) {
        LocalizedStrings localizedStrings = (LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class);
        // Each count is passed twice, once to choose the plural form and once as the format
        // argument. For example, roomCount 2 selects the plural form and prints 2. The rooms text
        // comes first in the COMMA_SEPARATED result.
        String roomAmountText = localizedStrings.getQuantityString(R.plurals.NUMBER_OF_ROOMS_LOWERCASE, roomCount, roomCount);
        String guestAmountText = localizedStrings.getQuantityString(R.plurals.NUMBER_OF_GUESTS_LOWERCASE, guestCount, guestCount);

        String options = getContext().getString(R.string.COMMA_SEPARATED, roomAmountText, guestAmountText);

        searchOptionsView.setText(options);
    }

    @Override
    public void updateUi(StaysSearchRequestLocation destination,
                         LocalDate startDate,
                         LocalDate endDate,
                         int guestCount,
                         int roomCount) {
        // Refreshes all three fields in one call by reusing the single-field update methods.
        updateDestination(destination);
        updateDates(startDate, endDate);
        updateSearchOptions(guestCount, roomCount);
    }
}
