/*
 * Tooltip overlay pointing at the action bar's options area. It inflates its layout into itself,
 * positions an anchor from the status-plus-action-bar height, and logs appear and dismiss events.
 * Tapping the box opens the host activity's options menu; the close button or a swipe notifies the
 * listener passed to show() and then hides the view.
 */
package com.pelratra.android.trips.details;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.SwipeDismissTouchListener;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.trips.tracking.TripEventTracking;

public class TripNotificationsTooltipView extends FrameLayout implements SwipeDismissTouchListener.SwipeDismissListener {

    private View anchor;
    /**
     * Set by show(); may be null, so each callback checks it first.
     */
    private TripNotificationsTooltipViewListener listener;

    public interface TripNotificationsTooltipViewListener {
        void onClosed();
    }

    public TripNotificationsTooltipView(Context context) {
        super(context);
        initView();
    }

    public TripNotificationsTooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.trip_notifications_tooltip_layout, this);
        findViews();
        setAnchorViewTopMargin();
        setupListeners();
    }

    private void findViews() {
        anchor = findViewById(R.id.tooltipAnchor);
    }

    private void setAnchorViewTopMargin() {
        // Anchor top margin is 90% of the combined bar height with integer division, e.g. 200 px
        // gives 180 px.
        int statusBarAndActionBarHeight = TextViewUtils.getStatusBarAndActionBarSize(getContext());
        ConstraintLayout.LayoutParams anchorLayoutParams = (ConstraintLayout.LayoutParams) anchor.getLayoutParams();
        anchorLayoutParams.setMargins(
                0,
                statusBarAndActionBarHeight * 90 / 100,
                getResources().getDimensionPixelSize(R.dimen.tripNotificationsTooltipRightMargin),
                0);
        anchor.setLayoutParams(anchorLayoutParams);
    }

    private void setupListeners() {
        findViewById(R.id.tooltipBox).setOnClickListener(
                v -> ContextUtils.castContextTo(v.getContext(), Activity.class).openOptionsMenu());

        findViewById(R.id.tooltipCloseButton).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClosed();
            }
            hide();
        });

        // The view is both the swipe target and the listener, so a swipe ends in onDismiss.
        setOnTouchListener(new SwipeDismissTouchListener(this, null, this));
    }

    public void hide() {
        // Dismissal is logged only when the view was visible, so repeated hide calls log once.
        if (getVisibility() == VISIBLE) {
            TripEventTracking.onTripNotificationsTooltipDismissed();
        }
        setVisibility(GONE);
    }

    /**
     * Each show replaces the previous listener and logs an appearance.
     */
    public void show(TripNotificationsTooltipViewListener listener) {
        this.listener = listener;
        TripEventTracking.onTripNotificationsTooltipAppeared();
        setVisibility(VISIBLE);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }

    @Override
    public void onDismiss(View view, Object token) {
        if (this.listener != null) {
            this.listener.onClosed();
        }
        hide();
    }

    @Override
    public void onDismissibleViewAlphaChanged(float alpha) {
        // do nothing
    }
}
