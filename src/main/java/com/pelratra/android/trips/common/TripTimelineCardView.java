/*
 * Card view for the trip timeline that sets its look in code rather than through XML attributes.
 * Both constructors call one styling method after the superclass constructor. That method sets
 * elevation, corner radius and a white background from resources, and turns off compat padding.
 */
package com.pelratra.android.trips.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;

public class TripTimelineCardView extends CardView {
    public TripTimelineCardView(Context context) {
        super(context);
        setCardStyle(context);
    }

    public TripTimelineCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCardStyle(context);
    }

    private void setCardStyle(Context context) {
        setCardElevation(context.getResources().getDimensionPixelSize(R.dimen.tripTimelineCardElevation));
        setRadius(context.getResources().getDimensionPixelSize(R.dimen.tripTimelineCardCornerRadius));
        setUseCompatPadding(false);
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.background_white));

        // Full width and wrap-content height, with the horizontal-margin dimension reused for the
        // left, right and bottom margins so stacked cards are spaced. A parent that adds the card
        // without its own params keeps these.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.tripTimelineHorizontalMargin);
        layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.tripTimelineHorizontalMargin);
        layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.tripTimelineHorizontalMargin);
        setLayoutParams(layoutParams);
    }
}
