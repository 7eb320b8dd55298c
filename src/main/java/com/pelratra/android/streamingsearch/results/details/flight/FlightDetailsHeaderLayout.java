/*
 * Builds the header at the top of the flight details screen from a merged search result and its
 * request. initialize derives display strings for dates, traveler count and route title, and
 * copies logos, trip type, ranking and approval details into fields. updateUi then pushes those
 * fields into the inflated views. A styled boolean read in the constructor chooses between two
 * layouts, and updateUi branches on the same flag because each layout holds different view ids,
 * which is why many lookups are null-checked. All fields round-trip through SavedState, restore
 * redraws only when initialize has run, and setTripApprovalPending later replaces just the
 * approval part.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.tripapprovals.TripApprovalHelper;
import com.pelratra.android.tripapprovals.TripApprovalStatus;
import com.pelratra.android.tripapprovals.TripApprovalStatusView;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.streamingsearch.model.common.SearchResultPersonalizedRanking;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.details.common.PreviouslyBookedLayout;
import com.pelratra.android.streamingsearch.results.list.SearchDateFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * The header layout at top Flight Details screen containing overall trip information.
 */
public class FlightDetailsHeaderLayout extends LinearLayout {
    private List<String> airlineLogoUrls;
    private String datesSummary;
    private String travelersSummary;
    private String originDestinationTitle;
    /**
     * Set by initialize and saved with the rest; restore checks it so it does not call updateUi
     * when no data was ever supplied, because updateUi reads originDestinationTitle without a null
     * check.
     */
    private boolean initialized;
    private SearchResultPersonalizedRanking personalizedRanking;
    private StreamingFlightSearchRequest.TripType tripType;
    private TripApprovalDetails approvalDetails;
    /**
     * Fixed by the XML attribute in the constructor; true selects the revamp layout and the single
     * combined summary line in updateUi.
     */
    private boolean isRevampEnabled = false;

