/*
 * A ProgressBar that draws one or two draggable handles over a value range and stores each handle
 * as a fraction from 0 to 1, mirrored for right-to-left layouts. The right handle is mirrored into
 * secondary progress, and the left handle, used only in double mode, into primary progress. Touch
 * events move a handle and notify the listener, while setSelectedMinValue, setSelectedMaxValue and
 * setSliderValues turn range values into fractions without notifying. setMinValue and setMaxValue
 * widen the range by a padding bucket count on each side, and selections are compared after
 * clamping back inside that padding.
 */
package com.pelratra.android.common.uicomponents.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.RtlProvider;
import com.pelratra.android.core.util.ImageUtils;
import com.pelratra.android.core.util.KayakLogger;
import org.koin.java.KoinJavaComponent;

public class HorizontalSlider extends ProgressBar {

    private static final int HANDLE_EDGE_DISTANCE_DP = 3;
    private static final int PROGRESS_DRAWABLE_ID = R.drawable.theme_horizontal_slider_progress;

    /**
     * Read once at construction from the injected RtlProvider; every fraction conversion and the
     * start and end fractions depend on it.
     */
    private final boolean isViewRTLDirection;

    private Bitmap handleBitmap;
    private Bitmap disabledHandleBitmap;
    /**
     * Fractions of the track in logical order: in right-to-left layouts the start fraction is 1.0
     * and the end fraction is 0.0, and onDraw and onTouchEvent both flip through
     * getPercentageIfRTL.
     */
    protected float leftHandleDecimalPercentage;
    protected float rightHandleDecimalPercentage;
    protected boolean isDoubleSlider;
    private boolean allowSameUpperLowerBounds;
    private int handleEdgeDistance;
    private int minVal;
    private int maxVal;
    /**
     * Number of extra value steps that setMinValue and setMaxValue add beyond each end, used again
     * by the selection setters and the equality check.
     */
    private int numPaddingBuckets;
    private HorizontalSlider.ProgressListener listener;

    public void setOnProgressChangeListener(HorizontalSlider.ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Both listener setters write the same field, so the later call replaces the earlier listener.
     */
    public void setListener(HorizontalSlider.ProgressListener listener) {
        this.listener = listener;
    }

    public HorizontalSlider(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // isViewRTLDirection must be set before initialiseHandlePercentages, which picks the start
        // and end fractions from it.
        this.isViewRTLDirection = ((RtlProvider) KoinJavaComponent.get(RtlProvider.class)).isRTL();
        loadViewAttributes(attributeSet);
        initialiseHandlePercentages();
        setUpDrawing();
    }

    public HorizontalSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.isViewRTLDirection = ((RtlProvider) KoinJavaComponent.get(RtlProvider.class)).isRTL();
        loadViewAttributes(attrs);
        initialiseHandlePercentages();
        setUpDrawing();
    }

