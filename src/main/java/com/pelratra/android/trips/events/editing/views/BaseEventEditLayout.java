/*
 * Base layout for event edit views that keeps a start and end date-time through view state saving
 * and restoring. Subclasses set the two protected fields; onSaveInstanceState wraps them with the
 * parent state, and onRestoreInstanceState unwraps the parent state and puts them back.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.time.ZonedDateTime;

public abstract class BaseEventEditLayout extends LinearLayout {

    protected ZonedDateTime startDateTime;
    protected ZonedDateTime endDateTime;

    public BaseEventEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds only for state made by onSaveInstanceState below; the parent state is
        // unwrapped and passed up before the fields are read.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        startDateTime = ss.startDateTime;
        endDateTime = ss.endDateTime;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * Parcel format is parent state, then start, then end, both as Serializable; the reading
     * constructor must keep this order, and either value may be null.
     */
    private static class SavedState extends BaseSavedState {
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
        private final ZonedDateTime startDateTime;
        private final ZonedDateTime endDateTime;

        private SavedState(Parcelable superState, BaseEventEditLayout layout) {
            super(superState);
            startDateTime = layout.startDateTime;
            endDateTime = layout.endDateTime;
        }

        private SavedState(Parcel in) {
            super(in);
            startDateTime = (ZonedDateTime) in.readSerializable();
            endDateTime = (ZonedDateTime) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSerializable(startDateTime);
            out.writeSerializable(endDateTime);
        }
    }

    /**
     * Callbacks for time and time zone changes; hour and minute come as separate ints, zones as
     * strings.
     */
    interface TimeChangeListener {
        void setStartTime(int hour, int minute);

        void setEndTime(int hour, int minute);

        void setStartTimeZone(String timeZone);

        void setEndTimeZone(String timeZone);
    }

}
