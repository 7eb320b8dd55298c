/*
 * Shows one editable traveler row with name, loyalty number, ticket and seat, numbered from its
 * index. In whisky mode the fields are disabled and the delete button is hidden. Delete asks for
 * confirmation, then hands this row to a listener. getTraveler reads the fields back into a new
 * TripsTraveler. Child view state is not dispatched; the row saves the field text itself, keyed by
 * its view id, which follows the index.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.trips.model.TripEventType;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Traveler;
import com.pelratra.android.trips.viewmodel.TripsTraveler;

public class TripsSingleTravelerEditView extends VerticalLinearLayout {

    protected TextView travelerNumber;
    protected ImageView deleteTraveler;

    protected TextInputLayout travelerName;
    protected TextInputLayout frequentTravelerNum;
    protected TextInputLayout ticketNum;
    protected TextInputLayout seatNum;

    /**
     * Kept so that saved state can reapply the read-only mode after recreation.
     */
    protected boolean isWhisky;
    /**
     * Also used as the view id, and the row's saved state is stored under that id.
     */
    protected int travelerIndex;

    public TripsSingleTravelerEditView(Context context, TripsTraveler traveler, int index,
        TravelerDeleteListener travelerDeleteListener, EventType eventType,
        boolean isWhisky) {
        super(context);
        initView(traveler, index, travelerDeleteListener, eventType, isWhisky);
    }

    protected void initView(TripsTraveler tripsTraveler, int index, TravelerDeleteListener travelerDeleteListener,
        EventType type, final boolean isWhisky) {
        LinearLayout.inflate(getContext(), R.layout.trips_event_single_traveler_edit, this);
        this.isWhisky = isWhisky;
        setId(index);
        findViews(travelerDeleteListener);
        initTraveler(tripsTraveler, index, isWhisky);
        initViews(type);
    }

    protected void initViews(EventType type) {
        // Looks up the loyalty label through the TripEventType constant with the same name, so an
        // EventType without a matching constant throws IllegalArgumentException.
        frequentTravelerNum.setHint(
                getContext().getString(TripEventType.valueOf(type.name()).getLoyaltyNumberLabel()));

        // Seat numbers are hidden for car rentals and cruises but still read and saved.
        if (type.isCarRental() || type.isCruise()) {
            seatNum.setVisibility(GONE);
        }
    }

    private void findViews(final TravelerDeleteListener deleteListener) {
        travelerNumber = (TextView) findViewById(R.id.trips_event_edit_traveler_number);
        deleteTraveler = (ImageView) findViewById(R.id.trips_event_edit_traveler_delete);
        // Deletion happens only from the dialog's positive button, never straight from the click.
        deleteTraveler.setOnClickListener(v -> showDeleteTravelerDialog(deleteListener));

        travelerName = (TextInputLayout) findViewById(R.id.trips_event_edit_travelers_name);
        frequentTravelerNum = (TextInputLayout) findViewById(R.id.trips_event_edit_traveler_frequent_number);
        ticketNum = (TextInputLayout) findViewById(R.id.trips_event_edit_traveler_ticket);
        seatNum = (TextInputLayout) findViewById(R.id.trips_event_edit_traveler_seat);
    }

    private void showDeleteTravelerDialog(final TravelerDeleteListener deleteListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.TRIPS_TRAVELERS_CONFIRM_DELETE);
        builder.setNegativeButton(R.string.CANCEL, null);
        builder.setPositiveButton(R.string.DELETE,
                (dialog, which) -> deleteListener.onTravelerDelete(TripsSingleTravelerEditView.this));
        builder.show();
    }

    /**
     * Used both at construction and on restore, so restore overwrites field text with the saved
     * traveler. A null traveler leaves the fields as inflated, and a false whisky flag does not
     * re-enable anything.
     */
    private void initTraveler(final TripsTraveler traveler, final int index, final boolean isWhisky) {
        this.isWhisky = isWhisky;
        this.travelerIndex = index;
        setTravelerIndex(travelerIndex);
        if (traveler != null) {
            TextViewUtils.setText(travelerName, traveler.getName());
            TextViewUtils.setText(frequentTravelerNum, traveler.getLoyaltyNumber());
            TextViewUtils.setText(ticketNum, traveler.getTicketNumber());
            TextViewUtils.setText(seatNum, traveler.getSeatNumber());
        }

        if (isWhisky) {
            deleteTraveler.setVisibility(GONE);
            travelerName.setEnabled(false);
            frequentTravelerNum.setEnabled(false);
            ticketNum.setEnabled(false);
            seatNum.setEnabled(false);
        }
    }

    public void setTravelerIndex(int index) {
        this.travelerIndex = index;
        // Saved state is keyed by view id, so the id follows the index.
        setId(index);
        // The displayed number is one-based: index 0 shows traveler 1.
        travelerNumber.setText(getContext().getString(R.string.TRIPS_TRAVELER_COUNT, (index + 1)));
    }

    /**
     * Same read-out as getTraveler, but uses the stored index; it is used for saving state.
     */
    private TripsTraveler createTraveler() {
        Traveler traveler = new Traveler();
        traveler.setName(TextViewUtils.getText(travelerName));
        traveler.setLoyaltyNumber(TextViewUtils.getText(frequentTravelerNum));
        traveler.setTicketNumber(TextViewUtils.getText(ticketNum));
        traveler.setSeatNumber(TextViewUtils.getText(seatNum));
        return new TripsTraveler(traveler, travelerIndex, 0);
    }

    /**
     * The caller supplies the index, so a container can renumber rows without changing this view's
     * stored index.
     */
    public TripsTraveler getTraveler(final int index) {
        final Traveler traveler = new Traveler();
        traveler.setName(TextViewUtils.getText(travelerName));
        traveler.setLoyaltyNumber(TextViewUtils.getText(frequentTravelerNum));
        traveler.setTicketNumber(TextViewUtils.getText(ticketNum));
        traveler.setSeatNumber(TextViewUtils.getText(seatNum));
        return new TripsTraveler(traveler, index, 0);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Reapplies the saved text, index and whisky mode, including the view id through
        // setTravelerIndex.
        initTraveler(savedState.traveler, savedState.index, savedState.isWhisky);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, createTraveler(), travelerIndex, isWhisky);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private TripsTraveler traveler;
        private int index;
        private boolean isWhisky;

        public SavedState(Parcel in) {
            super(in);
            // The read order here must match writeToParcel: traveler, index, whisky flag.
            this.traveler = (TripsTraveler) in.readParcelable(Traveler.class.getClassLoader());
            this.index = in.readInt();
            this.isWhisky = ParcelUtils.readBoolean(in);
        }

        public SavedState(final Parcelable superState, final TripsTraveler tripTraveler, final int index,
            final boolean isWhisky) {
            super(superState);
            this.traveler = tripTraveler;
            this.index = index;
            this.isWhisky = isWhisky;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(traveler, flags);
            out.writeInt(index);
            ParcelUtils.writeBoolean(out, isWhisky);
        }
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Rows inflated from the same layout share child ids, so child state is not dispatched on
        // its own; this row's SavedState carries the field text instead.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Mirrors the save side: only this view's own state is restored, and initTraveler refills
        // the children.
        dispatchThawSelfOnly(container);
    }

    /**
     * Implemented by the container that owns the rows; it is called only after the user confirms
     * deletion.
     */
    interface TravelerDeleteListener {
        void onTravelerDelete(View traveler);
    }

}
