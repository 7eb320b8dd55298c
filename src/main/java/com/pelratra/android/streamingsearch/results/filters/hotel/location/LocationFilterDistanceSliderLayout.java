package com.pelratra.android.streamingsearch.results.filters.hotel.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.callback.Action2;
import com.pelratra.android.core.callback.Func1;

import java.util.List;

/**
 * Distance range slider with a text label for each end. Slider positions are indexes into the
 * model's distance list, and the labels show the distance at each index.
 */
public class LocationFilterDistanceSliderLayout extends LinearLayout {

    private final HorizontalSlider slider;
    private final TextView minimumDistance;
    private final TextView maximumDistance;

    /**
     * Touch listener that keeps the parent scroll view from intercepting touches while the slider
     * is dragged, and fires the distance limits change action when the user lets go.
     */
    private class ScrollingTouchListener implements OnTouchListener {

        private final NestedScrollView scrollView;
        private final Action2<Integer, Integer> distanceLimitsChangeAction;
        private final List<Integer> distanceValues;

        ScrollingTouchListener(NestedScrollView scrollView, Action2<Integer, Integer> distanceLimitsChangeAction, List<Integer> distanceValues) {
            this.scrollView = scrollView;
            this.distanceLimitsChangeAction = distanceLimitsChangeAction;
            this.distanceValues = distanceValues;
        }

        /**
         * Called by the SDK when a touch event occurs. If the action is MOVE, the parent scroll view is
         * kept from intercepting the touch; on UP or CANCEL it may intercept again. If the action is UP,
         * fires the distance limits change action.
         */
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            //while dragging, keep the parent scroll view from taking over the touch
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Once the thumb moves, the scroll view may not take over the gesture; without
                    // this, a vertical drift would scroll the page and cancel the drag.
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // CANCEL must also release the lock, or the scroll view would stay blocked
                    // after an interrupted gesture.
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }

            // the user has let go, so apply the selected limits
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Both ends are clamped to valid indexes before the action runs. The action takes
                // the maximum first, then the minimum.
                int max = getSelectedMaxAdjustedForPadding(distanceValues);
                int min = getSelectedMinAdjustedForPadding(distanceValues);
                distanceLimitsChangeAction.call(max, min);
                return true;
            }
            // Any other event returns false, so the slider still handles the drag itself.
            return false;
        }

    }

    /**
     * Listener for progress changes on the slider. As the min or max value moves along the slider, this
     * method is responsible for updating the values below the thumb.
     */
    private class SliderProgressListener implements HorizontalSlider.ProgressListener {

        private final List<Integer> distanceValues;
        private final Func1<Integer, String> distanceFormatter;

        SliderProgressListener(List<Integer> distanceValues, Func1<Integer, String> distanceFormatter) {
            this.distanceValues = distanceValues;
            this.distanceFormatter = distanceFormatter;
        }

        @Override
        public void onProgressChanged(HorizontalSlider slider) {
            updateDistanceLabels(distanceValues, distanceFormatter);
        }

    }

    public LocationFilterDistanceSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(getContext(), R.layout.hotel_search_filters_locationfragment_slider, this);
        slider = findViewById(R.id.slider);
        minimumDistance = findViewById(R.id.minimumDistance);
        maximumDistance = findViewById(R.id.maximumDistance);
    }

    /**
     * Clamps the selected maximum value of the slider to a valid index of the distanceValues list.
     */
    private int getSelectedMaxAdjustedForPadding(List<Integer> distanceValues) {
        // Clamps to 0..size-1. For a five-item list, a position of 7 gives 4 and -2 gives 0. With
        // an empty list the result is -1, so callers need at least one value.
        if (slider.getSelectedMaxValue() < 0) {
            return 0;
        }
        if (slider.getSelectedMaxValue() >= distanceValues.size()) {
            return distanceValues.size() - 1;
        }
        return slider.getSelectedMaxValue();
    }

    /**
     * Clamps the selected minimum value of the slider to a valid index of the distanceValues list.
     */
    private int getSelectedMinAdjustedForPadding(List<Integer> distanceValues) {
        // Same clamping as the maximum: out-of-range positions snap to the first or last index.
        if (slider.getSelectedMinValue() < 0) {
            return 0;
        }
        if (slider.getSelectedMinValue() >= distanceValues.size()) {
            return distanceValues.size() - 1;
        }
        return slider.getSelectedMinValue();
    }

    /**
     * Updates the distance labels below the min and max values to match whatever the slider is currently
     * set to.
     */
    private void updateDistanceLabels(List<Integer> distanceValues, Func1<Integer, String> distanceFormatter) {
        // Reads distances by clamped index. This only runs for an available model, so the empty
        // list of the unavailable model never reaches it.
        int min = distanceValues.get(getSelectedMinAdjustedForPadding(distanceValues));
        String minimumDistanceString = distanceFormatter.call(min);
        minimumDistance.setText(minimumDistanceString);

        int max = distanceValues.get(getSelectedMaxAdjustedForPadding(distanceValues));
        String maximumDistanceString = distanceFormatter.call(max);
        maximumDistance.setText(maximumDistanceString);
    }

    /**
     * Updates the UI of this slider component given a slider model. The slider and its labels
     * are hidden if the slider model is not available.
     */
    public void updateUi(LocationSliderModel model) {
        if (model == null) {
            // A null model is treated like the unavailable default, so the slider and labels end
            // up hidden.
            model = new LocationSliderModel();
        }

        // hide the distance text and the slider first; they are shown again below
        // only if the distance / range data is available
        minimumDistance.setVisibility(View.GONE);
        maximumDistance.setVisibility(View.GONE);
        // Everything is hidden first, so an unavailable model leaves nothing visible from an
        // earlier update.
        slider.setVisibility(View.GONE);

        // if the data is indeed available, we go ahead and show the slider and distance TextViews with
        // all the data necessary to display things correctly
        if (model.isAvailable()) {
            // The range bounds are set before the selected values, so the selection is applied
            // against the new range.
            slider.setMinValue(model.getDefaultMinimum());
            slider.setMaxValue(model.getDefaultMaximum());
            slider.setSelectedMinValue(model.getCurrentMinimum());
            slider.setSelectedMaxValue(model.getCurrentMaximum());

            // the parent layout holds the slider and its own parent is the scrollview
            NestedScrollView parent = (NestedScrollView) ((LinearLayout) getParent()).getParent();
            // This cast assumes the layout sits in a LinearLayout that sits directly in a
            // NestedScrollView; any other hierarchy throws ClassCastException.
            slider.setOnProgressChangeListener(new SliderProgressListener(model.getDistanceValues(), model.getDistanceFormatter()));
            // New listeners are attached on every update, so drags always use the latest distance
            // list and action.
            slider.setOnTouchListener(new ScrollingTouchListener(parent, model.getDistanceLimitsChangeAction(), model.getDistanceValues()));

            // updates the labels below the end of the slider
            updateDistanceLabels(model.getDistanceValues(), model.getDistanceFormatter());

            // apply the enabled state
            minimumDistance.setEnabled(model.isEnabled());
            maximumDistance.setEnabled(model.isEnabled());
            slider.setEnabled(model.isEnabled());

            // finally, flip everything to visible
            minimumDistance.setVisibility(View.VISIBLE);
            maximumDistance.setVisibility(View.VISIBLE);
            slider.setVisibility(View.VISIBLE);
        }
    }

}
