/*
 * Inline car search form that inflates its layout, sends each row tap to a tracker event and then
 * to a CarSearchParamsDelegate, and shows the state that comes back through the CarSearchFormView
 * update methods. The delegate is fetched from the host activity on every use, so the host Context
 * must be both a BaseDrawerActivity and a StreamingCarSearchResultsActivity. A single flag,
 * isPageTypeChangeProgrammatic, is shared by applyPageType, the spinner listener and
 * showHidePageSpecificViews. It lets them tell a selection set from code apart from a user pick.
 */
package com.pelratra.android.streamingsearch.params.inline.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.decorations.RxViewClicks;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.params.DropoffType;
import com.pelratra.android.streamingsearch.params.hotels.CarSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.view.CarSearchFormView;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity;
import com.pelratra.android.tracking.analytics2.CarSearchParamsTracker;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.util.concurrent.TimeUnit;

/**
 * The view for the car search form that is part of the inline search screen.
 */
public class InlineCarSearchFormView extends ScrollView implements CarSearchFormView {

    private ConstraintLayout formParent;

    private TextView pickupCityView;
    private TextView dropoffCityView;
    private TextView pickupDateText;
    private TextView dropoffDateText;
    private TextView pickupTimeText;
    private TextView dropoffTimeText;
    private TextView ageText;
    private Spinner pageTypeSpinner;

    private View dropoffRow;
    private View ageRow;
    private View searchButton;

    /**
     * Set to true by applyPageType only when the spinner is going to report a selection. The
     * selection listener reads it and then resets it. While it is true, tracking is skipped and
     * showHidePageSpecificViews changes visibility without a layout transition.
     */
    private boolean isPageTypeChangeProgrammatic;
    /**
     * Built once in init from a localized pattern resource and used for both the pickup and the
     * dropoff date.
     */
    private DateTimeFormatter formatter;

    /**
     * Lists every DropoffType constant in declaration order, so a spinner position always equals
     * the enum ordinal. applyPageType, getSelectedPageType and the selection listener all depend
     * on this mapping.
     */
    public class PageTypeAdapter extends BaseAdapter implements SpinnerAdapter {

        @Override
        public int getCount() {
            return DropoffType.values().length;
        }

