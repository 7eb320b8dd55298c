/*
 * Shows a collapsible government-approval warning: one trip-level message in the header and one
 * row per segment that needs approval. `readDetailsResponse` collects the messages and `showError`
 * clears them. `updateUi` shows the view only while there is at least one segment message. A
 * styled attribute chosen at construction selects between two layout sets, for the container and
 * for the rows. A tap on the header, or on the whole view if the layout has no header, toggles
 * expansion with a transition. `SavedState` keeps the messages and flags.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailLeg;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailSegment;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;

import java.util.ArrayList;
import java.util.List;

public class GovernmentApprovalWarningLayout extends FrameLayout {

	/**
	 * Arrow rotation in degrees: 180 while expanded, 0 while collapsed.
	 */
	private static final float ROTATION_UP = 180f;
	private static final float ROTATION_DOWN = 0f;

    private String tripWarningMessage;
    /**
     * Visibility depends only on this list. A trip message with no segment messages leaves the
     * view hidden.
     */
    private List<String> segmentWarningMessages;
    private boolean expanded;
    /**
     * Read once in the constructor and used to pick both the container layout and each row layout.
     */
    private boolean isRevampEnabled;

    private final TextView warningMessage;
    private final ViewGroup expandedGovernmentApproval;
    private final View expandCollapseArrow;

    public GovernmentApprovalWarningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
        		AppStyleables.Styleable.GovernmentApprovalWarningLayout);
        // Reads index 0 of the styleable array and defaults to false when the attribute is absent.
        isRevampEnabled = typedArray.getBoolean(0, false);
        typedArray.recycle();

        inflate(context, isRevampEnabled ? R.layout.streamingsearch_flights_details_government_approval_warning_revamp : R.layout.streamingsearch_flights_details_government_approval_warning, this);

        warningMessage = (TextView) findViewById(R.id.warningMessage);
        expandedGovernmentApproval = (ViewGroup) findViewById(R.id.expandedGovernmentApproval);
        expandCollapseArrow = findViewById(R.id.expanderCollapser);

        segmentWarningMessages = new ArrayList<>();
        expanded = false;

        // The header is optional in the inflated layout. Without one, the whole view becomes the
        // tap target.
        View header = findViewById(R.id.header);
        if (header != null) {
        	header.setOnClickListener(view -> {
                // The transition starts before the state change, so the next layout pass is
                // animated.
                androidx.transition.TransitionManager.beginDelayedTransition(GovernmentApprovalWarningLayout.this, new FlightDetailsTransition());
                setExpanded(!expanded);
                updateUi();
            });
        } else {
        	setOnClickListener(view -> {
                androidx.transition.TransitionManager.beginDelayedTransition(GovernmentApprovalWarningLayout.this, new FlightDetailsTransition());
                setExpanded(!expanded);
                updateUi();
            });
        }

        setClipToOutline(true);
    }

    /**
     * Inflates the row with `attachToRoot` false, so it can be cast to `TextView` and then added
     * explicitly.
     */
    private void addWarning(ViewGroup parent, String warning) {
        TextView warningView = (TextView) LayoutInflater.from(getContext())
                .inflate(isRevampEnabled ? R.layout.streamingsearch_flights_details_government_approval_warning_row_revamp : R.layout.streamingsearch_flights_details_government_approval_warning_row, parent, false);
        warningView.setText(warning);
        parent.addView(warningView);
    }

    /**
     * Keeps the flag and the arrow rotation in step. Every change to `expanded` should go through
     * here.
     */
    private void setExpanded(boolean expand) {
        expanded = expand;
        expandCollapseArrow.setRotation(expand ? ROTATION_UP : ROTATION_DOWN);
    }

    /**
     * Rebuilds the rows on each call: `removeAllViews` runs first, so repeated calls do not
     * duplicate rows. For example, two messages redrawn three times still give two rows.
     */
    private void updateUi() {
        if (!segmentWarningMessages.isEmpty()) {
            warningMessage.setText(tripWarningMessage);
            expandedGovernmentApproval.removeAllViews();
            for (String segmentWarningMessage : segmentWarningMessages) {
                addWarning(expandedGovernmentApproval, segmentWarningMessage);
            }
            expandedGovernmentApproval.setVisibility(expanded ? VISIBLE : GONE);
            // The divider is optional in the layout, and it follows the same expanded state as the
            // rows.
            View divider = findViewById(R.id.divider);
            if (divider != null) {
            	divider.setVisibility(expanded ? VISIBLE : GONE);
            }
            setVisibility(VISIBLE);
        }
        else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            tripWarningMessage = savedState.tripWarningMessage;
            segmentWarningMessages = savedState.segmentWarningMessages;
            setExpanded(savedState.expanded);
            // The layout was already inflated in the constructor, so a restored flag only affects
            // rows inflated afterwards.
            isRevampEnabled = savedState.isRevampEnabled;

            updateUi();
        }
        else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        return new SavedState(parcelable, this);
    }

    /**
     * When approval is required, the trip message is replaced and the segment list is rebuilt
     * across every leg. With three segments where one requires approval, one row appears. When
     * approval is not required, the earlier fields stay as they are and are redrawn. If approval
     * is required but no segment asks for it, the list is empty and the view hides.
     */
    public void readDetailsResponse(FlightDetailsResponse detailsResponse) {
        if (detailsResponse.requiresGovernmentApproval()) {
            tripWarningMessage = detailsResponse.getGovernmentApprovalWarning();

            segmentWarningMessages.clear();
            for (FlightDetailLeg leg : detailsResponse.getLegs()) {
                for (FlightDetailSegment segment : leg.getSegments()) {
                    if (segment.requiresGovernmentApproval()) {
                        segmentWarningMessages.add(segment.getGovernmentApprovalMessage());
                    }
                }
            }
        }
        updateUi();
    }

    /**
     * Clearing the list is enough to hide the view. The trip message is kept but not shown.
     */
    public void showError() {
        segmentWarningMessages.clear();
        updateUi();
    }

    private static class SavedState extends BaseSavedState {
    	
        private String tripWarningMessage;
        private List<String> segmentWarningMessages;
        private boolean expanded;
        private boolean isRevampEnabled;

        private SavedState(Parcelable superState, GovernmentApprovalWarningLayout view) {
            super(superState);
            tripWarningMessage = view.tripWarningMessage;
            // Holds the view's own list reference until the state is parcelled.
            segmentWarningMessages = view.segmentWarningMessages;
            expanded = view.expanded;
            isRevampEnabled = view.isRevampEnabled;
        }

        /**
         * Reads in the order `writeToParcel` writes: trip message, list, expanded, revamp flag.
         */
        private SavedState(Parcel in) {
            super(in);
            tripWarningMessage = in.readString();
            segmentWarningMessages = in.createStringArrayList();
            expanded = ParcelUtils.readBoolean(in);
            isRevampEnabled = ParcelUtils.readBoolean(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(tripWarningMessage);
            out.writeStringList(segmentWarningMessages);
            ParcelUtils.writeBoolean(out, expanded);
            ParcelUtils.writeBoolean(out, isRevampEnabled);
        }

        /**
         * The Android parcel system uses this factory to rebuild the state.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