    private void loadViewAttributes(AttributeSet attributeSet) {
        // The 3 dp default edge distance is converted to pixels for the current display density.
        int defaultDist = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HANDLE_EDGE_DISTANCE_DP, getResources().getDisplayMetrics());
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, AppStyleables.CalendarStyleables.HorizontalSlider);

        isDoubleSlider = typedArray.getBoolean(1, false);
        handleEdgeDistance = typedArray.getDimensionPixelSize(2, defaultDist);
        numPaddingBuckets = typedArray.getInt(3, 0);
        allowSameUpperLowerBounds = typedArray.getBoolean(0, false);

        typedArray.recycle();
    }

    /**
     * Places the right handle at the end and the left handle at the start; the ProgressBar
     * progress values are not changed here.
     */
    private void initialiseHandlePercentages() {
        rightHandleDecimalPercentage = getInitialEndPercentage();
        leftHandleDecimalPercentage = getInitialStartPercentage();
    }

    private void setUpDrawing() {
        Drawable handleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.filter_slider_handle);
        Drawable disabledHandleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.filter_slider_handle_disabled);
        handleBitmap = ImageUtils.drawableToBitmap(handleDrawable);
        disabledHandleBitmap = ImageUtils.drawableToBitmap(disabledHandleDrawable);

        setProgressDrawable(ContextCompat.getDrawable(getContext(), PROGRESS_DRAWABLE_ID));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Handles travel over the width minus one handle width and are centred vertically; with
        // width 200, handle 20 and edge distance 6 px, fraction 0 draws at x = -6 and fraction 1
        // at x = 186.
        int handleWidthTravel = getWidth() - getHandleBitmap().getWidth();
        int topHeight = getHeight() / 2 - getHandleBitmap().getHeight() / 2;
        float rightHandlePercentage = getPercentageIfRTL(rightHandleDecimalPercentage);
        float leftHandlePercentage = getPercentageIfRTL(leftHandleDecimalPercentage);
        if (isDoubleSlider) {
            float leftHandleXPosition = handleWidthTravel * leftHandlePercentage + computeHandleXFudge(leftHandlePercentage);
            canvas.drawBitmap(getHandleBitmap(), leftHandleXPosition, topHeight, null);
        }
        float rightHandleXPosition = handleWidthTravel * rightHandlePercentage + computeHandleXFudge(rightHandlePercentage);
        canvas.drawBitmap(getHandleBitmap(), rightHandleXPosition, topHeight, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return true; // Needs to return true so that the rest of the events aren't passed to the underlying component.
        }

        // A zero or negative range returns false, so the event is not consumed; events other than
        // down and move are consumed without moving a handle.
        if (getSliderRange() > 0) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                int halfHandleWidth = getHandleBitmap().getWidth() / 2;
                float percentageTouched;

                // Touches within half a handle width of either edge snap to the start or end
                // fraction; otherwise the x position is scaled over the handle travel and mirrored
                // for right-to-left.
                if (event.getX() < halfHandleWidth) {
                    percentageTouched = getInitialStartPercentage();
                } else if (event.getX() > getWidth() - halfHandleWidth) {
                    percentageTouched = getInitialEndPercentage();
                } else {
                    percentageTouched = (event.getX() - halfHandleWidth) / (getWidth() - (getHandleBitmap().getWidth()));
                    percentageTouched = getPercentageIfRTL(percentageTouched);
                }

                // A touch outside the handles moves the handle on that side; between them the
                // closer handle moves, and an exact tie moves the right handle.
                if (isDoubleSlider) {
                    if (percentageTouched < leftHandleDecimalPercentage) {
                        setLeftHandlePercentage(percentageTouched);
                    } else if (percentageTouched > rightHandleDecimalPercentage) {
                        setRightHandlePosition(percentageTouched);
                    } else {
                        float distanceFromLeft = percentageTouched - leftHandleDecimalPercentage;
                        float distanceFromRight = rightHandleDecimalPercentage - percentageTouched;
                        if (distanceFromLeft < distanceFromRight) {
                            setLeftHandlePercentage(percentageTouched);
                        } else {
                            setRightHandlePosition(percentageTouched);
                        }
                    }
                } else {
                    setRightHandlePosition(percentageTouched);
                }

            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * With numPaddingBuckets 1, setMinValue(10) and setMaxValue(50) store 9 and 51, giving a
     * slider range of 42.
     */
    public void setMinValue(int min) {
        this.minVal = min - numPaddingBuckets;
    }

    public void setMaxValue(int max) {
        this.maxVal = max + numPaddingBuckets;
    }

    public int getMinVal() {
        return minVal;
    }

    public int getMaxVal() {
        return maxVal;
    }

    public void setSelectedMaxValue(int maxValue) {
        if (getSliderRange() >= 0) {
            // When the request equals the unpadded maximum and the handle already sits at the end,
            // the value is pushed out to the padded maximum so the handle stays at the end.
            boolean isAtRightRangeMargin = Float.compare(rightHandleDecimalPercentage,
                    getInitialEndPercentage()) == 0;
            int rightRangeMargin = maxVal - numPaddingBuckets;
            int selectedValue = maxValue;
            if (maxValue == rightRangeMargin && isAtRightRangeMargin) {
                selectedValue += numPaddingBuckets;
            }
            // Converts to progress units with an integer product before the float division; with
            // min 9, range 42 and getMax 100, a value of 30 gives 50, so the fraction is 0.5.
            float value = ((selectedValue - minVal) * getMax()) / (float) getSliderRange();
            // The update is skipped when both the current selection and the request lie beyond the
            // unpadded maximum; neither this setter nor setSelectedMinValue notifies the listener.
            boolean canSetValue = !(getSelectedMaxValue() > rightRangeMargin && maxValue > rightRangeMargin);
            if (canSetValue) {
                rightHandleDecimalPercentage = value / getMax();
                setSecondaryProgress(Math.round(value));
            }
        } else {
            throw new IllegalStateException("HorizontalSlider's (maxVal - minVal) is a negative number where " +
                    "minValue:" + minVal + ", maxValue:" + maxVal);
        }
    }

    public void setSelectedMinValue(int minValue) {
        if (!isDoubleSlider) {
            throw new UnsupportedOperationException("only supported in doubleSlider mode");
        }
        // Mirrors setSelectedMaxValue at the lower end, pulling a request equal to the unpadded
        // minimum down to minVal while the handle is at the start; there is no negative range
        // check here.
        boolean isAtLeftRangeMargin = Float.compare(leftHandleDecimalPercentage,
                getInitialStartPercentage()) == 0;
        int leftRangeMargin = minVal + numPaddingBuckets;
        int selectedValue = minValue;
        if (minValue == leftRangeMargin && isAtLeftRangeMargin) {
            selectedValue -= numPaddingBuckets;
        }
        float value = ((selectedValue - minVal) * getMax()) / (float) getSliderRange();
        boolean canSetValue = !(getSelectedMinValue() < leftRangeMargin && minValue < leftRangeMargin);
        if (canSetValue) {
            leftHandleDecimalPercentage = value / getMax();
            setProgress(Math.round(value));
        }
    }

    /**
     * Maps progress units back to a value; with getMax 100, range 42 and minVal 9, progress 50
     * gives round(21) + 9 = 30.
     */
    private int getSelectedMaxValue(int value) {
        float decimalAmount = value / (float) getMax();
        return Math.round(getSliderRange() * decimalAmount) + minVal;
    }

    protected int getSliderRange() {
        return maxVal - minVal;
    }

    private int getSelectedMinValue(int value) {
        if (!isDoubleSlider) {
            throw new UnsupportedOperationException("only supported in doubleSlider mode");
        }
        float decimalAmount = value / (float) getMax();
        return Math.round(getSliderRange() * decimalAmount) + minVal;
    }

    /**
     * The stored fraction is first rounded to whole progress units, so the reported value is
     * limited to the resolution of getMax.
     */
    public int getSelectedMinValue() {
        return getSelectedMinValue(Math.round(leftHandleDecimalPercentage * getMax()));
    }

    public int getSelectedMaxValue() {
        return getSelectedMaxValue(Math.round(rightHandleDecimalPercentage * getMax()));
    }

    private float getInitialStartPercentage() {
        return isViewRTLDirection ? 1.0F : 0.0F;
    }

    private float getInitialEndPercentage() {
        return isViewRTLDirection ? 0.0F : 1.0F;
    }

    private Bitmap getHandleBitmap() {
        return isEnabled() ? handleBitmap : disabledHandleBitmap;
    }

    /**
     * In double mode without allowSameUpperLowerBounds, a move is refused when both handle values
     * clamp to the same number; with minVal 9, maxVal 51 and one padding bucket, values 9 and 10
     * both clamp to 10 and block the move.
     */
    private boolean shouldRestrictProgressUpdate(float newLeftProgress, float newRightProgress) {
        if (!isDoubleSlider || allowSameUpperLowerBounds) {
            return false;
        }

        int newLeftProgressPercentage = Math.round(newLeftProgress * getMax());
        int newRightProgressPercentage = Math.round(newRightProgress * getMax());
        int newLeftValue = getSelectedMinValue(newLeftProgressPercentage);
        int newRightValue = getSelectedMaxValue(newRightProgressPercentage);
        return areAdjustedValuesEqual(newLeftValue, newRightValue);
    }

    private boolean areAdjustedValuesEqual(int n1, int n2) {
        return getAdjustedSelectedValue(n2) == getAdjustedSelectedValue(n1);
    }

    /**
     * Clamps into the unpadded range, from minVal plus padding to maxVal minus padding.
     */
    private int getAdjustedSelectedValue(int value) {
        if (value > maxVal - numPaddingBuckets) {
            value = maxVal - numPaddingBuckets;
        } else if (value < minVal + numPaddingBuckets) {
            value = minVal + numPaddingBuckets;
        }
        return value;
    }

    private float getPercentageIfRTL(float percentage) {
        return isViewRTLDirection ? 1 - percentage : percentage;
    }

    /**
     * Shifts handles linearly from handleEdgeDistance to the left at fraction 0 to the same
     * distance to the right at fraction 1, so they overhang the track ends.
     */
    private float computeHandleXFudge(float percentage) {
        return 2 * percentage * handleEdgeDistance - handleEdgeDistance;
    }

    /**
     * Only onTouchEvent calls this setter and setLeftHandlePercentage, so only touch-driven moves
     * reach the listener.
     */
    private void setRightHandlePosition(float rightProgress) {
        if (!shouldRestrictProgressUpdate(leftHandleDecimalPercentage, rightProgress)) {
            rightHandleDecimalPercentage = rightProgress;
            setSecondaryProgress(Math.round(rightProgress * getMax()));
            notifyProgress();
        }
    }

    private void setLeftHandlePercentage(float leftProgress) {
        if (!shouldRestrictProgressUpdate(leftProgress, rightHandleDecimalPercentage)) {
            leftHandleDecimalPercentage = leftProgress;
            setProgress(Math.round(leftProgress * getMax()));
            notifyProgress();
        }
    }

    private void notifyProgress() {
        if (listener != null) {
            listener.onProgressChanged(this);
        }
    }

    /**
     * Passes the stored bounds, which include any padding from setMinValue and setMaxValue, to the
     * selection setters.
     */
    public void resetSelectedMaxValue() {
        setSelectedMaxValue(maxVal);
    }

    public void resetSelectedMinValue() {
        setSelectedMinValue(minVal);
    }

    /**
     * Assigns minVal and maxVal directly, so no padding is added, and logs rather than throws on a
     * negative range; the minimum is set first and only in double mode, since setSelectedMinValue
     * throws otherwise.
     */
    public static void setSliderValues(HorizontalSlider slider, int minValue, int maxValue, int selectedMinValue, int selectedMaxValue) {
        final int sliderRange = maxValue - minValue;
        // Avoid crashes when setting slider values
        if (sliderRange < 0) {
            KayakLogger.crashlytics(new IllegalStateException("HorizontalSlider's (maxVal - minVal) is a negative number where " +
                    "minValue:" + minValue + ", maxValue:" + maxValue));
            return;
        }
        slider.minVal = minValue;
        slider.maxVal = maxValue;
        if (slider.isDoubleSlider) {
            slider.setSelectedMinValue(selectedMinValue);
        }
        slider.setSelectedMaxValue(selectedMaxValue);
    }

    public interface ProgressListener {
        void onProgressChanged(HorizontalSlider slider);
    }

}