    public FlightDetailsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes =
                context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.FlightDetailsHeaderLayout);

        // Index 0 is the first attribute of the FlightDetailsHeaderLayout styleable; when the
        // attribute is absent in XML, the classic layout is used.
        isRevampEnabled = attributes.getBoolean(0, false);

        // recycle returns the TypedArray to the framework for reuse, so it must not be read after
        // this line.
        attributes.recycle();

        inflate(context,
                isRevampEnabled ? R.layout.streamingsearch_flights_details_header_revamp : R.layout.streamingsearch_flights_details_header,
                this);
    }

    /**
     * Acts only when the status view exists in the inflated layout and the app is in business trip
     * mode; outside that mode the view keeps whatever visibility the layout gave it. In business
     * mode it shows and binds a status built from approvalDetails, or hides the view when there
     * are none.
     */
    private void configureApprovalDetailsView() {
        TripApprovalStatusView tripApprovalStatusView =
                (TripApprovalStatusView) findViewById(R.id.tripApprovalStatus);
        if (tripApprovalStatusView != null) {
            AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
            if (appConfig.isBusinessTripMode()) {
                if (approvalDetails != null) {
                    tripApprovalStatusView.setVisibility(View.VISIBLE);
                    TripApprovalStatus tripApprovalStatus = new TripApprovalStatus(approvalDetails);
                    tripApprovalStatusView.bind(tripApprovalStatus);
                } else {
                    tripApprovalStatusView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void configurePreviouslyBookedLayout() {
        // Unlike the other lookups there is no null check, so both layouts must contain
        // previouslyBooked; the ranking is passed on as stored.
        PreviouslyBookedLayout previouslyBookedLayout = (PreviouslyBookedLayout) findViewById(R.id.previouslyBooked);
        previouslyBookedLayout.configure(personalizedRanking);
    }

    private String getDatesSummary(MergedFlightSearchResult searchResult) {
        return SearchDateFormatter.fromFlightResult(getContext(), searchResult);
    }

    private String getTravelersSummary(StreamingFlightSearchRequest searchRequest) {
        final LocalizedStrings localizedStrings = KoinJavaComponent.get(LocalizedStrings.class);
        // The plural form is chosen by the total traveler count, and the same number fills the
        // placeholder, so for 3 travelers both arguments are 3.
        int travelersCount = searchRequest.getPtcParams().getTotal();
        return localizedStrings.getQuantityString(R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE, travelersCount, travelersCount);
    }

    private void loadAirlineLogos() {
        final LinearLayout airlineLogoContainer = (LinearLayout) findViewById(R.id.airlineLogoContainer);
        if (airlineLogoContainer != null) {
            // Clearing first keeps logos from doubling when updateUi runs again, for example on
            // restore after initialize.
            airlineLogoContainer.removeAllViews();

            final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            for (final String airlineLogoUrl : airlineLogoUrls) {
                // attachToRoot is false, so the ImageView itself is returned with the container's
                // layout params and is added explicitly once Picasso has been pointed at it.
                final ImageView airlineLogo = (ImageView) layoutInflater.inflate(
                        R.layout.streamingsearch_flights_details_header_airlinelogo,
                        airlineLogoContainer,
                        false);

                // Picasso loads each image asynchronously, scales it to fit inside a square of the
                // logo-size dimension without cropping, and fills the view when the load
                // completes.
                Picasso.get()
                        .load(airlineLogoUrl)
                        .resizeDimen(R.dimen.streamingSearchFlightDetailsAirlineLogoSize, R.dimen.streamingSearchFlightDetailsAirlineLogoSize)
                        .centerInside()
                        .into(airlineLogo);
                airlineLogoContainer.addView(airlineLogo);
            }
        }
    }

    private void loadDateAndTravelerSummary() {
        TextView datesSummaryView = (TextView) findViewById(R.id.datesSummary);
        if (datesSummaryView != null) {
            datesSummaryView.setText(datesSummary);
        }

        TextView travelersSummaryView = (TextView) findViewById(R.id.travelersSummary);
        if (travelersSummaryView != null) {
            travelersSummaryView.setText(travelersSummary);
        }
    }

    private void loadSearchSummary() {
        TextView searchSummaryView = (TextView) findViewById(R.id.searchSummary);
        if (searchSummaryView != null) {
            // Combines dates, travelers and the trip type's label into one localized sentence;
            // tripType must be non-null here, and initialize and restore are what set it.
            String searchSummary = getContext().getString(R.string.FLIGHT_DETAILS_SEARCH_SUMMARY, datesSummary,
                    travelersSummary, tripType.getLabel(getContext()));
            searchSummaryView.setText(searchSummary);
        }
    }

    private void updateUi() {
        // The revamp layout shows one combined summary line, while the classic layout shows
        // airline logos plus separate date and traveler texts.
        if (isRevampEnabled) {
            loadSearchSummary();
        } else {
            loadAirlineLogos();
            loadDateAndTravelerSummary();
        }

        TextView originDestinationTitleView = (TextView) findViewById(R.id.originDestinationTitle);
        TextView originDestinationTitleForOpenJawView = (TextView) findViewById(R.id.originDestinationTitleForOpenJaw);

        // A line break marks a route title spanning several lines, such as one route per line for
        // an open-jaw trip. Such a title goes to the dedicated view, and the single-line view is
        // hidden; otherwise the reverse happens, so exactly one of the two is visible.
        if (originDestinationTitle.contains("\n")) {
            originDestinationTitleForOpenJawView.setText(originDestinationTitle);
            originDestinationTitleForOpenJawView.setVisibility(View.VISIBLE);
            originDestinationTitleView.setVisibility(View.GONE);
        } else {
            originDestinationTitleView.setText(originDestinationTitle);
            originDestinationTitleView.setVisibility(View.VISIBLE);
            originDestinationTitleForOpenJawView.setVisibility(View.GONE);
        }

        configurePreviouslyBookedLayout();
        configureApprovalDetailsView();
    }

    /**
     * Must be called before the header can be drawn: it fills every field updateUi reads and then
     * draws. Calling it again replaces all data and redraws.
     */
    public void initialize(MergedFlightSearchResult searchResult, StreamingFlightSearchRequest searchRequest,
                           String originDestinationTitle) {
        initialized = true;
        airlineLogoUrls = searchResult.getAirlineLogoUrls();
        datesSummary = getDatesSummary(searchResult);
        travelersSummary = getTravelersSummary(searchRequest);
        this.originDestinationTitle = originDestinationTitle;
        this.tripType = searchRequest.getTripType();
        this.personalizedRanking = searchResult.getPersonalizedRanking();
        this.approvalDetails = searchResult.getApprovalDetails();
        updateUi();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            initialized = savedState.initialized;
            airlineLogoUrls = savedState.airlineLogoUrls;
            datesSummary = savedState.datesSummary;
            travelersSummary = savedState.travelersSummary;
            originDestinationTitle = savedState.title;
            tripType = savedState.tripType;
            personalizedRanking = savedState.personalizedRanking;
            approvalDetails = savedState.approvalDetails;
            // Replaces the constructor's value with the saved one; updateUi branches on this
            // field, while the inflated layout stays the one the constructor picked.
            isRevampEnabled = savedState.isRevampEnabled;

            // Skipped when initialize never ran, since updateUi would then read a null title.
            if (initialized) {
                updateUi();
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), this);
    }

    /**
     * Snapshot of every header field. The fields are written to the Parcel in a fixed order, and
     * the Parcel constructor must read them back in exactly that order, so a new field has to be
     * added at the same position in both places.
     */
    private static class SavedState extends BaseSavedState {
        private final boolean initialized;
        private final List<String> airlineLogoUrls;
        private final String datesSummary;
        private final String travelersSummary;
        private final String title;
        private final SearchResultPersonalizedRanking personalizedRanking;
        public StreamingFlightSearchRequest.TripType tripType;
        private TripApprovalDetails approvalDetails;
        private boolean isRevampEnabled = false;

        private SavedState(Parcelable superState, FlightDetailsHeaderLayout view) {
            super(superState);
            initialized = view.initialized;
            airlineLogoUrls = view.airlineLogoUrls;
            datesSummary = view.datesSummary;
            travelersSummary = view.travelersSummary;
            title = view.originDestinationTitle;
            personalizedRanking = view.personalizedRanking;
            tripType = view.tripType;
            approvalDetails = view.approvalDetails;
            isRevampEnabled = view.isRevampEnabled;
        }

        private SavedState(Parcel source) {
            super(source);
            initialized = ParcelUtils.readBoolean(source);
            // readStringList fills an existing list, so an empty ArrayList is created first.
            airlineLogoUrls = new ArrayList<>();
            source.readStringList(airlineLogoUrls);
            datesSummary = source.readString();
            travelersSummary = source.readString();
            title = source.readString();
            personalizedRanking = ParcelUtils.readParcelable(source, SearchResultPersonalizedRanking.CREATOR);
            tripType = ParcelUtils.readEnum(source, StreamingFlightSearchRequest.TripType.class);
            approvalDetails = ParcelUtils.readParcelable(source, TripApprovalDetails.CREATOR);
            isRevampEnabled = ParcelUtils.readBoolean(source);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeBoolean(dest, initialized);
            dest.writeStringList(airlineLogoUrls);
            dest.writeString(datesSummary);
            dest.writeString(travelersSummary);
            dest.writeString(title);
            ParcelUtils.writeParcelable(dest, personalizedRanking, flags);
            ParcelUtils.writeEnum(dest, tripType);
            ParcelUtils.writeParcelable(dest, approvalDetails, flags);
            ParcelUtils.writeBoolean(dest, isRevampEnabled);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Overtake the trip approval UI to set the pending trip approval.
     */
    public void setTripApprovalPending() {
        // Replaces the result's approval details with a pending status and rebinds only the
        // approval view. It becomes visible only in business trip mode, and the new value is saved
        // with the rest of the state.
        approvalDetails = TripApprovalHelper.createPendingApprovalDetails(getContext());
        configureApprovalDetailsView();
    }
}
