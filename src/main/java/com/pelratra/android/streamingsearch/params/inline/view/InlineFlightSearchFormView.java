/*
 * Shows a scrollable flight search form whose content switches between the one-way/round-trip rows
 * and up to six multi-city leg rows, picked through a spinner whose positions are FlightTripType
 * ordinals. Taps on rows, the swap button and the add-leg view are reported to
 * FlightSearchParamsTracker and forwarded to a delegate fetched from the hosting context, and the
 * delegate pushes state back through updateUi and the update methods. The hosting context must be
 * both a BaseDrawerActivity and an InlineFlightSearchHost, because init casts it to both.
 * Switching to or from multi-city fades rows in one after another, each fade started from the
 * previous fade's start callback. A flag shared by applyPageType and the spinner listener
 * separates programmatic page type changes from user taps, so only taps are tracked.
 */
package com.pelratra.android.streamingsearch.params.inline.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.decorations.RxViewClicks;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.params.AbsFlightSearchParamsDelegate;
import com.pelratra.android.streamingsearch.params.FlightTripType;
import com.pelratra.android.streamingsearch.params.hotels.InlineFlightSearchHost;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.streamingsearch.params.view.FlightSearchFormView;
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.List;
import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

public class InlineFlightSearchFormView extends ScrollView implements FlightSearchFormView {

    /**
     * Zero-based leg indices. They serve as positions in the legs list, select legRow1 to legRow6,
     * and are passed as the leg number to the tracker and the delegate. Leg titles show the index
     * plus one.
     */
    private static final int FLAG_LEG_1 = 0;
    private static final int FLAG_LEG_2 = 1;
    private static final int FLAG_LEG_3 = 2;
    private static final int FLAG_LEG_4 = 3;
    private static final int FLAG_LEG_5 = 4;
    private static final int FLAG_LEG_6 = 5;

    /**
     * The pattern comes from a string resource, so its layout follows the app's translations. It
     * formats the one-way/round-trip dates, while multiCityDateFormatter uses the shorter
     * MONTH_DAY pattern for leg rows.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(getContext().getString(R.string.WEEKDAY_COMMA_MONTH_DAY));

    protected View owRtSearchOptionsRow;
    private TextSwitcher originCitySwitcher;
    private TextView originNearbyView;
    private TextSwitcher destinationCitySwitcher;
    private TextView destinationNearbyView;
    private View swapBtn;
    private View originRow;
    private View destinationRow;
    private View datesRow;
    private TextView departureDateText;
    private TextView returnDateText;
    private TextView departureDateFlexText;
    private TextView returnDateFlexText;
    private View datesDashView;
    private TextView owRtSearchOptionsView;
    private View owRtSearchButton;

    private View multicityLayout;
    private View legRow1;
    private View legRow2;
    private View legRow3;
    private View legRow4;
    private View legRow5;
    private View legRow6;
    private TextView multicitySearchOptionsView;
    private View multicitySearchOptionsRow;
    private View addLeg;
    private View multicitySearchButton;
    private Spinner pageTypeSpinner;

    private DateTimeFormatter multiCityDateFormatter;

    /**
     * Set by applyPageType just before it changes the spinner selection, then read and cleared by
     * the spinner listener. It lets the delegate and the tracker tell a code-driven change from a
     * user tap.
     */
    private boolean isPageTypeChangeProgrammatic;

    /**
     * Milliseconds. Both the city text switcher fades and the row fade-ins use this duration, and
     * each row fade waits the start delay before it begins.
     */
    public static final int FADE_ANIMATION_DURATION = 200;
    public static final int FADE_ANIMATION_START_DELAY = 15;

    public InlineFlightSearchFormView(final Context context) {
        super(context);
        init(context);
    }

