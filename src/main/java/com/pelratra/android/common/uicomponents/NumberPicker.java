/*
 * Compound counter view that inflates a layout holding plus and minus images and two text views,
 * then steps an integer count within the minValue..maxValue range read from styled attributes.
 * Each press updates the count text, switches the singular or plural label and passes the new
 * value to the registered NumberPickerCallback. getCount is the single read path; it also resets
 * the stored count to minValue whenever it falls outside the range.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.R;

public class NumberPicker extends LinearLayout {
    private final int DEFAULT_FONT = R.style.Font14Bold;
    private final int DEFAULT_TEXT_COLOR = getResources().getColor(R.color.black);
    LayoutInflater inflater;

    CharSequence singular;
    CharSequence plural;

    int minValue = 0;
    int maxValue = 0;
    /**
     * Current value; it can be outside the range until getCount next runs.
     */
    int count = 0;

    protected ImageView plus;
    protected ImageView minus;

    protected TextView tvCount;
    protected TextView tvInfostring;

    NumberPickerCallback callback = null;

    public void setListener(NumberPickerCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the count without a range check and enables both buttons; the displayed value comes
     * from getCount, so with range 1..4, setValues(9) shows 1 and stores 1.
     */
    public void setValues(int count) {
        this.count = count;
        tvCount.setText(getCount() + "");
        setInfoText();
        minus.setEnabled(true);
        plus.setEnabled(true);
    }


    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeTravelersCount(context, attrs);
    }

    private void initializeTravelersCount(Context contextArg, AttributeSet array) {
        // Attributes are read by index in the styleable array; each falls back to the default
        // font, black, or 0 for the bounds.
        TypedArray a = contextArg.obtainStyledAttributes(array, com.pelratra.android.checkfelix.R.styleable.NumberPicker);

        int countFont = a.getResourceId(4, DEFAULT_FONT);
        int infoFont = a.getResourceId(5, DEFAULT_FONT);
        int textColor = a.getColor(6, DEFAULT_TEXT_COLOR);

        maxValue = a.getInt(1, 0);
        minValue = a.getInt(0, 0);

        singular = a.getText(2);
        plural = a.getText(3);

        // Remember to always recycle the TypedArray
        a.recycle();

        inflater = (LayoutInflater) contextArg.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then attached to this layout below with addView.
        ViewGroup np = (ViewGroup) inflater.inflate(2130903275, null);

        plus = (ImageView) np.findViewById(R.id.plus);
        minus = (ImageView) np.findViewById(R.id.minus);
        tvCount = (TextView) np.findViewById(R.id.tCount);
        tvInfostring = (TextView) np.findViewById(R.id.tInfoString);

        tvInfostring.setTextAppearance(contextArg, infoFont);
        tvInfostring.setTextColor(textColor);

        tvCount.setTextAppearance(contextArg, countFont);
        tvCount.setTextColor(textColor);

        plus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Leaving the lower bound re-enables minus before the step.
                if (getCount() == minValue) {
                    minus.setEnabled(true);
                }
                // Steps only while the result stays within maxValue; with max 3 and count 2 the
                // count becomes 3 and plus is disabled below.
                if (getCount() + 1 <= maxValue) {
                    count = getCount() + 1;
                }
                if (getCount() == maxValue) {
                    plus.setEnabled(false);
                }
                tvCount.setText(getCount() + "");
                setInfoText();
                if (callback != null) {
                    callback.setNumberPickerValue(NumberPicker.this, getCount());
                }
            }
        });

        minus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Leaving the upper bound re-enables plus before the step.
                if (getCount() == maxValue) {
                    plus.setEnabled(true);
                }
                // Same as getCount() - 1 >= minValue; at the lower bound the count stays unchanged
                // and minus is disabled.
                if (getCount() - 1 > minValue - 1) {
                    count = getCount() - 1;
                }
                if (getCount() == minValue) {
                    System.out.println(count);
                    minus.setEnabled(false);
                }
                tvCount.setText(getCount() + "");
                setInfoText();
                if (callback != null) {
                    callback.setNumberPickerValue(NumberPicker.this, getCount());
                }
            }
        });

        this.addView(np);
        setInfoText();
    }

    public int getCount() {
        // Clamps by falling back to minValue instead of the nearest bound, and writes that back,
        // so with range 2..5 a count of 7 becomes 2.
        return count = (count >= minValue && count <= maxValue) ? count : minValue;
    }

    private void setInfoText() {
        // Reads the raw count; any value of 1 or less, including 0, shows the singular label.
        if (count <= 1) {
            tvInfostring.setText(singular);
        } else {
            tvInfostring.setText(plural);
        }
    }

    public interface NumberPickerCallback {
        void setNumberPickerValue(View v, int numberpickervalue);
    }
}