        @Override
        public DropoffType getItem(int position) {
            return DropoffType.values()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row layout is inflated only when there is no view to recycle; after that only
            // the searchTypeText label is refreshed.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.streamingsearch_inlinesearch_search_type_row, parent, false);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.searchTypeText);
            textView.setText(getItem(position).getTabTitleId());

            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.streamingsearch_inlinesearch_search_type_dropdown_row, parent, false);
            }
            // Unlike the collapsed row, which is searched by id, the dropdown row is cast whole,
            // so the root of that layout must itself be a TextView.
            final TextView textView = (TextView) convertView;
            textView.setText(getItem(position).getTabTitleId());
            return textView;
        }
    }

    public InlineCarSearchFormView(Context context) {
        super(context);
        init(context);
    }

    public InlineCarSearchFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates with this view as root, so the findViewById calls below can find the form's
        // children only after this step.
        inflate(getContext(), R.layout.streamingsearch_inlinesearch_cars_form, this);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        isPageTypeChangeProgrammatic = false;

        formParent = findViewById(R.id.formParent);

        pickupCityView = (TextView) findViewById(R.id.pickupCity);
        dropoffRow = findViewById(R.id.dropoffRow);
        dropoffCityView = (TextView) findViewById(R.id.dropoffCity);
        pickupDateText = (TextView) findViewById(R.id.pickupDateText);
        dropoffDateText = (TextView) findViewById(R.id.dropoffDateText);
        pickupTimeText = (TextView) findViewById(R.id.pickupTimeText);
        dropoffTimeText = (TextView) findViewById(R.id.dropoffTimeText);
        searchButton = findViewById(R.id.searchButton);
        ageRow = findViewById(R.id.ageRow);
        ageText = (TextView) findViewById(R.id.ageText);

        formatter = DateTimeFormatter.ofPattern(context.getString(R.string.WEEKDAY_COMMA_MONTH_DAY));

        pageTypeSpinner = (Spinner) findViewById(R.id.searchTypeSpinner);
        PageTypeAdapter pageTypeAdapter = new PageTypeAdapter();
        pageTypeSpinner.setAdapter(pageTypeAdapter);
        pageTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is turned straight into an enum constant, which works because the
                // adapter lists DropoffType.values() in order.
                DropoffType selectedPageType = DropoffType.values()[position];
                // The delegate also receives the flag, so it can treat a restored selection
                // differently from one the user made.
                getSearchDelegate().handleNewPageType(selectedPageType, isPageTypeChangeProgrammatic);
                if (!isPageTypeChangeProgrammatic) {
                    CarSearchParamsTracker.onSearchTypeTapped(selectedPageType);
                }
                // Cleared after every callback, so one call to applyPageType covers exactly one
                // selection event.
                isPageTypeChangeProgrammatic = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // no-op
            }
        });

        final View pickupLocationRow = findViewById(R.id.pickupRow);
        pickupLocationRow.setOnClickListener(v -> {
            CarSearchParamsTracker.onCarPickupTapped();
            getSearchDelegate().launchPickupSmarty(false, v, null);
        });
        dropoffRow.setOnClickListener(v -> {
            CarSearchParamsTracker.onCarDropoffTapped();
            getSearchDelegate().launchDropoffSmarty(v);
        });
        findViewById(R.id.datesRow).setOnClickListener(v -> {
            CarSearchParamsTracker.onCarDatesTimesTapped(getSelectedPageType());
            getSearchDelegate().launchDatePicker(v);
        });
        ageRow.setOnClickListener(v -> {
            CarSearchParamsTracker.onSearchTypeTapped(getSelectedPageType());
            getSearchDelegate().launchSearchOptions();
        });

        // After a tap, further taps within 1.5 seconds are dropped, so a quick double tap starts
        // only one validation. The subscription is handed to the activity through addSubscription,
        // and errors go to Rx3Utils.rx3LogExceptions().
        getActivity().addSubscription(RxViewClicks.clicks(searchButton)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(o -> getSearchDelegate().validateSearchAndStartResultsActivity(searchButton, SearchPageType.RESULTS_PAGE), Rx3Utils.rx3LogExceptions()));
    }

    private DropoffType getSelectedPageType() {
        return DropoffType.values()[pageTypeSpinner.getSelectedItemPosition()];
    }

    private BaseDrawerActivity getActivity() {
        return (BaseDrawerActivity) getContext();
    }

    private CarSearchParamsDelegate getSearchDelegate() {
        // Not cached: each call asks the activity again, so it follows whichever delegate the
        // activity returns at that moment.
        return getSearchResultsActivity().getInlineCarSearchFormDelegate();
    }

    private StreamingCarSearchResultsActivity getSearchResultsActivity() {
        return (StreamingCarSearchResultsActivity) getContext();
    }

    private void updateTextColor(TextView textView, int colorId) {
        // ContextCompat resolves the color resource id against the view's Context.
        textView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    @Override
    public View getSearchButtonTransitioningView() {
        return searchButton;
    }

    @Override
    public void applyPageType(DropoffType pageType) {
        // The spinner reports the new selection on a later layout pass, so setting the flag right
        // after setSelection is still seen by that callback.
        // Before its first layout the spinner reports its selection even when it is unchanged.
        boolean selectionChanges = !pageTypeSpinner.isLaidOut() || pageTypeSpinner.getSelectedItemPosition() != pageType.ordinal();
        pageTypeSpinner.setSelection(pageType.ordinal());
        if (selectionChanges) {
            isPageTypeChangeProgrammatic = true;
        }
    }

    @Override
    public void showHidePageSpecificViews(DropoffType newPageType, DropoffType oldPageType, boolean isValidation) {
        // When the flag is false the change came from the user, and a new LayoutTransition
        // animates the dropoff row. When the flag is true the transition is removed, so the row
        // shows or hides at once.
        boolean isImmediate = !isPageTypeChangeProgrammatic;
        LayoutTransition layoutTransition = isImmediate ? new LayoutTransition() : null;
        formParent.setLayoutTransition(layoutTransition);

        // ROUNDTRIP hides the dropoff row and ONEWAY shows it. Any other type leaves its
        // visibility as it was.
        switch (newPageType) {
            case ROUNDTRIP:
                dropoffRow.setVisibility(GONE);
                break;
            case ONEWAY:
                dropoffRow.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateDates(LocalDate pickupDate, LocalDate dropoffDate, LocalTime pickupTime, LocalTime dropoffTime) {
        pickupDateText.setText(formatter.format(pickupDate));
        dropoffDateText.setText(formatter.format(dropoffDate));
        // Times are formatted by DateTimeUtils using the view's Context instead of the date
        // formatter.
        pickupTimeText.setText(DateTimeUtils.realFormatTimeComponent(getContext(), pickupTime));
        dropoffTimeText.setText(DateTimeUtils.realFormatTimeComponent(getContext(), dropoffTime));
    }

    @Override
    public void updateDriverAgeUi(boolean ageWarningDismissed, Integer driverAge, int driverAgeMin, int driverAgeMax) {
        // The age row is visible only after the age warning has been dismissed.
        ageRow.setVisibility(ageWarningDismissed ? VISIBLE : GONE);

        // A null age means no age has been chosen, so the min and max are shown instead. For
        // example, min 25 and max 70 fill CAR_DRIVER_AGE_RANGE_DISPLAY with 25 and 70.
        if (driverAge != null) {
            ageText.setText(getResources().getString(R.string.CAR_DRIVER_AGE_DISPLAY, driverAge));
        } else {
            ageText.setText(getResources().getString(R.string.CAR_DRIVER_AGE_RANGE_DISPLAY, driverAgeMin, driverAgeMax));
        }
    }

    @Override
    public void updateDropoff(CarSearchLocationParams carSearchLocationParams) {
        // A null location shows the dropoff placeholder label in the placeholder color. Otherwise
        // the normal color is used, with the current-location label when the location is a
        // placeholder and the form name when it is not.
        if (carSearchLocationParams != null) {
            updateTextColor(dropoffCityView, R.color.inlinesearch_text_color);
            if (carSearchLocationParams.isCurrentLocationPlaceholder()) {
                dropoffCityView.setText(R.string.CURRENT_LOCATION_LABEL);
            } else {
                dropoffCityView.setText(carSearchLocationParams.getCheddarSearchFormName());
            }
        } else {
            updateTextColor(dropoffCityView, R.color.inlinesearch_placeholder_text_color);
            dropoffCityView.setText(R.string.CAR_SEARCH_DROP_LABEL);
        }
    }

    @Override
    public void updatePickup(CarSearchLocationParams carSearchLocationParams) {
        // Same rules as updateDropoff, applied to the pickup field with the pickup placeholder
        // label.
        if (carSearchLocationParams != null) {
            updateTextColor(pickupCityView, R.color.inlinesearch_text_color);
            if (carSearchLocationParams.isCurrentLocationPlaceholder()) {
                pickupCityView.setText(R.string.CURRENT_LOCATION_LABEL);
            } else {
                pickupCityView.setText(carSearchLocationParams.getCheddarSearchFormName());
            }
        } else {
            updateTextColor(pickupCityView, R.color.inlinesearch_placeholder_text_color);
            pickupCityView.setText(R.string.CAR_SEARCH_PICK_UP_LABEL);
        }
    }

    @Override
    public void updateUi(DropoffType pageType,
                         boolean ageWarningDismissed,
                         Integer driverAge,
                         int driverAgeMin,
                         int driverAgeMax,
                         CarSearchLocationParams pickupLocation,
                         CarSearchLocationParams dropoffLocation,
                         LocalDate pickupDate,
                         LocalDate dropoffDate,
                         LocalTime pickupTime,
                         LocalTime dropoffTime) {
        // showHidePageSpecificViews runs before applyPageType, so the animation choice uses the
        // flag as it stood before this call. applyPageType may then set the flag, and the delegate
        // receives true on the spinner callback that follows.
        showHidePageSpecificViews(pageType, null, false);
        applyPageType(pageType);
        updateDriverAgeUi(ageWarningDismissed, driverAge, driverAgeMin, driverAgeMax);
        updatePickup(pickupLocation);
        updateDropoff(dropoffLocation);
        updateDates(pickupDate, dropoffDate, pickupTime, dropoffTime);
    }
}
