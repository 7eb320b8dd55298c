/*
 * Progress bar that draws its own layered track: a background with a centred icon and an inset
 * horizontal line with round ends, and above it a horizontally clipped bar carrying a white copy
 * of the icon. The bar layer is orange while progress is below max and switches to green once
 * progress reaches max, and back when it drops. setProgressMeterIcons swaps both icons. Each of
 * the three constructors builds the same drawable tree, and the fields keep the bar layers so they
 * can be changed later.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.pelratra.android.checkfelix.R;

public class PackingListProgress extends ProgressBar {

    /**
     * Holds the bar drawable (layer id 1) and the white icon (layer id 2) inside the clipped
     * progress layer.
     */
    private final LayerDrawable barLayers;
    /**
     * Clip wrapper installed as the android.R.id.progress layer; compared by identity to detect
     * whether the progress drawable was later replaced.
     */
    private final ClipDrawable barClip;

    /**
     * Swaps a layer by id only when it exists; the new drawable takes the old bounds and the
     * LayerDrawable as its callback so it draws at the same place and its invalidations reach the
     * parent.
     */
    private static void changeDrawableLayer(LayerDrawable layerDrawable, int layerID, Drawable drawable) {
        Drawable prevDrawable = layerDrawable.findDrawableByLayerId(layerID);
        if (prevDrawable != null) {
            drawable.setCallback(layerDrawable);
            drawable.setBounds(prevDrawable.getBounds());
            layerDrawable.setDrawableByLayerId(layerID, drawable);
        }
    }

    public PackingListProgress(Context context) {
        super(context);
        Resources resources = getResources();

        //the background layers: base layer, icon and line
        Drawable background = resources.getDrawable(R.drawable.packinglist_progress_bg);
        BitmapDrawable dice = (BitmapDrawable) resources.getDrawable(R.drawable.packinglist_meter_dice);
        dice.setGravity(Gravity.CENTER);
        float density = resources.getDisplayMetrics().density;
        Drawable line = new LineDrawable(5f * density, density);

        LayerDrawable backgroundLayers = new LayerDrawable(new Drawable[] { background, dice, line });
        // Gives the icon layer id 2 so setProgressMeterIcons can find it.
        backgroundLayers.setId(1, 2);
        int linePadding = Math.round(15f * density);
        backgroundLayers.setLayerInset(2, linePadding, 0, linePadding, 0);

        //here starts the bar layers: base layer, and icon
        Drawable bar = resources.getDrawable(getProgress() < getMax() ? R.drawable.packinglist_progress_orange : R.drawable.packinglist_progress_green);

        BitmapDrawable whiteDice = (BitmapDrawable) resources.getDrawable(R.drawable.packinglist_meter_dice_white);
        whiteDice.setGravity(Gravity.CENTER);

        barLayers = new LayerDrawable(new Drawable[]{ bar, whiteDice });
        barLayers.setId(0, 1);
        barLayers.setId(1, 2);

        // Clipped from the left, so the visible width of the bar follows the level that
        // ProgressBar sets on the progress layer.
        barClip = new ClipDrawable(barLayers, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        LayerDrawable progressDrawable = new LayerDrawable(new Drawable[]{backgroundLayers, barClip});
        // These standard ids are what ProgressBar uses to find the track and the layer it clips by
        // progress.
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.progress);
        setProgressDrawable(progressDrawable);
    }

    /**
     * Builds the same drawable tree as the single-argument constructor.
     */
    public PackingListProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();

        //the background layers: base layer, icon and line
        Drawable background = resources.getDrawable(R.drawable.packinglist_progress_bg);
        BitmapDrawable dice = (BitmapDrawable) resources.getDrawable(R.drawable.packinglist_meter_dice);
        dice.setGravity(Gravity.CENTER);
        float density = resources.getDisplayMetrics().density;
        Drawable line = new LineDrawable(5f * density, density);

        LayerDrawable backgroundLayers = new LayerDrawable(new Drawable[] { background, dice, line });
        backgroundLayers.setId(1, 2);
        int linePadding = Math.round(15f * density);
        backgroundLayers.setLayerInset(2, linePadding, 0, linePadding, 0);

        //here starts the bar layers: base layer, and icon
        Drawable bar = resources.getDrawable(getProgress() < getMax() ? R.drawable.packinglist_progress_orange : R.drawable.packinglist_progress_green);

        BitmapDrawable whiteDice = (BitmapDrawable) resources.getDrawable(R.drawable.packinglist_meter_dice_white);
        whiteDice.setGravity(Gravity.CENTER);

        barLayers = new LayerDrawable(new Drawable[]{ bar, whiteDice });
        barLayers.setId(0, 1);
        barLayers.setId(1, 2);

        barClip = new ClipDrawable(barLayers, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        LayerDrawable progressDrawable = new LayerDrawable(new Drawable[]{backgroundLayers, barClip});
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.progress);
        setProgressDrawable(progressDrawable);
    }

    /**
     * Builds the same drawable tree as the other constructors.
     */
    public PackingListProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = getResources();

        //the background layers: base layer, icon and line
        Drawable background = resources.getDrawable(R.drawable.packinglist_progress_bg);
        BitmapDrawable dice = (BitmapDrawable) resources.getDrawable(R.drawable.packinglist_meter_dice);
        dice.setGravity(Gravity.CENTER);
        float density = resources.getDisplayMetrics().density;
        Drawable line = new LineDrawable(5f * density, density);

        LayerDrawable backgroundLayers = new LayerDrawable(new Drawable[] { background, dice, line });
        backgroundLayers.setId(1, 2);
        int linePadding = Math.round(15f * density);
        backgroundLayers.setLayerInset(2, linePadding, 0, linePadding, 0);

        //here starts the bar layers: base layer, and icon
        Drawable bar = resources.getDrawable(getProgress() < getMax() ? R.drawable.packinglist_progress_orange : R.drawable.packinglist_progress_green);

        BitmapDrawable whiteDice = (BitmapDrawable) resources.getDrawable(R.drawable.packinglist_meter_dice_white);
        whiteDice.setGravity(Gravity.CENTER);

        barLayers = new LayerDrawable(new Drawable[]{ bar, whiteDice });
        barLayers.setId(0, 1);
        barLayers.setId(1, 2);

        barClip = new ClipDrawable(barLayers, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        LayerDrawable progressDrawable = new LayerDrawable(new Drawable[]{backgroundLayers, barClip});
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.progress);
        setProgressDrawable(progressDrawable);
    }

    @Override public synchronized void setProgress(int progress) {
        int prevProgress = getProgress(), max = getMax(), newDrawableID = -1;
        
        // Changes colour only when max is crossed: with max 100, going from 80 to 100 selects
        // green, and going from 100 to 50 selects orange; moves that stay on one side keep the
        // current drawable.
        if (progress >= max && prevProgress < max) {
            newDrawableID = R.drawable.packinglist_progress_green;
        } else if (prevProgress == max && progress < max) {
            newDrawableID = R.drawable.packinglist_progress_orange;
        }

        // Skipped when no change is needed or when the progress drawable is no longer the one
        // built here.
        if (newDrawableID >= 0 && barClipUnchanged()) {
            changeDrawableLayer(barLayers, 1, getResources().getDrawable(newDrawableID));
        }

        // Called after the swap, so the new bar drawable receives the level for this progress.
        super.setProgress(progress);
    }

    /**
     * Replaces the grey icon in the background and the white icon in the bar; each resource must
     * be a BitmapDrawable.
     */
    public void setProgressMeterIcons(int mainIconID, int maskIconID) {
        Drawable progressDrawable = getProgressDrawable();

        if (progressDrawable instanceof LayerDrawable) {
            Resources resources = getResources();
            Drawable background = ((LayerDrawable) progressDrawable).findDrawableByLayerId(android.R.id.background);
            if (background instanceof LayerDrawable) {
                BitmapDrawable icon = (BitmapDrawable) resources.getDrawable(mainIconID);
                icon.setGravity(Gravity.CENTER);
                changeDrawableLayer((LayerDrawable) background, 2, icon);
            }

            // The bar icon is changed only while the clipped bar built in the constructor is still
            // installed.
            if (barClipUnchanged()) {
                BitmapDrawable whiteIcon = (BitmapDrawable)resources.getDrawable(maskIconID);
                whiteIcon.setGravity(Gravity.CENTER);
                changeDrawableLayer(barLayers, 2, whiteIcon);
            }

        }
    }

    private boolean barClipUnchanged() {
        Drawable progressDrawable = getProgressDrawable();
        return progressDrawable instanceof LayerDrawable && barClip == ((LayerDrawable) progressDrawable).findDrawableByLayerId(android.R.id.progress);
    }

    /**
     * Draws a horizontal line across its bounds with a filled circle at each end, centred
     * vertically, and draws nothing when the bounds are smaller than its intrinsic size.
     */
    private static class LineDrawable extends Drawable {

        /**
         * Bounds minus the horizontal band the line covers, recomputed on each bounds change.
         */
        private final Region transparentRegion = new Region();
        private final ConstantState constantState;
        private final int minWidth, height;
        private boolean canDraw, isMutated;
        private float x1, x2, y;

        private LineDrawable(ConstantState constantState) {
            this.constantState = constantState;
            // Room for two circles: with radius 10 and stroke 2 the minimum width is 40 and the
            // height is max(2, 20) = 20.
            this.minWidth = (int) FloatMath.ceil(constantState.radius * 4f);
            this.height = (int) FloatMath.ceil(Math.max(constantState.paint.getStrokeWidth(), constantState.radius * 2f));
        }

        private LineDrawable(float radius, float strokeWidth) {
            this(new ConstantState(radius, strokeWidth));
        }

        /**
         * The circles use the paint's fill style, so they are solid, while the line uses the
         * stroke width.
         */
        @Override public void draw(Canvas canvas) {
            if (canDraw) {
                canvas.drawCircle(x1, y, constantState.radius, constantState.paint);
                canvas.drawCircle(x2, y, constantState.radius, constantState.paint);
                canvas.drawLine(x1, y, x2, y, constantState.paint);
            }
        }

        @Override public void setDither(boolean dither) {
            constantState.paint.setDither(dither);
            invalidateSelf();
        }

        @Override public void setAlpha(int alpha) {
            constantState.paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override public void setColorFilter(ColorFilter cf) {
            constantState.paint.setColorFilter(cf);
            invalidateSelf();
        }

        @Override public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override public Region getTransparentRegion() {
            return new Region(transparentRegion);
        }

        /**
         * The end circles sit one radius in from the left and right edges so they fit inside the
         * bounds.
         */
        @Override protected void onBoundsChange(Rect bounds) {
            transparentRegion.set(bounds);
            this.canDraw = bounds.width() >= minWidth && bounds.height() >= height;

            if (canDraw) {
                this.x1 = bounds.left + constantState.radius;
                this.x2 = bounds.right - constantState.radius;
                this.y = bounds.centerY();
                // Integer division happens before the float conversion, so a height of 21 gives a
                // half of 10.
                final float heightHalf = height / 2;
                transparentRegion.op(bounds.left, Math.round(y - heightHalf),
                        bounds.right, Math.round(y + heightHalf), Region.Op.DIFFERENCE);
            }
        }

        @Override public int getIntrinsicWidth() {
            return minWidth;
        }

        @Override public int getIntrinsicHeight() {
            return height;
        }

        /**
         * Gives this drawable its own Paint copy on the first mutation, so later alpha or colour
         * filter changes do not reach drawables sharing the state.
         */
        @Override public Drawable mutate() {
            if (!isMutated && super.mutate() == this) {
                constantState.paint = new Paint(constantState.paint);
                isMutated = true;
            }
            return this;
        }

        /**
         * Refreshes the stored changing configurations before handing out the shared state.
         */
        @Override public Drawable.ConstantState getConstantState() {
            constantState.changingConfigurations = getChangingConfigurations();
            return constantState;
        }

        /**
         * Radius and paint shared by LineDrawables made from this state.
         */
        private static class ConstantState extends Drawable.ConstantState {
            private final float radius;
            private int changingConfigurations;
            private Paint paint;

            private ConstantState(float radius, float strokeWidth) {
                this(radius, new Paint());
                paint.setAntiAlias(true);
                paint.setColor(0xff1f1f1f);
                paint.setStrokeWidth(strokeWidth);
            }

            private ConstantState(float radius, Paint paint) {
                this.radius = radius;
                this.paint = paint;
            }

            @Override public Drawable newDrawable() {
                // New drawables share this state's Paint object until one of them is mutated.
                return new LineDrawable(new ConstantState(radius, paint));
            }

            @Override public int getChangingConfigurations() {
                return changingConfigurations;
            }
        }

    }

}
