package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Config;

/**
 * A progress bar that counts its progress up over timed phases and animates the bar drawable.
 *
 */
public class AnimProgress extends ProgressBar implements Animatable, Runnable {

    /**
     * The phases of the animation, in order
     */
    private static final Phase[] phases = {new Phase(.8f, 8000), new Phase(.1f, 3000), new Phase(.09f, 9000)};
    private static final Rect dummyRect = new Rect();

    /**
     * The typefaces, indexed by the typeface attribute
     */
    private static final Typeface[] typefaces = {Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.SERIF,
        Typeface.MONOSPACE};

    /**
     * The default text color
     */
    private static final ColorStateList defaultTextColor = ColorStateList.valueOf(Color.BLACK);

    /**
     * A temporary instance for use when we're reading in the text size from a {@link android.content.res.TypedArray}
     */
    private static final TypedValue textSize = new TypedValue();

    /**
     * The default text size to use in the case it isn't defined in a <code>*.xml</code> file
     */
    private static final TypedValue defaultTextSize;

    static {
        defaultTextSize = new TypedValue();
        defaultTextSize.type = TypedValue.TYPE_DIMENSION;
        // 12sp as a complex dimension
        defaultTextSize.data = 3074;
        defaultTextSize.changingConfigurations = 0x40000000;
    }

    /**
     * The time the animation started, or -1 when it isn't running
     */
    private long animStartTime = -1;

    /**
     * The bar visibility state.  Changed from {@link #changeBarVisibilityState(boolean)}
     */
    private int barVisibilityState;

    /**
     * Determines if an animation request is queued up.  Only used when the bar is not visible
     */
    private boolean isAnimQueued;

    /**
     * A listener instance that gets invoked anytime the progress is updated
     */
    private OnCountUpdateListener countUpdateListener;

    /**
     * Create a new instance
     *
     * @param context
     *         The current {@link android.content.Context}
     */
    public AnimProgress(Context context) {
        this(context, null);
    }

