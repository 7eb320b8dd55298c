/*
 * A compound view that shows a count between increment and decrement buttons, keeping clicks
 * within configurable minimum and maximum bounds. Construction reads the bounds, hint and plurals
 * resource, inflates the layout, and then shows zero as an empty field with the hint. Each click
 * adjusts the count, tells the optional validator, and then refreshes the text and button states
 * through setValue.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;

public class SpinnerWidget extends LinearLayout {

    public interface SpinnerValidator {
        void spinnerValueChanged(int count);
    }

    private static final int DEFAULT_MAX_VALUE = 10;
    private static final int DEFAULT_MIN_VALUE = 1;

    private Button incrementButton;
    private Button decrementButton;
    private TextView countText;

    private int maxValue;
    private int minValue;
    private String hintText;
    private int pluralsResourceId;

    /**
     * Starts at zero, below the default minimum of 1, so a new widget shows only the hint and the
     * first increment click moves it to 1.
     */
    private int count = 0;
    private Context context;
    private SpinnerValidator validator = null;

    private OnClickListener incrementListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (count < maxValue) {
                count++;
            }
            // The validator runs before setValue refreshes the display, and it runs even when the
            // count was already at the bound and did not change.
            if (validator != null) {
                validator.spinnerValueChanged(count);
            }
            setValue(count);
        }
    };

    private OnClickListener decrementListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (count > minValue) {
                count--;
            }
            if (validator != null) {
                validator.spinnerValueChanged(count);
            }
            setValue(count);
        }
    };

    public SpinnerWidget(final Context context) {
        super(context);
        this.context = context;
        initialize(null);
    }

    public SpinnerWidget(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initialize(attributeSet);
    }

    private void initAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AppStyleables.CalendarStyleables.SpinnerWidget);

        // Attributes missing from the set fall back to the constants above and to the
        // NUMBER_OF_ROOMS plurals resource.
        maxValue = typedArray.getInt(1, DEFAULT_MAX_VALUE);
        minValue = typedArray.getInt(2, DEFAULT_MIN_VALUE);
        hintText = typedArray.getString(0);
        pluralsResourceId = typedArray.getResourceId(3, R.plurals.NUMBER_OF_ROOMS);

        typedArray.recycle();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.spinner_widget, this);
        incrementButton = (Button) findViewById(R.id.incrementButton);
        decrementButton = (Button) findViewById(R.id.decrementButton);
        countText = (TextView) findViewById(R.id.count);
        incrementButton.setOnClickListener(incrementListener);
        decrementButton.setOnClickListener(decrementListener);
    }

    /**
     * Attributes must be read first because setValue uses hintText and pluralsResourceId, and the
     * layout must be inflated before setValue because it touches countText and both buttons.
     */
    private void initialize(final AttributeSet attrs) {
        initAttributes(attrs);
        initView();
        setValue(0);
    }

    /**
     * A count at or beyond a bound disables that direction; with min 1 and max 10, count 0
     * disables decrement but leaves increment enabled.
     */
    private void updateButtonStates() {
        if (count <= minValue) {
            decrementButton.setEnabled(false);
        } else {
            decrementButton.setEnabled(true);
        }
        if (count >= maxValue) {
            incrementButton.setEnabled(false);
        } else {
            incrementButton.setEnabled(true);
        }
    }

    public int getCount() {
        return count;
    }

    public void setValidator(SpinnerValidator validator) {
        this.validator = validator;
    }

    /**
     * Neither clamps to the bounds nor calls the validator; the count picks the plural form and
     * also fills its format argument.
     */
    public void setValue(int count) {
        this.count = count;
        if (count == 0) {
            countText.setText("");
            countText.setHint(hintText);
        } else {
            countText.setText(context.getResources().getQuantityString(pluralsResourceId, count, count));
        }
        updateButtonStates();
    }
}
