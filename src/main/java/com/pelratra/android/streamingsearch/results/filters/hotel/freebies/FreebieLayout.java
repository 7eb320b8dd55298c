/*
 * Renders one freebie filter row: a label taken from an XML attribute, a price and a checkbox.
 * configure copies a FreebieViewModel into the views, enables the row only for enabled freebies,
 * and wires row taps (when enabled) and checkbox changes to the model's click action. Checkbox
 * state is always set with its listener detached, so syncing it from the model never fires the
 * action.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.freebies;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action0;

public class FreebieLayout extends LinearLayout {

    private final TextView labelView;
    private final TextView price;
    private final CheckBox checkBox;

    public FreebieLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        inflate(context, R.layout.streamingsearch_filters_freebie_layout, this);

        labelView = findViewById(R.id.label);
        price = findViewById(R.id.price);
        checkBox = findViewById(com.facebook.stetho.R.id.checkbox);

        // Define custom attributes
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.FreebieLayout);
        // Reads the first attribute of the FreebieLayout styleable as the label's string resource,
        // with 0 as the default when it is absent.
        final int textId = typedArray.getResourceId(0, 0);
        // Recycled at once, since only the one id is needed; the array must not be read after
        // this.
        typedArray.recycle();

        labelView.setText(textId);
    }

    private void setCheckedNoSideEffects(Action0 clickAction, boolean checked) {
        // Need to remove and then set listener so we don't trigger clicked state
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        // Re-attached after the change, so a later user toggle of the checkbox runs clickAction.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> clickAction.call());
    }

    public void configure(FreebieViewModel freebie) {
        if (freebie.isEnabled()) {
            price.setText(freebie.getFormattedPrice());
            // A tap on the whole row first silently restores the checkbox to the model's selected
            // state, then runs the action once.
            setOnClickListener(view -> {
                if (freebie.getClickAction() != null) {
                    setCheckedNoSideEffects(freebie.getClickAction(), freebie.isSelected());
                    freebie.getClickAction().call();
                }
            });
            setCheckedNoSideEffects(freebie.getClickAction(), freebie.isSelected());
            setEnabled(true);
        } else {
            // Disabled freebies show no price, but their checkbox still mirrors the selected flag.
            price.setText(null);
            setEnabled(false);
            setCheckedNoSideEffects(freebie.getClickAction(), freebie.isSelected());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the flag on to the label and checkbox so they draw their disabled look too.
        super.setEnabled(enabled);

        labelView.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }

    public void setTitle(int titleId) {
        labelView.setText(titleId);
    }

    public void toggle() {
        setSelected(!isSelected());
    }
}
