/*
 * Holds the views of a day header on the trip timeline and colors its date label. A Paint and a
 * rounded rectangle are created once per holder. Outside the Momondo flavor, showDate gives both
 * the same color, blue for today and dark gray otherwise, and uses the shape as the label's
 * background. getBackgroundPaint exposes that Paint, so callers can draw with the header's current
 * color.
 */
package com.pelratra.android.trips.details.viewholders;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;

import org.koin.java.KoinJavaComponent;

public class DayHeaderViewHolder {

    final View rootView;

    private final TextView date;
    private int backgroundColor;
    private GradientDrawable shape;
    private Paint paint;

    public DayHeaderViewHolder(View rootView) {
        this.rootView = rootView;
        date = (TextView) rootView.findViewById(R.id.date);
        // The paint and shape live for the whole holder, and only their color changes between
        // showDate calls.
        paint = new Paint();
        paint.setStrokeWidth(2);
        shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is taken from the header height dimension.
        shape.setCornerRadius(rootView.getResources().getDimensionPixelSize(R.dimen.tripTimelineDayHeaderHeight));
    }

    public Paint getBackgroundPaint() {
        return paint;
    }

    public TextView getDateView() {
        return date;
    }

    public View getItemView() {
        return rootView;
    }

    public void showDate(String dateText, boolean isToday) {
        date.setText(dateText);
        // In the Momondo flavor only the text is set; the paint and the label background are left
        // as they were.
        if (!((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            backgroundColor = ContextCompat.getColor(
                    rootView.getContext(), isToday ? R.color.brand_blue : R.color.brand_gray_dark);
            paint.setColor(backgroundColor);
            shape.setColor(backgroundColor);
            date.setBackground(shape);
        }
    }
}
