/*
 * Draws concentric stroked rings around the view centre, with a ring count set through init that
 * may be fractional. The drawn count animates once from zero to that target, and any fractional
 * remainder is drawn as a partial arc. The animation only starts when the view is at least partly
 * on screen, which is checked on init and again on every scroll change reported by the view tree
 * observer while the view is attached. Whether the animation has already been scheduled is kept in
 * the saved instance state, so a view restored before init shows its final rings without
 * animating.
 */
package com.pelratra.android.trips.summaries.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.Rx3Utils;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

public class CirclesView extends View implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Total time for the linear animator to go from zero to the full count, so each ring takes
     * 1500 / circlesCount ms; for example, 3 rings take 500 ms each.
     */
    private static final int ANIMATION_DURATION_MILLISECONDS = 1500;

    /**
     * Adds showAnimation to the base view state; the boolean is written after the super state and
     * read back in the same order by the Parcel constructor.
     */
    private static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final boolean showAnimation;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeBoolean(dest, showAnimation);
        }

        private SavedState(Parcelable superState, boolean showAnimation) {
            super(superState);
            this.showAnimation = showAnimation;
        }

        private SavedState(Parcel source) {
            super(source);
            this.showAnimation = ParcelUtils.readBoolean(source);
        }
    }

    private final Paint paint;
    private final RectF oval;
    private final int animatedCircleStrokeColor;
    /**
     * Pixel bounds for the ring stroke, taken from dimension resources, between which
     * calculateLineWidth picks a width.
     */
    private final int minLineWidth;
    private final int maxLineWidth;

    /**
     * Target ring count, fractions allowed; onDraw renders circlesCountForAnimation instead, which
     * moves from 0 up to this value.
     */
    private float circlesCount;
    private float circlesCountForAnimation;
    /**
     * Stroke width and spacing between rings, recomputed on each init call from the current count.
     */
    private float stroke;
    private float gap;
    /**
     * Stays true until the animation has been scheduled once, or until restored state says it
     * already was.
     */
    private boolean showAnimation;

    public CirclesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is a colour attribute of the CirclesView styleable, with the accent blue
        // resource as fallback; the array must be recycled once read.
        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.CirclesView);
        animatedCircleStrokeColor = styledAttrs.getColor(0, ContextCompat.getColor(context, R.color.travelStatsAccentBlue));
        styledAttrs.recycle();
        minLineWidth = context.getResources().getDimensionPixelSize(R.dimen.travelStatsCircleWidthMin);
        maxLineWidth = context.getResources().getDimensionPixelSize(R.dimen.travelStatsCircleWidthMax);
        paint = new Paint();
        paint.setColor(animatedCircleStrokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        oval = new RectF();
        showAnimation = true;
    }

    /**
     * Fewer than two rings get the maximum width, and more rings get thinner strokes that approach
     * minLineWidth; for example, min 4, max 12 and count 4 give 4 + 8 / 4 = 6 px. Dividing by the
     * float count keeps the fraction.
     */
    private float calculateLineWidth() {
        float calculatedWidth;
        if (circlesCount < 2) {
            calculatedWidth = maxLineWidth;
        } else {
            calculatedWidth = minLineWidth + (maxLineWidth - minLineWidth) / circlesCount;
        }
        return calculatedWidth;
    }

    @SuppressWarnings("UnusedDeclaration")
    @Keep
    private void setCirclesCountForAnimation(float value) {
        circlesCountForAnimation = value;
        invalidate();
    }

    private void startAnimationIfReady() {
        // getLocalVisibleRect is true only when some part of the view is on screen, so a view that
        // is off screen waits for a later scroll callback.
        if (showAnimation && getLocalVisibleRect(new Rect())) {

            // After a 100 ms delay the animator is built and started on the main scheduler.
            // circlesCount is read when the timer fires, so an init call in the meantime changes
            // the target.
            Observable.timer(100L, TimeUnit.MILLISECONDS)
                    .observeOn(KoinJavaComponent.<SchedulerProvider>get(SchedulerProvider.class).main())
                    .subscribe(aLong -> {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "circlesCountForAnimation", 0, circlesCount);
                        anim.setDuration(ANIMATION_DURATION_MILLISECONDS);
                        anim.setInterpolator(new LinearInterpolator());
                        anim.start();
                    }, Rx3Utils.rx3LogExceptions());

            // Cleared at once, before the timer fires, so further scroll events do not schedule a
            // second animation.
            showAnimation = false;
        }
    }

    /**
     * Stroke and gap depend on the count, so they are set before any drawing; the gap is three
     * quarters of the stroke, so a 6 px stroke gives a 4.5 px gap.
     */
    public void init(float circlesCount) {
        this.circlesCount = circlesCount;
        stroke = calculateLineWidth();
        gap = stroke * 0.75f;
        paint.setStrokeWidth(stroke);

        if (showAnimation) {
            startAnimationIfReady();
        } else {
            // The animation has already run, so the final count is shown immediately.
            setCirclesCountForAnimation(this.circlesCount);
            showAnimation = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scroll changes are only listened to while the view is attached; onDetachedFromWindow
        // removes the listener again.
        final ViewTreeObserver observer = getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnScrollChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final ViewTreeObserver observer = getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnScrollChangedListener(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float margin;
        // Integer division puts the centre on whole pixels.
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        // The first ring's radius is width / 2.6, and each later ring steps out by stroke plus
        // gap; for example, width 260, stroke 6 and gap 4.5 give radii 100, 110.5 and 121.
        margin = getWidth() / 2.6f;
        int circlesCountInt = (int) circlesCountForAnimation;
        for (int i = 0; i < circlesCountInt; i++) {
            canvas.drawCircle(centerX, centerY, margin, paint);
            margin+= stroke + gap;
        }

        // draw last(potentially not complete) circle
        float lastCircleProgress = circlesCountForAnimation - circlesCountInt;
        // A count of 2.5 draws two full rings, then an arc of 0.5 * 360 = 180 degrees at the next
        // radius, starting at -90 degrees (the top of the ring) and sweeping clockwise.
        if (lastCircleProgress > 0) {
            oval.set(centerX - margin, centerY - margin, centerX + margin, centerY + margin);
            canvas.drawArc(oval, -90, 360 * lastCircleProgress, false, paint);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only this view's own SavedState carries showAnimation; any other state goes straight to
        // the superclass.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            showAnimation = savedState.showAnimation;
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, showAnimation);
    }

    /**
     * Every scroll in the window retries the start, which does nothing once showAnimation has been
     * cleared.
     */
    @Override
    public void onScrollChanged() {
        startAnimationIfReady();
    }
}
