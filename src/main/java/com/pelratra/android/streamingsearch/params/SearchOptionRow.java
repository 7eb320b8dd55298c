/*
 * A stepper row with a label, a description, a count, and decrement and increment buttons,
 * inflated from search_option_row into this ConstraintLayout. The owner sets the label,
 * description, limits and both actions, then calls setCount after each change. The row only
 * forwards clicks to the actions and never changes the count itself.
 */
package com.pelratra.android.streamingsearch.params;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.StringUtils;

public class SearchOptionRow extends ConstraintLayout {

    private final TextView labelView;
    private final TextView descriptionView;
    private final View decrementView;
    private final TextView countView;
    private final View incrementView;

    private Action0 decrementAction;
    private Action0 incrementAction;

    private int minimum;
    private int maximum;

    public SearchOptionRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewGroup.inflate(context, R.layout.search_option_row, this);

        labelView = (TextView) findViewById(R.id.label);
        descriptionView = (TextView) findViewById(R.id.description);
        decrementView = findViewById(R.id.decrement);
        countView = (TextView) findViewById(R.id.count);
        incrementView = findViewById(R.id.increment);

        // The listeners call the actions with no null check, so setDecrementAction and
        // setIncrementAction must both run before the buttons can be tapped.
        decrementView.setOnClickListener(v -> decrementAction.call());
        incrementView.setOnClickListener(v -> incrementAction.call());
    }

    /**
     * Button states use minimum and maximum as they are at this call, so limits must be set first;
     * with maximum 4 and count 4, the increment button is disabled.
     */
    public void setCount(int count, boolean useUnknownWhenZero) {
        String countText = StringUtils.formatIntForDisplay(count);
        countView.setText(countText);
        countView.setEnabled(count > 0);

        decrementView.setEnabled(count > minimum && useUnknownWhenZero);
        incrementView.setEnabled(count < maximum);
    }

    public void setDecrementAction(Action0 decrementAction) {
        this.decrementAction = decrementAction;
    }

    public void setDescriptionText(int resId) {
        descriptionView.setText(resId);
    }

    public void setIncrementAction(Action0 incrementAction) {
        this.incrementAction = incrementAction;
    }

    public void setLabelText(int resId) {
        labelView.setText(resId);
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setDescriptionText(CharSequence text) {
        descriptionView.setText(text);
    }

    public void setLabelText(CharSequence text) {
        labelView.setText(text);
    }

}
