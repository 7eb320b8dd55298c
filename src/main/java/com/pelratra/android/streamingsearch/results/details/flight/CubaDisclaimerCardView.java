/*
 * Shows a card on the flight details screen that is visible only when it has been configured with
 * a Cuba layover, and is hidden otherwise. The constructor inflates the layout. It wires a
 * learn-more link that starts an activity from an intent built by CubaDisclaimerDialog, and it
 * sets a notice text in which the title part is bolded. configure stores the flag and applies it
 * to visibility. The same flag is written to saved instance state and read back, so the card keeps
 * its visibility when it is recreated.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.CubaDisclaimerDialog;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.TextViewUtils;

/**
 * Flight details view to communicate to the user about Cuba travel.
 */
public class CubaDisclaimerCardView extends FrameLayout {

    /**
     * The card's single piece of state: updateUi turns it into visibility, and it is the only
     * value SavedState carries.
     */
    private boolean cubaLayover;

    public CubaDisclaimerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.streamingsearch_flights_details_cubadisclaimer, this);
        findViewById(R.id.learnMore).setOnClickListener((View v) -> {
            // The intent is built on each click from the current resources rather than once at
            // construction.
            Intent intent = CubaDisclaimerDialog.createLearnMoreIntent(getResources());
            getContext().startActivity(intent);
        });

        TextView cubaTravelNotice = (TextView) findViewById(R.id.cubaTravelNotice);
        String boldSubstring = getResources().getString(R.string.CUBA_TRAVEL_NOTICE_TITLE);
        // The title is passed as a format argument to the body, so the finished text contains it
        // verbatim and makeSubstringBold can find that span and bold it.
        String boldedText = getResources().getString(R.string.CUBA_TRAVEL_NOTICE_BODY, boldSubstring);
        cubaTravelNotice.setText(TextViewUtils.makeSubstringBold(boldedText, boldSubstring));
    }

    private void updateUi() {
        // GONE rather than INVISIBLE, so a hidden card takes no space in the details layout.
        setVisibility(cubaLayover ? VISIBLE : GONE);
    }

    public void configure(boolean cubaLayover) {
        this.cubaLayover = cubaLayover;
        updateUi();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.cubaLayover = savedState.cubaLayover;

            // Restoring the flag alone would leave stale visibility; updateUi must run so the card
            // matches it again.
            updateUi();
        }
        else {
            // State of any other type was not produced by this view's onSaveInstanceState, so it
            // goes straight to the superclass.
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), this);
    }

    private static class SavedState extends BaseSavedState {

        private final boolean cubaLayover;

        private SavedState(Parcelable superState, CubaDisclaimerCardView view) {
            super(superState);
            this.cubaLayover = view.cubaLayover;
        }

        private SavedState(Parcel source) {
            super(source);
            // Must read in the order writeToParcel writes: superclass state first, then the flag.
            this.cubaLayover = ParcelUtils.readBoolean(source);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeBoolean(dest, cubaLayover);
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
}
