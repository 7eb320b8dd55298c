/*
 * Drives a shared-element transition for a trip header. It switches the trip name between a large
 * and a base text size and the info line between two texts, while fading secondary header views in
 * or out. The framework asks onMapSharedElements which views to pair by transition name, then
 * calls onSharedElementStart and onSharedElementEnd, and each of these sets text, width and
 * visibility on the same held views. enterAnimation flips on every end call, so width changes
 * apply only on alternate runs. setBackPressed decides whether the fades hide views at start or
 * show them at end.
 */
package com.pelratra.android.trips.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

import java.util.List;
import java.util.Map;

public class TripHeaderSharedElementCallback extends SharedElementCallback {

    private final TextView tripName;
    private final TextView tripInfo;
    private final View tripOwnerContainer;
    private final View businessTripLabel;
    private final View businessTripStatus;
    private final TextView flightInfo;

    /**
     * Pixel sizes read from dimension resources. They are applied with COMPLEX_UNIT_PX, so the
     * values are used as raw pixels with no further scaling.
     */
    private final float startTripNameTextSize;
    private final float targetTripNameTextSize;

    private final String targetTripInfoText;
    private final CharSequence startTripInfoText;

    /**
     * True until the first onSharedElementEnd, then toggled by each later end call; both start and
     * end read it to decide whether to resize the header container.
     */
    private boolean enterAnimation = true;

    /**
     * Set by setBackPressed and never cleared in this class, so it fixes the fade direction for
     * every later callback.
     */
    private boolean isBackPressed;

    /**
     * The target is the full display width in pixels. The start width is captured from the header
     * container on the first onSharedElementStart, and 0 means it is not yet captured.
     */
    private int targetContainerWidth;
    private int startContainerWidth;

    public TripHeaderSharedElementCallback(Context context, TextView tripName, View tripOwnerContainer,
                                           TextView tripInfo, TextView flightInfo, CharSequence startTripInfoText, String targetTripInfoText,
                                           View businessTripLabel, View businessTripStatus) {
        super();

        Resources resources = context.getResources();
        startTripNameTextSize = resources.getDimensionPixelSize(R.dimen.font_size_large);
        targetTripNameTextSize = resources.getDimensionPixelSize(R.dimen.font_size_base);

        this.tripName = tripName;
        this.tripInfo = tripInfo;
        this.tripOwnerContainer = tripOwnerContainer;
        this.businessTripLabel = businessTripLabel;
        this.businessTripStatus = businessTripStatus;
        this.flightInfo = flightInfo;
        this.startTripInfoText = startTripInfoText;
        this.targetTripInfoText = targetTripInfoText;

        // System resources give the whole screen's width, not the width of the header's parent.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        targetContainerWidth = displayMetrics.widthPixels;
    }