    public InlineFlightSearchFormView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors. The layout must be inflated before any findViewById call, and
     * the switchers and listeners need the views already looked up. The click handlers read the
     * delegate at click time, so they only need a host once the user taps.
     */
    protected void init(final Context context) {
        inflate(context, getLayoutId(), this);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        isPageTypeChangeProgrammatic = false;

        pageTypeSpinner = findViewById(R.id.searchTypeSpinner);
        PageTypeAdapter adapter = new PageTypeAdapter();
        pageTypeSpinner.setAdapter(adapter);
        pageTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The adapter lists FlightTripType.values() in order, so a spinner position maps
                // straight to the enum constant with that ordinal.
                final FlightTripType pageType = FlightTripType.values()[position];
                // The delegate is told whether the change came from code, so it can react
                // differently. The flag is cleared afterwards so the next user tap is tracked
                // again.
                getSearchDelegate().handleNewPageType(pageType, isPageTypeChangeProgrammatic);
                if (!isPageTypeChangeProgrammatic) {
                    FlightSearchParamsTracker.onSearchTypeTapped(pageType);
                }
                isPageTypeChangeProgrammatic = false;
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // do nothing
            }
        });

        multiCityDateFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.MONTH_DAY));

        // one-way/round-trip
        originCitySwitcher = findViewById(R.id.originCitySwitcher);
        originNearbyView = findViewById(R.id.originNearby);
        destinationCitySwitcher = findViewById(R.id.destinationCitySwitcher);
        destinationNearbyView = findViewById(R.id.destinationNearby);
        swapBtn = findViewById(R.id.swapBtn);
        departureDateText = findViewById(R.id.departureDateText);
        returnDateText = findViewById(R.id.returnDateText);
        departureDateFlexText = findViewById(R.id.departureDateFlexText);
        returnDateFlexText = findViewById(R.id.returnDateFlexText);
        datesDashView = findViewById(R.id.dash);
        owRtSearchOptionsView = findViewById(R.id.owRtSearchOptionsText);
        originRow = findViewById(R.id.originRow);
        destinationRow = findViewById(R.id.destinationRow);
        datesRow = findViewById(R.id.datesRow);
        owRtSearchOptionsRow = findViewById(R.id.owRtSearchOptionsRow);
        owRtSearchButton = findViewById(R.id.owRtSearchButton);

        // multicity
        multicityLayout = findViewById(R.id.multicityLayout);
        legRow1 = findViewById(R.id.legRow1);
        legRow2 = findViewById(R.id.legRow2);
        legRow3 = findViewById(R.id.legRow3);
        legRow4 = findViewById(R.id.legRow4);
        legRow5 = findViewById(R.id.legRow5);
        legRow6 = findViewById(R.id.legRow6);
        multicitySearchOptionsView = findViewById(R.id.multicitySearchOptionsText);
        multicitySearchOptionsRow = findViewById(R.id.multicitySearchOptionsRow);
        addLeg = findViewById(R.id.addLeg);
        multicitySearchButton = findViewById(R.id.multicitySearchButton);

        setupTextSwitchers();

        // Each form row first records a tap event for the current page type and then asks the
        // delegate to open the matching picker, passing the tapped view.
        originRow.setOnClickListener(view -> {
            FlightSearchParamsTracker.onFlightOriginTapped(getSelectedPageType());
            getSearchDelegate().launchOriginSmarty(false, view, null);
        });

        destinationRow.setOnClickListener(view -> {
            FlightSearchParamsTracker.onFlightDestinationTapped(getSelectedPageType());
            getSearchDelegate().launchDestinationSmarty(view);
        });

        datesRow.setOnClickListener(view -> {
            FlightSearchParamsTracker.onFlightDatesTapped(getSelectedPageType());
            getSearchDelegate().launchDatePicker(view);
        });

        // Both search options rows open the same options screen, because updateSearchOptions
        // writes one shared summary into each of them.
        owRtSearchOptionsRow.setOnClickListener(view -> {
            FlightSearchParamsTracker.onFlightSearchOptionsTapped(getSelectedPageType());
            getSearchDelegate().launchSearchOptions(view);
        });

        multicitySearchOptionsRow.setOnClickListener(view -> {
            FlightSearchParamsTracker.onFlightSearchOptionsTapped(getSelectedPageType());
            getSearchDelegate().launchSearchOptions(view);
        });

        // Every leg row is wired once, here, with its fixed index captured in the listeners. Rows
        // that are later hidden keep their listeners, ready for when a leg is added.
        setupMultiCitySubViewsAndAssignListeners(legRow1, FLAG_LEG_1);
        setupMultiCitySubViewsAndAssignListeners(legRow2, FLAG_LEG_2);
        setupMultiCitySubViewsAndAssignListeners(legRow3, FLAG_LEG_3);
        setupMultiCitySubViewsAndAssignListeners(legRow4, FLAG_LEG_4);
        setupMultiCitySubViewsAndAssignListeners(legRow5, FLAG_LEG_5);
        setupMultiCitySubViewsAndAssignListeners(legRow6, FLAG_LEG_6);
        addLeg.setOnClickListener(view -> {
            FlightSearchParamsTracker.onMulticityAddLegTapped();
            getSearchDelegate().addMulticityLeg();
        });

        // throttleFirst passes the first click and drops any further clicks for 1500 ms, so a
        // double tap starts a single search. The subscription is registered with the activity, and
        // errors go to the shared Rx logger rather than being thrown.
        getActivity().addSubscription(
                RxViewClicks.clicks(owRtSearchButton).throttleFirst(TimeUnit.MILLISECONDS.toMillis(1500), TimeUnit.MILLISECONDS)
                        .subscribe(
                                event -> getSearchDelegate().validateAndStartOwRtSearch(true),
                                Rx3Utils.rx3LogExceptions()
                        )
        );

        // Uses the same 1500 ms throttle as the one-way/round-trip button, but starts the
        // multi-city validation and search instead.
        getActivity().addSubscription(
                RxViewClicks.clicks(multicitySearchButton).throttleFirst(TimeUnit.MILLISECONDS.toMillis(1500), TimeUnit.MILLISECONDS)
                        .subscribe(
                                event -> getSearchDelegate().validateAndStartMulticitySearch(true),
                                Rx3Utils.rx3LogExceptions()
                        )
        );

        swapBtn.setOnClickListener(view -> getSearchDelegate().swapOriginDestination());
    }

    /**
     * Public and overridable, so a subclass can inflate a different layout. Every view id looked
     * up in init must exist in that layout.
     */
    public int getLayoutId() {
        return R.layout.streamingsearch_inlinesearch_flights_form;
    }

    /**
     * Subtracted from the bottom of the visible area in isSearchButtonOffScreen. A positive
     * override treats that many pixels at the bottom as covered, so the button counts as off
     * screen sooner.
     */
    protected int getBottomOffsetHeight() {
        return 0;
    }

    @Override
    public void updateUi(final FlightTripType pageType, final FlightSearchAirportParams origin, final FlightSearchAirportParams destination,
                         final LocalDate departureDate, final DatePickerFlexibleDateOption departureFlexDateOption,
                         final LocalDate returnDate, final DatePickerFlexibleDateOption returnFlexDateOption,
                         final PtcParams ptcParams, final CabinClass cabinClass, final List<StreamingFlightSearchRequestLeg.Builder> multicityLegs) {

        // Passing showAll true keeps pageTypeChanged false, so the rows switch visibility at once
        // with no fade.
        showHidePageSpecificViews(pageType, null, origin, destination, multicityLegs, true); // skip any animations, basically
        // Runs after the rows are shown. The spinner reports the selection later through the
        // listener, which tells the delegate the change was programmatic.
        applyPageType(pageType);
        updateOrigin(origin, false);
        updateDestination(destination, false);
        updateSwapButton(pageType, origin, destination);
        updateDates(pageType, departureDate, departureFlexDateOption, returnDate, returnFlexDateOption);
        updateSearchOptions(ptcParams, cabinClass);
        updateAllMultiCityRows(multicityLegs);
    }

    @Override
    public void showHidePageSpecificViews(final FlightTripType pageType, final FlightTripType prevPageType, FlightSearchAirportParams origin,
                                          FlightSearchAirportParams destination, final List<StreamingFlightSearchRequestLeg.Builder> multicityLegs,
                                          final boolean showAll) {
        clearAnimations();

        // Rows only fade when animation is allowed, a previous type is known and differs, and one
        // side is multi-city. For example, ROUNDTRIP to MULTICITY fades, while ONEWAY to ROUNDTRIP
        // does not, because the same rows stay on screen.
        boolean pageTypeChanged = false;
        if (!showAll) {
            if (prevPageType != null && pageType != prevPageType && (prevPageType == FlightTripType.MULTICITY || pageType == FlightTripType.MULTICITY)) {
                pageTypeChanged = true;
            }
        }

        switch (pageType) {
        case ONEWAY:
        case ROUNDTRIP:

            multicityLayout.setVisibility(GONE);

            if (pageTypeChanged) {

                // starting alphas all set to zero
                originRow.setAlpha(0f);
                destinationRow.setAlpha(0f);
                datesRow.setAlpha(0f);
                owRtSearchOptionsRow.setAlpha(0f);
                owRtSearchButton.setAlpha(0f);

                originRow.setVisibility(VISIBLE);
                destinationRow.setVisibility(VISIBLE);
                datesRow.setVisibility(VISIBLE);
                owRtSearchOptionsRow.setVisibility(VISIBLE);
                owRtSearchButton.setVisibility(VISIBLE);

                // Each next row's fade starts from the previous row's start callback, giving the
                // order origin, destination, dates, and then options and button together. The swap
                // button is updated only at the last stage.
                fadeInView(originRow, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        fadeInView(destinationRow, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                fadeInView(datesRow, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        fadeInView(owRtSearchOptionsRow);
                                        fadeInView(owRtSearchButton);
                                        updateSwapButton(pageType, origin, destination);
                                    }
                                });
                            }
                        });
                    }
                });
            } else {
                originRow.setVisibility(VISIBLE);
                destinationRow.setVisibility(VISIBLE);
                datesRow.setVisibility(VISIBLE);
                owRtSearchOptionsRow.setVisibility(VISIBLE);
                owRtSearchButton.setVisibility(VISIBLE);
                updateSwapButton(pageType, origin, destination);
            }
            break;

        case MULTICITY:

            // INVISIBLE rather than GONE keeps these rows taking up layout space while the
            // multi-city layout is shown.
            originRow.setVisibility(INVISIBLE);
            destinationRow.setVisibility(INVISIBLE);
            datesRow.setVisibility(INVISIBLE);
            owRtSearchOptionsRow.setVisibility(INVISIBLE);
            owRtSearchButton.setVisibility(INVISIBLE);
            // With MULTICITY as the page type, updateSwapButton always hides the swap button.
            updateSwapButton(pageType, origin, destination);

            if (pageTypeChanged) {

                multicitySearchOptionsRow.setAlpha(0f);
                addLeg.setAlpha(0f);
                multicitySearchButton.setAlpha(0f);

                // Only rows for legs that exist are zeroed, because rows past the list end are
                // made GONE by updateMultiCityRowDisplay. A list longer than six reaches the
                // default case in getMultiCityRowForLegnum and throws AssertionError.
                for (int i = 0; i < multicityLegs.size(); i++) {
                    getMultiCityRowForLegnum(i).setAlpha(0f);
                }

                multicityLayout.setVisibility(VISIBLE);

                fadeInView(multicitySearchOptionsRow, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The leg fades are chained off the options row. With an empty list, row 1
                        // is still faded and the chain goes straight on to add-leg and the search
                        // button.
                        fadeInLeg(multicityLegs, 0);
                    }
                });

            } else {
                multicityLayout.setVisibility(VISIBLE);
            }

            break;

        default:
            break;
        }
    }

    @Override
    public void updateAllMultiCityRows(final List<StreamingFlightSearchRequestLeg.Builder> legs) {
        // All six rows are refreshed on every call. Rows whose index is at or past legs.size() are
        // hidden, so shrinking the list hides the rows it no longer covers.
        updateMultiCityRowDisplay(legs, FLAG_LEG_1);
        updateMultiCityRowDisplay(legs, FLAG_LEG_2);
        updateMultiCityRowDisplay(legs, FLAG_LEG_3);
        updateMultiCityRowDisplay(legs, FLAG_LEG_4);
        updateMultiCityRowDisplay(legs, FLAG_LEG_5);
        updateMultiCityRowDisplay(legs, FLAG_LEG_6);
    }

    /**
     * Scrolls automatically if the bottom button goes offscreen.
     */
    @Override
    public void updateAllMultiCityRowsAutoScroll(final List<StreamingFlightSearchRequestLeg.Builder> legs) {
        // The rows are updated first, so the check below runs on the layout pass that measures
        // them. If the search button then sits outside the visible band, the form scrolls down by
        // one leg row.
        updateAllMultiCityRows(legs);
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewLayoutListener<ScrollView>(this) {
            @Override
            public void onLayout() {
                if (isSearchButtonOffScreen()) {
                    smoothScrollBy(0, getMulticityRowHeight());
                }
            }
        });
    }

    /**
     * The height a single added leg takes: the row dimension plus the small internal spacing. For
     * example, 64 px plus 8 px scrolls by 72 px.
     */
    protected int getMulticityRowHeight() {
        return getResources().getDimensionPixelSize(R.dimen.inlinesearch_form_multicity_row_height) +
                getResources().getDimensionPixelSize(R.dimen.inlinesearch_form_internal_spacing_small);
    }

    /**
     * the form-specific delegate.
     */
    public AbsFlightSearchParamsDelegate getSearchDelegate() {
        // Looked up from the host on each call rather than stored, so the host's current delegate
        // is always used.
        return getInlineFormHost().getInlineFlightSearchFormDelegate();
    }

    /**
     * Selects the given page type and marks the change as programmatic.
     */
    @Override
    public void applyPageType(final FlightTripType pageType) {
        // The Spinner reports a new selection during its next layout pass, not inside
        // setSelection, so this flag is already true when onItemSelected runs for this change. The
        // listener reads it to skip tracking and then clears it. The flag is set only when the
        // selection actually changes, or before the first layout, which reports the selection
        // anyway; otherwise no callback would clear it.
        if (!pageTypeSpinner.isLaidOut() || pageTypeSpinner.getSelectedItemPosition() != pageType.ordinal()) {
            isPageTypeChangeProgrammatic = true;
        }
        pageTypeSpinner.setSelection(pageType.ordinal());
    }

    @Override
    public void updateOrigin(final FlightSearchAirportParams originAirport, final boolean animate) {
        // When animating, the color goes on the switcher's next view before setText swaps it in,
        // so the new name fades in with the right color while the old one fades out. A null
        // airport shows the FROM placeholder in the placeholder color, without animation, and
        // hides the nearby label.
        if (originAirport != null) {
            if (animate) {
                updateTextColor((TextView) originCitySwitcher.getNextView(), R.color.inlinesearch_text_color);
                originCitySwitcher.setText(originAirport.getCheddarSearchFormName());
            } else {
                updateTextColor(originCitySwitcher, R.color.inlinesearch_text_color);
                originCitySwitcher.setCurrentText(originAirport.getCheddarSearchFormName());
            }
            originNearbyView.setVisibility(originAirport.isIncludeNearbyAirports() ? VISIBLE : GONE);
        } else {
            updateTextColor(originCitySwitcher, R.color.inlinesearch_placeholder_text_color);
            originCitySwitcher.setCurrentText(getResources().getString(R.string.FROM));
            originNearbyView.setVisibility(GONE);
        }
    }

    @Override
    public void updateDestination(final FlightSearchAirportParams destinationAirport, final boolean animate) {
        // Follows the same rules as updateOrigin, with the TO placeholder when no destination is
        // set.
        if (destinationAirport != null) {
            if (animate) {
                updateTextColor((TextView) destinationCitySwitcher.getNextView(), R.color.inlinesearch_text_color);
                destinationCitySwitcher.setText(destinationAirport.getCheddarSearchFormName());
            } else {
                updateTextColor(destinationCitySwitcher, R.color.inlinesearch_text_color);
                destinationCitySwitcher.setCurrentText(destinationAirport.getCheddarSearchFormName());
            }
            destinationNearbyView.setVisibility(destinationAirport.isIncludeNearbyAirports() ? VISIBLE : GONE);
        } else {
            updateTextColor(destinationCitySwitcher, R.color.inlinesearch_placeholder_text_color);
            destinationCitySwitcher.setCurrentText(getResources().getString(R.string.TO));
            destinationNearbyView.setVisibility(GONE);
        }
    }

    @Override
    public void updateSwapButton(final FlightTripType pageType, final FlightSearchAirportParams originAirport, final FlightSearchAirportParams destinationAirport) {
        // Swapping is offered only outside multi-city and only when both airports have an airport
        // code. For example, an origin with a code but a null destination hides the button.
        final boolean isSwappable = pageType != FlightTripType.MULTICITY &&
                originAirport != null &&
                originAirport.getAirportCode() != null &&
                destinationAirport != null &&
                destinationAirport.getAirportCode() != null;
        swapBtn.setVisibility(isSwappable ? VISIBLE : GONE);
    }

    @Override
    public void updateDates(final FlightTripType pageType, final LocalDate departureDate,
                            final DatePickerFlexibleDateOption departureFlexDateOption,
                            final LocalDate returnDate, final DatePickerFlexibleDateOption returnFlexDateOption) {
        // departureDate and departureFlexDateOption must be non-null, because formatting a null
        // date throws. The flexible label is hidden on the multi-city page even when the option is
        // flexible.
        departureDateText.setText(dateFormatter.format(departureDate));
        if (departureFlexDateOption.isFlexible() && !pageType.isMulticity()) {
            departureDateFlexText.setText(departureFlexDateOption.getDisplayStringId());
            departureDateFlexText.setVisibility(VISIBLE);
        } else {
            departureDateFlexText.setVisibility(GONE);
        }
        // The return date, dash and return flexible label appear only for a round trip with a
        // return date. returnFlexDateOption may be null, which hides its label.
        if (pageType.isRoundTrip() && returnDate != null) {
            returnDateText.setText(dateFormatter.format(returnDate));
            returnDateText.setVisibility(VISIBLE);
            datesDashView.setVisibility(VISIBLE);
            if (returnFlexDateOption != null && returnFlexDateOption.isFlexible()) {
                returnDateFlexText.setText(returnFlexDateOption.getDisplayStringId());
                returnDateFlexText.setVisibility(VISIBLE);
            } else {
                returnDateFlexText.setVisibility(GONE);
            }
        } else {
            returnDateText.setVisibility(GONE);
            returnDateFlexText.setVisibility(GONE);
            datesDashView.setVisibility(GONE);
        }
    }

    @Override
    public void updateSearchOptions(final PtcParams ptcParams, final CabinClass cabinClass) {
        // Builds a summary of the form "N travelers, cabin". For example, a total of 2 with
        // BUSINESS picks the plural form for 2 and joins it with the business class label through
        // the COMMA_SEPARATED pattern. The same text goes into both the one-way/round-trip and the
        // multi-city options rows.
        int totalTravelers = ptcParams.getTotal();
        LocalizedStrings localizedStrings = (LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class);
        String quantityString = localizedStrings.getQuantityString(R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE, totalTravelers, totalTravelers);
        String cabinClassString = toHumanString(cabinClass);
        String optionsString = getContext().getString(R.string.COMMA_SEPARATED, quantityString, cabinClassString);
        owRtSearchOptionsView.setText(optionsString);
        multicitySearchOptionsView.setText(optionsString);
    }

    private void setupSwitcher(final TextSwitcher switcher, final LayoutInflater inflater, final int textRowResId,
                               final Animation inAnimation, final Animation outAnimation) {
        // The factory inflates a fresh city text view each time the switcher needs a child.
        // TextSwitcher calls it twice when it is set, creating the two views it alternates
        // between.
        switcher.setFactory(() -> inflater.inflate(textRowResId, switcher, false));
        switcher.setInAnimation(inAnimation);
        switcher.setOutAnimation(outAnimation);
    }

    private void setupTextSwitchers() {
        // The fade-in decelerates and the fade-out accelerates, both lasting
        // FADE_ANIMATION_DURATION. The same two Animation instances are shared by the origin and
        // destination switchers.
        final Animation animationIn = new AlphaAnimation(0, 1);
        animationIn.setInterpolator(new DecelerateInterpolator());
        animationIn.setDuration(FADE_ANIMATION_DURATION);

        final Animation animationOut = new AlphaAnimation(1, 0);
        animationOut.setInterpolator(new AccelerateInterpolator());
        animationOut.setDuration(FADE_ANIMATION_DURATION);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        setupSwitcher(originCitySwitcher, inflater, R.layout.streamingsearch_inlinesearch_city_textview, animationIn, animationOut);
        setupSwitcher(destinationCitySwitcher, inflater, R.layout.streamingsearch_inlinesearch_city_textview, animationIn, animationOut);
    }

    /**
     * The context is cast without a check. A context that is not a BaseDrawerActivity throws
     * ClassCastException from init.
     */
    private BaseDrawerActivity getActivity() {
        return (BaseDrawerActivity) getContext();
    }

    /**
     * The same context is cast to the host interface, so the hosting activity must implement it
     * too.
     */
    private InlineFlightSearchHost getInlineFormHost() {
        return (InlineFlightSearchHost) getContext();
    }

    protected FlightTripType getSelectedPageType() {
        // Reads the spinner position back as a FlightTripType, which relies on the adapter's
        // ordinal ordering.
        return FlightTripType.values()[pageTypeSpinner.getSelectedItemPosition()];
    }

    /**
     * getDrawingRect gives the visible band in scrolled content coordinates, and the button's top
     * is estimated by adding the Y offsets of multicityLayout, addLeg and the button. The result
     * is false only when the button lies strictly inside the band. For example, with the band at 0
     * to 800, a button at 700 to 760 is on screen, while one at 780 to 840 is off screen.
     */
    private boolean isSearchButtonOffScreen() {
        Rect r = new Rect();
        getDrawingRect(r);

        float top = multicityLayout.getY() + addLeg.getY() + multicitySearchButton.getY();
        float bottom = top + multicitySearchButton.getHeight();

        int drawAreaBottom = r.bottom - getBottomOffsetHeight();

        return (r.top < top && drawAreaBottom > bottom) ? false : true;
    }

    /**
     * Clears any view Animation still attached to the rows before their visibility is reset, so an
     * old animation does not run over the new state.
     */
    private void clearAnimations() {
        originRow.clearAnimation();
        destinationRow.clearAnimation();
        datesRow.clearAnimation();
        owRtSearchButton.clearAnimation();
        legRow1.clearAnimation();
        legRow2.clearAnimation();
        legRow3.clearAnimation();
        legRow4.clearAnimation();
        legRow5.clearAnimation();
        legRow6.clearAnimation();
        addLeg.clearAnimation();
        multicitySearchButton.clearAnimation();
    }

    // -----------------------------
    // Animation helpers.
    // -----------------------------

    // fade in the legs from the given one to the last ; then add-leg and the search button.
    private void fadeInLeg(final List<StreamingFlightSearchRequestLeg.Builder> multicityLegs, final int legnum) {
        // Recurses through the legs, starting each next leg's fade from the previous leg's start
        // callback. After the last leg it fades in add-leg and the search button together. For
        // example, with three legs the fades run row 1, then row 2, then row 3, then add-leg and
        // the search button.
        fadeInView(getMultiCityRowForLegnum(legnum), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (legnum + 1 < multicityLegs.size()) {
                    fadeInLeg(multicityLegs, legnum + 1);
                } else {
                    fadeInView(addLeg);
                    fadeInView(multicitySearchButton);
                }
            }
        });
    }

    private void fadeInView(final View view) {
        fadeInView(view, null);
    }

    /**
     * Fades the view to full opacity over FADE_ANIMATION_DURATION after
     * FADE_ANIMATION_START_DELAY. view.animate() hands back the view's reused animator, so setting
     * the listener, even to null, replaces any callback left from an earlier chain that would
     * otherwise fire again.
     */
    private void fadeInView(final View view, final AnimatorListenerAdapter animatorListenerAdapter) {
        view.animate().alpha(1f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(FADE_ANIMATION_DURATION)
                .setStartDelay(FADE_ANIMATION_START_DELAY)
                .setListener(animatorListenerAdapter);
    }

    // -----------------------------
    // MULTICITY
    // -----------------------------

    private View getMultiCityRowForLegnum(final int legnum) {
        // Maps a zero-based leg index to its row. Any index outside 0 to 5 throws AssertionError.
        switch (legnum) {
        case FLAG_LEG_1:
            return legRow1;
        case FLAG_LEG_2:
            return legRow2;
        case FLAG_LEG_3:
            return legRow3;
        case FLAG_LEG_4:
            return legRow4;
        case FLAG_LEG_5:
            return legRow5;
        case FLAG_LEG_6:
            return legRow6;
        default:
            throw new AssertionError("Unexpected legnum: " + legnum);
        }
    }

    /**
     * The holder is stored as the row's tag so updateMultiCityRowDateDisplay can read it back.
     * Each listener reports the fixed zero-based leg index to the tracker and the delegate.
     */
    private void setupMultiCitySubViewsAndAssignListeners(final View legRow, final int flagLegNum) {
        // hook up the stuff. do listeners. tags.
        MultiCityViewHolder viewHolder = new MultiCityViewHolder(legRow);
        legRow.setTag(viewHolder);

        viewHolder.originCell.setOnClickListener(view -> {
            FlightSearchParamsTracker.onMulticityFlightOriginTapped(flagLegNum);
            getSearchDelegate().launchMulticityOriginSmarty(view, flagLegNum);
        });

        viewHolder.destinationCell.setOnClickListener(view -> {
            FlightSearchParamsTracker.onMulticityFlightDestinationTapped(flagLegNum);
            getSearchDelegate().launchMulticityDestinationSmarty(view, flagLegNum);
        });

        viewHolder.dateCell.setOnClickListener(view -> {
            FlightSearchParamsTracker.onMulticityFlightDatesTapped(flagLegNum);
            getSearchDelegate().launchMultiCityDatePicker(view, flagLegNum);
        });

        viewHolder.removeLegView.setOnClickListener(view -> {
            FlightSearchParamsTracker.onMulticityRemoveLegTapped(flagLegNum);
            getSearchDelegate().showRemoveLegDialogOrRemove(flagLegNum);
        });
    }

    private void updateMultiCityRowDisplay(final List<StreamingFlightSearchRequestLeg.Builder> multicityLegs, final int legNum) {
        View legView = getMultiCityRowForLegnum(legNum);
        updateMultiCityRowDisplay(legView, multicityLegs, legNum);
        // Add-leg stays visible while fewer than six legs exist. With 6 legs it is hidden, and the
        // check is repeated for each of the six row updates with the same result.
        final boolean isAddingLegAllowed = multicityLegs.size() < 6;
        addLeg.setVisibility(isAddingLegAllowed ? VISIBLE : GONE);
    }

    private void updateMultiCityRowDisplay(final View legRow, final List<StreamingFlightSearchRequestLeg.Builder> multicityLegs, final int legNum) {
        // A fresh holder looks up the row's child views again on every update.
        MultiCityViewHolder viewHolder = new MultiCityViewHolder(legRow);

        if (legNum < multicityLegs.size()) {
            StreamingFlightSearchRequestLeg.Builder multicityLeg = multicityLegs.get(legNum);
            // The title shows the leg number starting at one, so index 0 gives the header for leg
            // 1. The remove control appears only when more than one leg exists, so the last
            // remaining leg cannot be removed here.
            viewHolder.title.setText(getResources().getString(R.string.FLIGHT_SUMMARY_LEG_HEADER_MULTICITY, legNum + 1));
            updateMulticityAirportDisplay(viewHolder.originSubtitle, viewHolder.originNearby, multicityLeg.getOrigin(), true);
            updateMulticityAirportDisplay(viewHolder.destinationSubtitle, viewHolder.destinationNearby, multicityLeg.getDestination(), false);
            updateMultiCityRowDateDisplay(legRow, multicityLeg);
            viewHolder.removeLegView.setVisibility(multicityLegs.size() > 1 ? VISIBLE : GONE);
            legRow.setVisibility(VISIBLE);
        } else {
            legRow.setVisibility(GONE);
        }
    }

    /**
     * A null airport shows the FROM placeholder for an origin cell and the TO placeholder for a
     * destination cell, in the placeholder color, and hides the nearby label.
     */
    private void updateMulticityAirportDisplay(final TextView textView, final View nearbyView, final FlightSearchAirportParams airportParams, final boolean isOrigin) {
        if (airportParams != null) {
            updateTextColor(textView, R.color.inlinesearch_text_color);
            textView.setText(airportParams.getCheddarSearchFormName());
            textView.setVisibility(VISIBLE);
            nearbyView.setVisibility(airportParams.isIncludeNearbyAirports() ? VISIBLE : GONE);
        } else {
            updateTextColor(textView, R.color.inlinesearch_placeholder_text_color);
            textView.setText(isOrigin ? R.string.FROM : R.string.TO);
            textView.setVisibility(VISIBLE);
            nearbyView.setVisibility(GONE);
        }
    }

    /**
     * Reads the holder stored as the row's tag by setupMultiCitySubViewsAndAssignListeners. The
     * leg's departure date must be non-null, because format is called on it.
     */
    private void updateMultiCityRowDateDisplay(final View legRow, final StreamingFlightSearchRequestLeg.Builder multicityLeg) {
        final LocalDate departureDate = multicityLeg.getDepartureDate();
        MultiCityViewHolder viewHolder = (MultiCityViewHolder) legRow.getTag();

        viewHolder.dateText.setText(departureDate.format(multiCityDateFormatter));
        viewHolder.dateText.setVisibility(VISIBLE);
    }

    /**
     * Holds the child views of one multi-city leg row, found once by id when the holder is
     * created.
     */
    private static class MultiCityViewHolder {
        final TextView title;
        final View originCell;
        final TextView originSubtitle;
        final View originNearby;
        final View destinationCell;
        final TextView destinationSubtitle;
        final View destinationNearby;
        final View dateCell;
        final TextView dateText;
        final View removeLegView;

        MultiCityViewHolder(final View holder) {
            title = holder.findViewById(R.id.title);
            originCell = holder.findViewById(R.id.multiCityOriginCell);
            originSubtitle = holder.findViewById(R.id.multiCityOriginSubtitle);
            originNearby = holder.findViewById(R.id.multiCityOriginNearby);
            destinationCell = holder.findViewById(R.id.multiCityDestinationCell);
            destinationSubtitle = holder.findViewById(R.id.multiCityDestinationSubtitle);
            destinationNearby = holder.findViewById(R.id.multiCityDestinationNearby);
            dateCell = holder.findViewById(R.id.multicityDateCell);
            dateText = holder.findViewById(R.id.date);
            removeLegView = holder.findViewById(R.id.removeLeg);
        }
    }

    private void updateTextColor(final TextSwitcher textSwitcher, final @ColorRes int textColorRes) {
        // Colors the child the switcher is showing now, not the one it will switch to next.
        updateTextColor((TextView) textSwitcher.getCurrentView(), textColorRes);
    }

    private void updateTextColor(final TextView textView, final @ColorRes int textColorRes) {
        textView.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
    }

    /**
     * A cabin class not covered by these cases gives an empty label. A null cabinClass throws
     * NullPointerException from the switch.
     */
    private String toHumanString(final CabinClass cabinClass) {
        switch (cabinClass) {
        case ECONOMY:
            return getContext().getString(R.string.FLIGHTS_ECONOMY_CLASS_LABEL);
        case PREMIUM_ECONOMY:
            return getContext().getString(R.string.FLIGHTS_PREMIUM_CLASS_LABEL);
        case BUSINESS:
            return getContext().getString(R.string.FLIGHTS_BUSINESS_CLASS_LABEL);
        case FIRST:
            return getContext().getString(R.string.FLIGHTS_FIRST_CLASS_LABEL);
        }
        return "";
    }

    /**
     * Offers every FlightTripType in ordinal order, so a spinner position equals the ordinal of
     * the trip type it shows.
     */
    public class PageTypeAdapter extends BaseAdapter implements SpinnerAdapter {

        @Override
        public int getCount() {
            return FlightTripType.values().length;
        }

        @Override
        public FlightTripType getItem(final int position) {
            return FlightTripType.values()[position];
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
            // The dropdown row layout's root is itself the TextView, so a recycled convertView is
            // cast and relabeled directly.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // layout to be used
                final View rowView = inflater.inflate(R.layout.streamingsearch_inlinesearch_search_type_dropdown_row, parent, false);
                TextView textView = (TextView) rowView;
                textView.setText(getItem(position).getTabTitleId());
                return textView;
            } else {
                TextView textView = (TextView) convertView;
                textView.setText(getItem(position).getTabTitleId());
                return textView;
            }
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // A new row is inflated only when none is offered for reuse. The label is set on
            // searchTypeText inside the row in both cases.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.streamingsearch_inlinesearch_search_type_row, parent, false);
            }
            TextView typeText = convertView.findViewById(R.id.searchTypeText);
            typeText.setText(getItem(position).getTabTitleId());
            return convertView;
        }
    }

}
