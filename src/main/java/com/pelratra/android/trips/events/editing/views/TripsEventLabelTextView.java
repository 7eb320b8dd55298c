/*
 * Compound field that shows a label and a value, built from a TextInputLayout and an EditText
 * inflated from one layout. The label and content strings come from XML attributes, setLabel and
 * setText, or restored state. initViews renders them: with content present the label becomes the
 * TextInputLayout's floating hint and the content fills the EditText, and with no content the
 * label becomes the EditText's hint. Only this view's own SavedState holding those two strings is
 * saved and restored, and touches never reach the children.
 */
package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;

public class TripsEventLabelTextView extends VerticalLinearLayout {

    private TextInputLayout label;
    private EditText editText;

    private String labelText;
    private String contentText;

    public TripsEventLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void findViews() {
        label = findViewById(R.id.label);
        editText = findViewById(R.id.edit_text);
    }

    /**
     * Inflation must come before findViews, and the attributes must be read before initViews
     * renders them.
     */
    private void init(Context context, AttributeSet attrs) {
        inflateView(context);
        initAttributes(attrs);
        findViews();
        initViews();
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.TripsEventLabelTextView);
        // Styleable index 1 is read as the label and index 0 as the content.
        labelText = attributes.getString(1);
        contentText = attributes.getString(0);
        attributes.recycle();
    }

    private void initViews() {
        // The empty branch does not touch the TextInputLayout's hint or the EditText's text, so
        // values set earlier stay in place.
        if (!TextUtils.isEmpty(contentText)) {
            label.setHint(labelText);
            editText.setText(contentText);
        } else {
            editText.setHint(labelText);
        }
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is restored, not its children's. Several instances share the
        // child ids, and per-child state would otherwise collide in the container.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    public EditText getEditText() {
        return editText;
    }

    public TextInputLayout getLabel() {
        return label;
    }

    /**
     * Reads the EditText directly rather than contentText.
     */
    public String getText() {
        return editText.getText().toString();
    }

    protected void inflateView(Context context) {
        LinearLayout.inflate(context, R.layout.trips_text_input_layout_edit_text, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state is the SavedState produced by onSaveInstanceState below.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        labelText = ss.label;
        contentText = ss.text;

        initViews();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, labelText, contentText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Also disables the inner EditText.
        editText.setEnabled(enabled);
    }

    public void setLabel(String text) {
        this.labelText = text;
        initViews();
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(labelText)) {
            label.setHint(labelText);
        }
        contentText = text;
        // The text is also used as the content description, so accessibility services read the
        // value.
        setContentDescription(text);
        initViews();
    }

    // Children never receive touches; the whole view reacts to clicks as one field.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    /**
     * Holds the label and content strings. The parcel constructor must read them in the same order
     * writeToParcel writes them: label, then text.
     */
    static class SavedState extends BaseSavedState {

        private String label;
        private String text;

        public SavedState(Parcel in) {
            super(in);
            label = in.readString();
            text = in.readString();
        }

        public SavedState(Parcelable superState, String label, String text) {
            super(superState);
            this.label = label;
            this.text = text;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(label);
            out.writeString(text);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild instances from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
    }
}
