/*
 * Shows one leg as a header above a card, both inflated into the child with id legContainer.
 * configure inflates the pair under lazily generated ids, then gives the header the chosen leg and
 * the total leg count, and gives the card the leg. readDetailsResponse later forwards detail data
 * to the card alone. Both ids are saved and restored, so a restore rebuilds the two children under
 * the same ids.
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
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResultLeg;

public class FlightLegContainerView extends FrameLayout implements FlightResultDetailsView {

    /**
     * -1 marks an id not yet generated. Once set, the id is kept for the life of the view and
     * across restores, so repeated configure calls reuse it.
     */
    private int cardViewId = -1;
    private int cardHeaderId = -1;

    public FlightLegContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static class SavedState extends BaseSavedState {

        private final int cardViewId;
        private final int cardHeaderId;

        private SavedState(Parcelable superState, FlightLegContainerView view) {
            super(superState);
            cardViewId = view.cardViewId;
            cardHeaderId = view.cardHeaderId;
        }

        private SavedState(Parcel in) {
            super(in);
            cardViewId = in.readInt();
            cardHeaderId = in.readInt();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The fields are written in the same order the Parcel constructor reads them.
            dest.writeInt(cardViewId);
            dest.writeInt(cardHeaderId);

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

    @Override
    public void configure(MergedFlightSearchResult flightResult, int legIndex) {
        inflateViews();
        // This must follow inflateViews, since configureViews looks both children up by the ids
        // assigned there.
        configureViews(flightResult, legIndex);
    }

    private void inflateViews() {
        LinearLayout container = findViewById(R.id.legContainer);
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        FlightLegCardHeader cardHeader = (FlightLegCardHeader) inflater.inflate(R.layout.streamingsearch_flights_details_flightleg_cardheader, this, false);
        cardHeader.setId(getCardHeaderId());
        container.addView(cardHeader);

        FlightLegCardView cardView = (FlightLegCardView) inflater.inflate(R.layout.streamingsearch_flights_details_flightleg_cardview, this, false);
        cardView.setId(getCardViewId());
        container.addView(cardView);
    }

    private void configureViews(MergedFlightSearchResult flightResult, int legIndex) {
        MergedFlightSearchResultLeg leg = flightResult.getLegs().get(legIndex);
        FlightLegCardHeader cardHeader = findViewById(cardHeaderId);
        // The header also receives the total number of legs in the result, for example 2 for a
        // result with two legs.
        cardHeader.configure(leg, flightResult.getLegs().size());

        FlightLegCardView cardView = findViewById(cardViewId);
        cardView.configure(leg);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState s = (SavedState) state;
            super.onRestoreInstanceState(s.getSuperState());
            cardViewId = s.cardViewId;
            cardHeaderId = s.cardHeaderId;
            // Rebuilds unconfigured children under the saved ids; if the view was never
            // configured, both fields are -1 and new ids are generated.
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

    private int getCardHeaderId() {
        if (cardHeaderId == -1) {
            cardHeaderId = View.generateViewId();
        }
        return cardHeaderId;
    }

    private int getCardViewId() {
        if (cardViewId == -1) {
            cardViewId = View.generateViewId();
        }
        return cardViewId;
    }

    /**
     * Only the card takes the detail data, while the header keeps what configure gave it. The
     * children must already exist, as they do after configure or a restore.
     */
    @Override
    public void readDetailsResponse(FlightDetailsResponse detailsResponse, int legIndex, boolean showCarryOnWarning) {
        FlightLegCardView cardView = findViewById(cardViewId);
        cardView.readDetailsResponse(detailsResponse, legIndex, showCarryOnWarning);
    }
}