    /**
     * Makes the view visible at initAlpha and fades it to finalAlpha over 100 ms after delay ms.
     * At the end the view stays VISIBLE only when finalAlpha is exactly 1; otherwise it becomes
     * GONE, so a fade-out also frees its layout space.
     */
    private void animateViewAlpha(final View view, float initAlpha, final float finalAlpha, int delay) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(initAlpha);
        // setListener replaces any listener left on this view's animator, so only the latest
        // fade's end action runs.
        view.animate().setStartDelay(delay).setDuration(100).alpha(finalAlpha).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(finalAlpha == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Measures the view again with exact specs of its current size and lays it out at its current
     * bounds. The text size or text just set is applied to its layout at once, without waiting for
     * a later layout pass.
     */
    private void forceSharedElementLayout(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Registers the view under its own transition name, so the same names must be used by the
     * views on the other side of the transition for them to be paired.
     */
    private void mapSharedElement(List<String> names, Map<String, View> sharedElements, View view) {
        String transitionName = view.getTransitionName();
        names.add(transitionName);
        sharedElements.put(transitionName, view);
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        mapSharedElement(names, sharedElements, tripName);
        mapSharedElement(names, sharedElements, tripInfo);
        mapSharedElement(names, sharedElements, flightInfo);
        mapSharedElement(names, sharedElements, businessTripLabel);
        mapSharedElement(names, sharedElements, businessTripStatus);

        // The owner container is optional; when it is null it is skipped here and in every later
        // step.
        if (tripOwnerContainer != null) {
            mapSharedElement(names, sharedElements, tripOwnerContainer);
        }
    }

    @Override
    public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
        // This check runs before the toggle below, so it sees the value left by the previous end
        // call. For example, the first end call sees true, leaves the width alone and sets false;
        // on the second run, start restores the captured width and end stretches the container to
        // the screen.
        if (!enterAnimation) {
            View tripHeaderView = (View) tripName.getParent();

            ViewGroup.LayoutParams params = tripHeaderView.getLayoutParams();
            params.width = targetContainerWidth;
            tripHeaderView.setLayoutParams(params);
        }

        //toggle enter/exit animation
        enterAnimation = !enterAnimation;

        //change text size of trip name and text of trip info
        tripName.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTripNameTextSize);
        tripInfo.setText(targetTripInfoText);

        if (isBackPressed) {
            // show trip owner info if needed
            if (tripOwnerContainer != null) {
                animateViewAlpha(tripOwnerContainer, 0.0f, 1.0f, 100);
            }

            // Flight info is faded in only when it has text, so an empty flight line is not forced
            // visible.
            if (!TextUtils.isEmpty(flightInfo.getText())) {
                animateViewAlpha(flightInfo, 0.0f, 1.0f, 100);
            }

            // Unlike the owner container and flight info, both business trip views are always
            // faded in.
            animateViewAlpha(businessTripLabel, 0.0f, 1.0f, 100);
            animateViewAlpha(businessTripStatus, 0.0f, 1.0f, 100);
        }

        // Every shared view is laid out again so the target text size and text take effect right
        // away.
        forceSharedElementLayout(tripName);
        forceSharedElementLayout(flightInfo);

        forceSharedElementLayout(tripInfo);
        forceSharedElementLayout(businessTripLabel);
        forceSharedElementLayout(businessTripStatus);

        if (tripOwnerContainer != null) {
            forceSharedElementLayout(tripOwnerContainer);
        }
    }

    @Override
    public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
        // Assumes the trip name's parent is the header container whose width is saved and
        // restored.
        View tripHeaderView = (View) tripName.getParent();

        // The width is captured only once, on the first start call, and is reused by every later
        // start call.
        if (startContainerWidth == 0) {
            startContainerWidth = tripHeaderView.getWidth();
        }

        // On alternate runs, when enterAnimation is false, the start state gets the captured width
        // back, and the matching end call then widens the container to the screen.
        if (!enterAnimation) {
            ViewGroup.LayoutParams params = tripHeaderView.getLayoutParams();
            params.width = startContainerWidth;
            tripHeaderView.setLayoutParams(params);
        }

        //change text size of trip name and text of trip info
        tripName.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTripNameTextSize);
        tripInfo.setText(startTripInfoText);

        // Unless back was pressed, the secondary views fade out at once with no delay and end up
        // GONE.
        if (!isBackPressed) {
            // hide owner info if needed
            if (tripOwnerContainer != null) {
                animateViewAlpha(tripOwnerContainer, 1.0f, 0.0f, 0);
            }

            // An empty flight line is left untouched, like on the way in.
            if (!TextUtils.isEmpty(flightInfo.getText())) {
                animateViewAlpha(flightInfo, 1.0f, 0.0f, 0);
            }

            animateViewAlpha(businessTripLabel, 1.0f, 0.0f, 0);
            animateViewAlpha(businessTripStatus, 1.0f, 0.0f, 0);
        }
    }

    /**
     * Switches the fades from hiding at start to showing at end for all later callbacks.
     */
    public void setBackPressed() {
        isBackPressed = true;
    }
}