    /**
     * Create a new instance
     *
     * @param context
     *         The current {@link android.content.Context}
     * @param attrs
     *         An {@link android.util.AttributeSet} instance
     */
    public AnimProgress(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.AnimProgress);
    }

    /**
     * Create a new instance
     *
     * @param context
     *         The current {@link android.content.Context}
     * @param attrs
     *         An {@link android.util.AttributeSet} instance
     * @param defStyle
     *         The attribute that contains the progress-bar specific attributes
     */
    public AnimProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
            Drawable progressLayerDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);

            if (progressLayerDrawable instanceof ScaleDrawable) {
                Drawable innerDrawable = ((ScaleDrawable) progressLayerDrawable).getDrawable();

                if (innerDrawable instanceof LayerDrawable) {
                    LayerDrawable progressBarDrawable = (LayerDrawable) innerDrawable;
                    Drawable animBitmapDrawable = progressBarDrawable.findDrawableByLayerId(R.id.anim_bar);

                    if (animBitmapDrawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) animBitmapDrawable;
                        int tileWidth = bitmapDrawable.getIntrinsicWidth();

                        // Caps are half a tile wide and as tall as the tile.
                        ShapeDrawable shapeDrawable = new ShapeDrawable(new BarBorder(tileWidth / 2f, bitmapDrawable
                                .getIntrinsicHeight()));
                        // The bitmap repeats horizontally with its own tile mode and is clamped
                        // vertically.
                        shapeDrawable.getPaint().setShader(new BitmapShader(bitmapDrawable.getBitmap(), bitmapDrawable
                                .getTileModeX(), Shader.TileMode.CLAMP));

                        // A quarter tile on each side; a 20 px tile gives 5 px of padding.
                        int padding = Math.round(tileWidth / 4f);
                        shapeDrawable.setPadding(padding, 0, padding, 0);

                        // 700 / tileWidth ms per pixel scrolls one tile width every 700 ms. A 20
                        // px tile gives 35, so 700 ms moves the shader 20 px.
                        Drawable animationDrawable = new ShapeAnimationDrawable(shapeDrawable, 700f / tileWidth);
                        // Invalidations from the new layer travel through the enclosing layer
                        // drawable.
                        animationDrawable.setCallback(progressBarDrawable);
                        progressBarDrawable.setDrawableByLayerId(R.id.anim_bar, animationDrawable);
                    }

                    Drawable percentDrawable = progressBarDrawable.findDrawableByLayerId(R.id.percentage);

                    // The layer is only replaced when it is not already a PercentDrawable.
                    if (!(percentDrawable instanceof PercentDrawable)) {
                        TypedArray styledAttributes = context
                                .obtainStyledAttributes(attrs, R.styleable.AnimProgress, defStyle, R.style.AnimProgress);

                        // textSize
                        if (!styledAttributes.getValue(R.styleable.AnimProgress_textSize, textSize)) {
                            // textSize is shared by all instances and overwritten on each
                            // construction.
                            textSize.setTo(defaultTextSize);
                        }

                        // textColor
                        ColorStateList textColor = styledAttributes.getColorStateList(R.styleable.AnimProgress_textColor);
                        if (textColor == null) {
                            textColor = defaultTextColor;
                        }

                        // textStyle
                        int textStyle = styledAttributes.getInt(R.styleable.AnimProgress_textStyle, Typeface.NORMAL);

                        // typeface
                        int typeFaceIndex = styledAttributes.getInt(R.styleable.AnimProgress_typeface, 2);
                        Typeface typeface;
                        // Index 0 uses the default family for the style; the default index 2 picks
                        // SERIF from typefaces.
                        if (typeFaceIndex > 0) {
                            typeface = Typeface.create(typefaces[typeFaceIndex], textStyle);
                        } else {
                            typeface = Typeface.defaultFromStyle(textStyle);
                        }

                        // gravity
                        int gravity = styledAttributes.getInt(R.styleable.AnimProgress_android_gravity,
                                Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                        styledAttributes.recycle();

                        if (!Config.SWOODOO && !Config.CHECKFELIX) {
                            // percentage bar drawable
                            percentDrawable = new PercentDrawable(getResources(), textSize, textColor, typeface, gravity);
                            percentDrawable.setLevel(progressBarDrawable.getLevel());
                            percentDrawable.setCallback(progressBarDrawable);
                            progressBarDrawable.setDrawableByLayerId(R.id.percentage, percentDrawable);
                        }
                    }

                    progressDrawable.getPadding(dummyRect);
                }
            }
        }

        // The drawable starts hidden, so the shimmer does not run until changeBarVisibilityState
        // shows it.
        if (progressDrawable != null) {
            progressDrawable.setVisible(false, false);
        }

        // Three of the four visibility conditions are counted here; attaching to a window adds the
        // fourth.
        int visibility = getVisibility();
        synchronized (this) {
            if (visibility == View.VISIBLE) {
                barVisibilityState++;
            }

            if (progressDrawable != null) {
                barVisibilityState++;
            }

            if (!isIndeterminate()) {
                barVisibilityState++;
            }
        }

        // The view is not attached yet, so this only queues the animation.
        start();
    }

    /**
     * Save the member variables that need to be preserved during this instance's lifecycle
     */
    @Override
    public Parcelable onSaveInstanceState() {
        long incrementingStartTime;
        synchronized (this) {
            incrementingStartTime = animStartTime;
        }
        // A missing progress drawable is saved as GONE, so restoring drops the drawable and its
        // visibility count as well.
        return new SavedState(super.onSaveInstanceState(), incrementingStartTime, getProgressDrawable() == null ? View
                .GONE
                : getVisibility());
    }

    /**
     * Restore the member variables that need to be preserved during this instance's lifecycle
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // The constructor has already derived a start time by now; the saved one below overwrites
        // it so the count resumes where it was.
        switch (savedState.visibility) {
            case View.GONE:
                setProgressDrawable(null);
                changeBarVisibilityState(false);
                break;
            default:
                setVisibility(savedState.visibility);
                break;
        }

        synchronized (this) {
            animStartTime = savedState.incrementingStartTime;
        }
    }

    /**
     * Make the animation visible
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        changeBarVisibilityState(true);
    }

    /**
     * Hide the animation
     */
    @Override
    protected void onDetachedFromWindow() {
        // Losing the window drops the counter below 4, which cancels pending runs and queues the
        // animation to resume.
        changeBarVisibilityState(false);
        super.onDetachedFromWindow();
    }

    /**
     * Update the progress level
     *
     * @param progress
     *         The progress level
     */
    @Override
    public void setProgress(int progress) {
        int oldProgress;
        synchronized (this) {
            oldProgress = getProgress();
            super.setProgress(progress);
            if (isBarVisible()) {
                // Restarting re-derives the start time from the new progress, so counting
                // continues from the value just set.
                stop();
                start();
            }
        }

        if (countUpdateListener != null && progress != oldProgress) {
            countUpdateListener.onCountUpdate();
        }
    }

    /**
     * Updates {@link #barVisibilityState} through {@link #changeBarVisibilityState(boolean)} when the mode changes
     */
    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        if (indeterminate != isIndeterminate()) {
            super.setIndeterminate(indeterminate);
            changeBarVisibilityState(!indeterminate);
        }
    }

    /**
     * Changes {@link #barVisibilityState}.  If {@link #isAnimQueued} is <code>true</code>, this will make the animation visible and/or gone
     *
     * @param visibility
     *         Sets the visibility of this animation
     */
    @Override
    public void setVisibility(int visibility) {
        boolean isVisible;

        int oldVisibility = getVisibility();
        if (oldVisibility != visibility) {
            super.setVisibility(visibility);

            synchronized (this) {
                if ((visibility == View.VISIBLE) != (oldVisibility == View.VISIBLE)) {
                    changeBarVisibilityState(visibility == View.VISIBLE);
                }

                switch (visibility) {
                    case View.VISIBLE:
                        isVisible = true;
                        break;
                    case View.GONE:
                        isVisible = false;
                        animStartTime = -1;
                        break;
                    default:
                        // INVISIBLE and any other value keep the drawable and the start time.
                        return;
                }
            }

            // Becoming GONE drops the progress drawable and background; nothing in this class puts
            // them back.
            if (!isVisible) {
                setProgressDrawable(null);
                setBackgroundResource(0);
            }
        }
    }

    /**
     * Let {@link #run()} do the work if the progress bar is visible, otherwise queue it for later consumption
     */
    @Override
    public synchronized void start() {
        // When the bar cannot be shown yet, the request is only remembered, and
        // changeBarVisibilityState runs it once the counter reaches 4.
        if (!isRunning()) {
            if (isBarVisible()) {
                run();
            } else if (!isAnimQueued) {
                isAnimQueued = true;
            }
        }
    }

    /**
     * Remove any pending invocations of {@link #run()} and disable any queued up animation requests
     */
    @Override
    public synchronized void stop() {
        // Pending runs are only posted while the bar is visible; otherwise only the queued request
        // needs clearing.
        if (isBarVisible()) {
            getHandler().removeCallbacks(this);
        } else {
            isAnimQueued = false;
        }

        animStartTime = -1;
    }

    @Override
    public synchronized boolean isRunning() {
        // -1 marks a stopped animation; a saved or derived start above 0 counts as running.
        return animStartTime > 0;
    }

    /**
     * Schedule every appropriate phase of the animation
     */
    @Override
    public synchronized void run() {
        int max = getMax();
        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        // A negative start time means no schedule exists yet. The start is then derived from the
        // current progress, rather than progress from the time.
        boolean isFirstTime = animStartTime < 0;

        if (isFirstTime) {
            long animTime = 0;
            int progressLevelSoFar = getProgress();

            // Find the starting startTime and progress as though no animation has run yet
            for (Phase phase : phases) {
                // With max 100 the phases span 80, 10 and 9 progress units, so the count tops out
                // at 99 of 100.
                int phaseMax = Math.round(phase.portion * max);
                if (progressLevelSoFar < phaseMax) {
                    // Within this phase, only scale the starting startTime by the amount of time this phase runs per unit
                    // of progress it makes
                    animTime -= Math.round((float) phase.time / phaseMax * progressLevelSoFar);
                    break;
                } else {
                    progressLevelSoFar -= phaseMax;
                    animTime -= phase.time;
                }
            }

            // Move the start time back so the animation continues from the current progress
            animStartTime = currentTime + animTime;
        }

        int progress = 0;
        long phaseAnimStartTime = animStartTime;
        // Time elapsed since the derived start. Each fully elapsed phase adds its whole share of
        // max and moves the phase start forward.
        long phaseAnimTime = currentTime - animStartTime;

        for (Phase phase : phases) {
            if (phase.time <= phaseAnimTime && phase != phases[phases.length - 1]) {
                // Increase the progress until we find a phase where the animation is partially completed
                progress += Math.round(phase.portion * max);
                phaseAnimStartTime += phase.time;
                phaseAnimTime -= phase.time;
            } else {
                // Only calculate the current progress for this phase and defer to the Handler to run the rest
                float partialCompletion = Math.min(1, (float) ((double) phaseAnimTime / phase.time));
                int phaseMax = Math.round(phase.portion * max);
                int phaseProgress = Math.round(phaseMax * partialCompletion);

                if (phase == phases[phases.length - 1] && partialCompletion == 1) {
                    // Stop the animation from replaying if we've counted all the way up to one hundred
                    animStartTime = -1;
                } else {
                    Handler handler = getHandler();
                    if (handler != null) {
                        // Schedule the next run at the time the next progress step of this phase is due
                        int progressPerTime = phaseMax > phase.time ? Math.round((float) phaseMax / phase.time) : 1;
                        long offset = Math.round((double) phase.time / phaseMax * (progressPerTime + phaseProgress));

                        // postAtTime uses the uptime clock, the same base
                        // AnimationUtils.currentAnimationTimeMillis reports by default.
                        handler.postAtTime(this, offset + phaseAnimStartTime);
                    }
                }

                // Break the loop the first time if we're just trying to show how much progress has been made so far
                if (isFirstTime) {
                    return;
                } else {
                    progress += phaseProgress;
                    break;
                }
            }
        }

        // Goes to the superclass directly so this run does not stop and restart itself through the
        // overridden setProgress.
        super.setProgress(progress);

        if (countUpdateListener != null) {
            countUpdateListener.onCountUpdate();
        }
    }

    private boolean isBarVisible() {
        // The counter reaches 4 only once all four conditions have each added one: the view is
        // VISIBLE, a progress drawable exists and the bar is determinate (all counted in the
        // constructor), and the view is attached to a window.
        return barVisibilityState == 4;
    }

    /**
     * Called with true or false as a condition is gained or lost. A change only matters when it
     * crosses the value 4 while an animation request is queued or running. Then the drawable is
     * shown or hidden, pending runs are cancelled and re-queued on hide, and the queued run starts
     * on show.
     */
    private synchronized void changeBarVisibilityState(boolean increase) {
        boolean wasBarVisible = isBarVisible();
        barVisibilityState += increase ? 1 : -1;
        boolean isVisible = isBarVisible();

        if (isVisible != wasBarVisible && (isAnimQueued || isRunning())) {
            // If, from the perspective of View's logic, the animation is visible and an animation request is queued up, (re)start it as necessary
            Drawable progressDrawable = getProgressDrawable();
            if (progressDrawable != null) {
                progressDrawable.setVisible(isVisible, false);
            }

            if (!isVisible) {
                getHandler().removeCallbacks(this);
                isAnimQueued = true;
            } else if (isAnimQueued) {
                isAnimQueued = false;
                run();
            }
        }
    }

    /**
     * Sets a listener to receive notifications when the progress level changes by {@link #run()}
     *
     * @param listener
     *         Receives {@link OnCountUpdateListener#onCountUpdate()} events or <code>null</code> to clear it
     */
    public void setOnCountUpdateListener(OnCountUpdateListener listener) {
        this.countUpdateListener = listener;
    }

    /**
     * A custom {@link SavedState} that adds in visibility and the {@link #animStartTime} so they can be preserved and restored as necessary
     */
    private static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final long incrementingStartTime;
        private final int visibility;

        private SavedState(Parcelable superState, long incrementingStartTime, int visibility) {
            super(superState);
            this.incrementingStartTime = incrementingStartTime;
            this.visibility = visibility;
        }

        private SavedState(Parcel parcel) {
            super(parcel);
            this.incrementingStartTime = parcel.readLong();
            this.visibility = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(incrementingStartTime);
            out.writeInt(visibility);
        }
    }

    /**
     * An {@link Shape} that overlays rounded caps onto the ends of a rectangle.
     */
    private static class BarBorder extends Shape {

        private RectF capBounds;
        private Path path = new Path();

        private BarBorder(float capWidth, float capHeight) {
            capBounds = new RectF(0, 0, capWidth, capHeight);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            canvas.drawPath(path, paint);
        }

        @Override
        protected void onResize(float width, float height) {
            // Cap width stays fixed and only the height follows the shape. The path is two half
            // ovals joined by a rectangle spanning the cap centres.
            path.rewind();

            // left cap
            capBounds.bottom = height;
            capBounds.offsetTo(0, 0);
            float x1 = capBounds.centerX();
            // Left half of the oval: a 180 degree sweep from the bottom (90) through the left
            // side.
            path.addArc(capBounds, 90, 180);

            // right cap
            capBounds.offsetTo(width - capBounds.width(), 0);
            float x2 = capBounds.centerX();
            // Right half: from the top (270) through the right side.
            path.addArc(capBounds, 270, 180);

            // rectangle between the caps
            path.addRect(x1, 0, x2, height, Path.Direction.CCW);
        }

        @Override
        public BarBorder clone() throws CloneNotSupportedException {
            // Path and bounds are copied so clones resize independently.
            BarBorder shape = (BarBorder) super.clone();
            shape.path = new Path(this.path);
            shape.capBounds = new RectF(this.capBounds);
            return shape;
        }
    }

    /**
     * A drawable that draws the current level as a percentage text.
     */
    private static class PercentDrawable extends Drawable {

        private static final Rect tempTextBounds = new Rect();

        private final PercentDrawable.ConstantState constantState;
        private final Region transparentRegion = new Region();
        private final Rect textBounds = new Rect();
        private final int minWidth;

        private String text = "0%";
        private int value;
        private boolean canDraw;
        private boolean isMutated;

        private PercentDrawable(ConstantState constantState) {
            this.constantState = constantState;
            // Text is drawn only when the bounds are at least as wide as "99%" in this paint.
            minWidth = (int) FloatMath.ceil(this.constantState.paint.measureText("99%"));
        }

        private PercentDrawable(Resources res, TypedValue textSize, ColorStateList textColor, Typeface typeface, int gravity) {
            this(PercentDrawable.ConstantState.newInstance(res, textSize, textColor, typeface, gravity));
        }

        @Override
        public void draw(Canvas canvas) {
            if (canDraw) {
                for (int i = 0; i <= 1; i++) {
                    canvas.drawText(text, textBounds.left, textBounds.bottom, constantState.paint);
                }
            }
        }

        @Override
        public int getChangingConfigurations() {
            return super.getChangingConfigurations() | constantState.size.changingConfigurations;
        }

        @Override
        public void setDither(boolean dither) {
            if (dither != constantState.paint.isDither()) {
                constantState.paint.setDither(dither);
                dispatchDrawingChange();
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (alpha != constantState.paint.getAlpha()) {
                constantState.paint.setAlpha(alpha);
                dispatchDrawingChange();
            }
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            if (cf != constantState.paint.getColorFilter()) {
                constantState.paint.setColorFilter(cf);
                dispatchDrawingChange();
            }
        }

        @Override
        public boolean isStateful() {
            return constantState.color.isStateful();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public Region getTransparentRegion() {
            return new Region(this.transparentRegion);
        }

        @Override
        protected boolean onStateChange(int[] stateSet) {
            int color = constantState.color.getColorForState(stateSet, constantState.color.getDefaultColor());
            boolean colorUpdated = color != constantState.paint.getColor();

            if (colorUpdated) {
                constantState.paint.setColor(color);
                dispatchDrawingChange();
            }

            return colorUpdated;
        }

        @Override
        protected boolean onLevelChange(int level) {
            // Drawable levels run 0 to 10000, so level 5000 shows 50%. Levels within the same
            // hundred leave the text unchanged.
            int val = (int) (level * 0.01f);
            boolean changed = val != value;

            if (changed) {
                value = val;
                text = value + "%";
                dispatchDrawingChange();
            }

            return changed;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            recalculateDrawingBounds();
        }

        /**
         * Placement is recomputed and a redraw requested only when the measured text size changes.
         */
        private void dispatchDrawingChange() {
            constantState.paint.getTextBounds(text, 0, text.length(), tempTextBounds);

            if (!textBounds.equals(tempTextBounds)) {
                textBounds.set(tempTextBounds);
                recalculateDrawingBounds();
                invalidateSelf();
            }
        }

        /**
         * The bounds minus the placed text rect are reported as transparent. When the text does
         * not fit, nothing is drawn and the whole bounds count as transparent.
         */
        private void recalculateDrawingBounds() {
            Rect bounds = getBounds();
            transparentRegion.set(bounds);

            int h = textBounds.height();
            canDraw = bounds.width() >= minWidth && bounds.height() >= h;
            if (canDraw) {
                // Gravity.apply writes the placed rect back into textBounds.
                Gravity.apply(constantState.gravity, textBounds.width(), h, bounds, textBounds);
                transparentRegion.op(textBounds, Region.Op.DIFFERENCE);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return textBounds.width();
        }

        @Override
        public int getIntrinsicHeight() {
            return textBounds.height();
        }

        @Override
        public int getMinimumWidth() {
            return minWidth;
        }

        @Override
        public Drawable mutate() {
            // Copies the paint and size once, so alpha, filter and colour changes stay local to
            // this instance.
            if (!isMutated && super.mutate() == this) {
                constantState.mutate();
                isMutated = true;
            }
            return this;
        }

        @Override
        public Drawable.ConstantState getConstantState() {
            // Records the current configuration mask on the shared state before handing it out.
            constantState.changingConfigurations = getChangingConfigurations();
            return constantState;
        }

        private static class ConstantState extends Drawable.ConstantState {

            private TypedValue size;
            private ColorStateList color;
            private int gravity;
            private Paint paint;

            private int changingConfigurations;

            private static ConstantState newInstance(Resources res, TypedValue size, ColorStateList color, Typeface typeface, int gravity) {
                TypedValue newSize = new TypedValue();
                newSize.setTo(size);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTypeface(typeface);

                if (!color.isStateful()) {
                    paint.setColor(color.getDefaultColor());
                }

                return new ConstantState(res, newSize, color, gravity, paint);
            }

            private ConstantState(TypedValue size, ColorStateList color, int gravity, Paint paint) {
                this.size = size;
                this.color = color;
                this.gravity = gravity;
                this.paint = paint;
            }

            private ConstantState(Resources res, TypedValue size, ColorStateList color, int gravity, Paint paint) {
                this(size, color, gravity, paint);
                // Converts the dimension to pixels with the display metrics of the given
                // resources.
                paint.setTextSize(size.getDimension(res.getDisplayMetrics()));
            }

            private void mutate() {
                TypedValue newTextSizeValue = new TypedValue();
                newTextSizeValue.setTo(size);
                size = newTextSizeValue;
                paint = new Paint(paint);
            }

            @Override
            public Drawable newDrawable() {
                // The new drawable shares this state's paint until it is mutated.
                return new PercentDrawable(new ConstantState(size, color, gravity, paint));
            }

            @Override
            public Drawable newDrawable(Resources res) {
                return new PercentDrawable(new ConstantState(res, size, color, gravity, paint));
            }

            @Override
            public int getChangingConfigurations() {
                return changingConfigurations;
            }
        }
    }

    /**
     * An {@link InsetDrawable} that continuously scrolls the shader of a {@link ShapeDrawable} while running
     */
    private static class ShapeAnimationDrawable extends InsetDrawable implements Animatable {

        private final ConstantState constantState;
        private final Matrix matrix = new Matrix();

        private long animStartTime = -1;

        private ShapeAnimationDrawable(ShapeDrawable drawable, float shimmerDistancePerMillis) {
            super(drawable, 0);
            constantState = new ConstantState(drawable, shimmerDistancePerMillis);
        }

        @Override
        public boolean setVisible(boolean visible, boolean restart) {
            // When visibility did not change, only a visible restart resets the start time and
            // redraws; otherwise the start time is kept.
            boolean changed = super.setVisible(visible, restart);

            if (!changed) {
                if (visible && restart) {
                    invalidateSelf();
                } else {
                    return false;
                }
            }

            // Showing restarts the scroll from zero; hiding stops it.
            animStartTime = visible ? AnimationUtils.currentAnimationTimeMillis() : -1;
            return changed;
        }

        @Override
        public void start() {
            if (!isRunning()) {
                animStartTime = AnimationUtils.currentAnimationTimeMillis();
                invalidateSelf();
            }
        }

        @Override
        public void stop() {
            if (isRunning()) {
                animStartTime = -1;
            }
        }

        @Override
        public boolean isRunning() {
            return animStartTime >= 0;
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (isRunning()) {
                Shader shader = constantState.drawable.getPaint().getShader();
                if (shader != null) {
                    // The offset in pixels is the elapsed time divided by the milliseconds per
                    // pixel.
                    matrix.setTranslate((AnimationUtils.currentAnimationTimeMillis() - animStartTime) / constantState.distancePerMillisElapsed, 0);
                    shader.setLocalMatrix(matrix);
                    // Invalidating on every draw keeps frames coming while running.
                    invalidateSelf();
                }
            }
        }

        @Override
        public Drawable.ConstantState getConstantState() {
            constantState.changingConfigurations = getChangingConfigurations();
            return constantState;
        }

        private static class ConstantState extends Drawable.ConstantState {

            private final ShapeDrawable drawable;
            private final float distancePerMillisElapsed;

            private int changingConfigurations;

            private ConstantState(ShapeDrawable shapeDrawable, float distancePerMillisElapsed) {
                this.drawable = shapeDrawable;
                this.distancePerMillisElapsed = distancePerMillisElapsed;
            }

            @Override
            public Drawable newDrawable() {
                // The shape copy comes from the ShapeDrawable's own constant state.
                return new ShapeAnimationDrawable((ShapeDrawable) drawable.getConstantState().newDrawable(),
                        distancePerMillisElapsed);
            }

            @Override
            public Drawable newDrawable(Resources res) {
                return new ShapeAnimationDrawable(
                        (ShapeDrawable) drawable.getConstantState().newDrawable(res),
                        distancePerMillisElapsed);
            }

            @Override
            public int getChangingConfigurations() {
                return changingConfigurations;
            }
        }
    }

    /**
     * A share (0 to 1) of the maximum progress and the time in ms it takes to count through it.
     */
    private static class Phase {

        private final float portion;
        private final long time;

        private Phase(float portion, long time) {
            this.portion = portion;
            this.time = time;
        }
    }
}
