/*
 * Shows one flight leg as a vertical run of segment views, with a layover view between each pair,
 * all placed in the child with id container. configure sizes two id arrays to the leg's segment
 * count, inflates the children under lazily generated ids, and then fills each segment and layover
 * from the merged result. readDetailsResponse later finds the same children by those ids and adds
 * the detail data. The id arrays are saved and restored with the view, so inflateViews can rebuild
 * the same children under the same ids after a restore.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailLeg;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailSegment;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultLeg;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultSegment;

public class FlightLegCardView extends FrameLayout {

    public FlightLegCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds the generated view id for each segment index; an entry of 0, the default of a new int
     * array, means no id has been assigned yet.
     */
    private int[] segmentLayoutIds;
    /**
     * Has the same length as segmentLayoutIds and is indexed by the segment that follows the
     * layover, so entry 0 is never filled: with 3 segments only indexes 1 and 2 get ids.
     */
    private int[] layoverViewIds;

    private static class SavedState extends BaseSavedState {

        private final int[] segmentLayoutIds;
        private final int[] layoverViewIds;

        private SavedState(Parcelable superState, FlightLegCardView view) {
            super(superState);
            // Keeps references to the view's own arrays, not copies.
            segmentLayoutIds = view.segmentLayoutIds;
            layoverViewIds = view.layoverViewIds;
        }

        private SavedState(Parcel in) {
            super(in);
            segmentLayoutIds = in.createIntArray();
            layoverViewIds = in.createIntArray();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The arrays are written in the same order the Parcel constructor reads them; changing
            // one order without the other swaps the arrays.
            dest.writeIntArray(segmentLayoutIds);
            dest.writeIntArray(layoverViewIds);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private void configureCarryOnWarning(FlightDetailLeg leg) {
        CarryOnWarningView carryOnWarningView = findViewById(R.id.carryOnWarning);
        carryOnWarningView.configure(leg);
    }

    private void configureViews(MergedFlightSearchResultLeg leg) {
        LinearLayout container = findViewById(R.id.container);
        for (int i = 0; i < segmentLayoutIds.length; i++) {
            // Pairs segment i with the segment layout at the same index, so the leg needs at least
            // as many segments as the arrays have entries.
            MergedFlightSearchResultSegment segment = leg.getSegments().get(i);
            FlightSegmentLayout segmentLayout = container.findViewById(computeSegmentLayoutId(i));
            segmentLayout.configure(leg, segment);

            // Layover i+1 sits after segment i and is named after that segment's destination city.
            // With 3 segments, i=0 and i=1 set layovers 1 and 2, and i=2 has no layover after it.
            if (i + 1 < layoverViewIds.length) {
                FlightLayoverView layoverView = container.findViewById(computeLayoverViewId(i + 1));
                layoverView.setAirportName(segment.getDestinationAirportCityName());
            }
        }
    }

    private void inflateViews() {
        LinearLayout container = findViewById(R.id.container);
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < segmentLayoutIds.length; i++) {
            // Add a layover for every index after the first
            if (i > 0) {
                // The view is inflated unattached so its id can be set before addView; for 3
                // segments the order is segment 0, layover 1, segment 1, layover 2, segment 2.
                FlightLayoverView layoverView = (FlightLayoverView) inflater.inflate(R.layout.streamingsearch_flights_details_flightleg_layover, container, false);
                layoverView.setId(computeLayoverViewId(i));
                container.addView(layoverView);
            }

            FlightSegmentLayout segmentLayout = (FlightSegmentLayout) inflater.inflate(R.layout.streamingsearch_flights_details_flightleg_flightsegment, container, false);
            segmentLayout.setId(computeSegmentLayoutId(i));
            container.addView(segmentLayout);
        }
    }

    /**
     * New zero-filled arrays mean fresh ids on every call. inflateViews must run before
     * configureViews, which looks the children up by those ids.
     */
    public void configure(MergedFlightSearchResultLeg leg) {
        segmentLayoutIds = new int[leg.getSegments().size()];
        layoverViewIds = new int[leg.getSegments().size()];

        inflateViews();
        configureViews(leg);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState s = (SavedState) state;
            super.onRestoreInstanceState(s.getSuperState());
            segmentLayoutIds = s.segmentLayoutIds;
            layoverViewIds = s.layoverViewIds;
            // Only rebuilds the children under their saved ids; no leg data is available here, so
            // this view does not configure them again.
            inflateViews();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    private int computeSegmentLayoutId(int segmentIndex) {
        int segmentLayoutId = segmentLayoutIds[segmentIndex];
        if (segmentLayoutId == 0) {
            segmentLayoutId = View.generateViewId();
            segmentLayoutIds[segmentIndex] = segmentLayoutId;
        }
        return segmentLayoutId;
    }

    private int computeLayoverViewId(int layoverIndex) {
        int layoverViewId = layoverViewIds[layoverIndex];
        if (layoverViewId == 0) {
            layoverViewId = View.generateViewId();
            layoverViewIds[layoverIndex] = layoverViewId;
        }
        return layoverViewId;
    }

    /**
     * Needs configure or a restore to have sized the id arrays first. The detail leg's segments
     * must line up index by index with the segment layouts.
     */
    public void readDetailsResponse(FlightDetailsResponse detailsResponse, int legIndex, final boolean showCarryOnWarning) {
        FlightDetailLeg detailLeg = detailsResponse.getLegs().get(legIndex);

        if (showCarryOnWarning) {
            configureCarryOnWarning(detailLeg);
        }

        LinearLayout container = findViewById(R.id.container);
        for (int i = 0; i < segmentLayoutIds.length; i++) {
            FlightSegmentLayout segmentLayout = container.findViewById(computeSegmentLayoutId(i));
            FlightDetailSegment detailSegment = detailLeg.getSegments().get(i);
            segmentLayout.setDetailSegment(detailSegment);

            if (i + 1 < layoverViewIds.length) {
                FlightLayoverView layoverView = container.findViewById(computeLayoverViewId(i + 1));
                // Unlike configureViews, this passes the layover the whole detail segment that
                // precedes it.
                layoverView.configure(detailSegment);
            }
        }
    }
}
