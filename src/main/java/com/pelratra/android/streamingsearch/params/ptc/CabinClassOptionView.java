/*
 * Shows one cabin class choice as a text view: the class comes from a layout attribute at
 * inflation, and the view displays that class's label. updateChecked marks the view selected only
 * when it is given its own class. On save, the nested SavedState writes the class and the selected
 * flag into the parcel after the superclass state. On restore, both come back.
 */
package com.pelratra.android.streamingsearch.params.ptc;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;

public class CabinClassOptionView extends AppCompatTextView {

	private CabinClass cabinClass;

	public CabinClassOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The class is read as the first value of the styleable, as a string. It must exactly
		// match a CabinClass constant name, because Enum.valueOf throws for an unknown name and
		// for null.
		TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.CabinClassOptionView);
		String cabinClassStr = a.getString(0);
		// The string has to be read before recycle, since the TypedArray must not be used after it
		// is recycled.
		a.recycle();

		cabinClass = CabinClass.valueOf(cabinClassStr);
		setText(toHumanString(cabinClass));
	}

	/**
	 * Maps each class to a string resource id, which setText(int) then resolves. The -1 is reached
	 * only when a constant is not covered by the switch.
	 */
	private int toHumanString(CabinClass cabinClass) {
		switch (cabinClass) {
			case ECONOMY:
				return R.string.FLIGHTS_ECONOMY_CLASS_LABEL;
			case PREMIUM_ECONOMY:
				return R.string.FLIGHTS_PREMIUM_CLASS_LABEL;
			case BUSINESS:
				return R.string.FLIGHTS_BUSINESS_CLASS_LABEL;
			case FIRST:
				return R.string.FLIGHTS_FIRST_CLASS_LABEL;
		}
		return -1;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// States that this view did not produce go straight to the superclass, and the current
		// class and selection are left as they are.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState savedState = (SavedState) state;
		// The wrapped superclass state is restored first, and only then are this view's own fields
		// applied.
		super.onRestoreInstanceState(savedState.getSuperState());
		cabinClass = savedState.cabinClass;
		setSelected(savedState.checked);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		return new SavedState(superState, this);
	}

	/**
	 * Enum constants are compared by reference. cabinClass is never null after construction, so
	 * passing null deselects the view.
	 */
	public void updateChecked(CabinClass cabinClass) {
		this.setSelected(cabinClass == this.cabinClass);
	}

	private static class SavedState extends View.BaseSavedState {

		/**
		 * The platform uses this creator to rebuild a SavedState from a parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel source) {
				return new SavedState(source);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

		private final CabinClass cabinClass;
		private final boolean checked;

		private SavedState(Parcelable superState, CabinClassOptionView view) {
			super(superState);
			this.cabinClass = view.cabinClass;
			this.checked = view.isSelected();
		}

		private SavedState(Parcel in) {
			super(in);
			// The read order must match writeToParcel: superclass fields first, then the enum,
			// then the boolean.
			cabinClass = ParcelUtils.readEnum(in, CabinClass.class);
			checked = ParcelUtils.readBoolean(in);
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			super.writeToParcel(parcel, flags);
			ParcelUtils.writeEnum(parcel, cabinClass);
			ParcelUtils.writeBoolean(parcel, checked);
		}

	}

}
