/*
 * An ImageView that shows a map drawable through a shared matrix with drag, pinch zoom and
 * double-tap zoom, draws a pulsing dot at a point given in drawable coordinates, and fills a
 * container with rows of location details. The touch listener passes every event to the gesture
 * and scale detectors before handling drags itself. The scale and double-tap listeners update
 * mScale and post-scale the same matrix. After every change, fixTrans clamps the translation using
 * mOrigWidth and mOrigHeight, which onMeasure sets when it first fits the drawable. onDraw maps
 * the stored point through the image matrix, so the dot follows pan and zoom.
 */
package com.pelratra.android.tab.livetrack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveTrackPanel extends ImageView
{

    /**
     * 0 means idle, 1 means dragging (set on ACTION_DOWN) and 2 means pinching (set in
     * onScaleBegin); only mode 1 moves the image on ACTION_MOVE.
     */
    int mode = 0;

    /**
     * Converts metres to feet. drawOverLay applies it to the accuracy reading.
     */
    double conversionRatio = 3.28083989501;

    float minScale = 0.5f;

    float maxScale = 10f;

    PointF mLastPoint = new PointF();

    PointF mStartPoint = new PointF();

    /**
     * Zoom relative to the fitted size from onMeasure. It is kept equal to the product of the
     * factors applied to mMatrix and stays within minScale to maxScale.
     */
    float mScale = 1f;

    Context context;

    GestureDetector mGestureDetector;

    ScaleGestureDetector mScaleDetector;

    Matrix mMatrix;

    float[] matrixValues;

    /**
     * On-screen size of the drawable at the fitted scale. Multiplied by mScale, it gives the
     * current content size used by every clamp.
     */
    protected float mOrigWidth, mOrigHeight;

    int mViewWidth, mViewHeight;

    int mOldWidth, mOldHeight;

    private float mOrigLocX = 0, mOrigLocY = 0;

    Paint mPaint = new Paint();

    /**
     * Radius of the growing pulse ring. It rises by step on each tick and drops back to 0 when
     * occurance runs out.
     */
    int tempRadus = 0;

    /**
     * Ticks left in the current pulse cycle. The first cycle lasts 8 ticks, and each later cycle
     * lasts 20 because the tick resets it to 20.
     */
    int occurance = 8;

    /**
     * Fixed dot size: the outer ring is drawn at radius 5 and the green centre at radius 2.
     */
    int radius = 4;

    int step = 1;

    /**
     * True while a pulse tick is scheduled, so that further draws schedule no other one.
     */
    boolean pulsePending = false;

    /**
     * The " z" suffix appends the time zone to the shared time pattern.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(Utilities.getTimeFormat() + " z");

    /**
     * Prints at most two decimals and drops a trailing ".0", so 3.0 prints as "3".
     */
    DecimalFormat df = new DecimalFormat("#.##");

    public LiveTrackPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        commonLiveTrackPanel(context);
    }

    public LiveTrackPanel(Context context)
    {
        super(context);
        commonLiveTrackPanel(context);
    }

    private void commonLiveTrackPanel(Context context)
    {
        // Clicks are raised by hand through performClick in the touch listener, because that
        // listener consumes every event.
        super.setClickable(true);
        this.context = context;

        // Every callback returns false. The detector exists so double taps can reach
        // DoubleTapListener.
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener()
        {

            @Override
            public boolean onDown(MotionEvent e)
            {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e)
            {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e)
            {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                return false;
            }
        });
        mGestureDetector.setOnDoubleTapListener(new DoubleTapListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        setOnTouchListener(new OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                mGestureDetector.onTouchEvent(event);
                mScaleDetector.onTouchEvent(event);
                PointF curr = new PointF(event.getX(), event.getY());

                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // Both points start at the finger: mLastPoint gives incremental drag
                        // deltas, and mStartPoint is used to detect a tap on ACTION_UP.
                        mLastPoint.set(curr);
                        mStartPoint.set(mLastPoint);
                        mode = 1;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Once a pinch sets mode 2, moves stop panning until the next ACTION_DOWN.
                        if (mode == 1)
                        {
                            float deltaX = curr.x - mLastPoint.x;
                            float deltaY = curr.y - mLastPoint.y;
                            // Along an axis where the content fits inside the view the drag is
                            // zeroed, and fixTrans then pulls any overshoot back within bounds.
                            float fixTransX = getFixDragTrans(deltaX, mViewWidth, mOrigWidth * mScale);
                            float fixTransY = getFixDragTrans(deltaY, mViewHeight, mOrigHeight * mScale);
                            mMatrix.postTranslate(fixTransX, fixTransY);
                            fixTrans();
                            mLastPoint.set(curr.x, curr.y);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        mode = 0;
                        int xDiff = (int) Math.abs(curr.x - mStartPoint.x);
                        int yDiff = (int) Math.abs(curr.y - mStartPoint.y);

                        // A release within 3 px of the down point on both axes counts as a tap.
                        if (xDiff < 3 && yDiff < 3)
                        {
                            performClick();
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        mode = 0;
                        break;
                }

                setImageMatrix(mMatrix);
                invalidate();
                return true; // indicate event was handled
            }

        });
        mMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(mMatrix);
        setScaleType(ScaleType.MATRIX);

    }

    /**
     * Reads the current translation out of the matrix and shifts it back into the allowed range on
     * each axis. It adds a translation only when a correction is needed.
     */
    void fixTrans()
    {
        mMatrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float fixTransX = getFixTrans(transX, mViewWidth, mOrigWidth * mScale);
        float fixTransY = getFixTrans(transY, mViewHeight, mOrigHeight * mScale);

        if (fixTransX != 0 || fixTransY != 0)
            mMatrix.postTranslate(fixTransX, fixTransY);
    }

    /**
     * Returns the offset that moves trans to the nearest allowed bound. Content smaller than the
     * view must stay fully inside it, and larger content may leave no gap at either edge. For
     * example, with view 1000 and content 1500 the range is -500 to 0: trans 40 returns -40, trans
     * -600 returns 100, and trans -200 returns 0.
     */
    float getFixTrans(float trans, float viewSize, float contentSize)
    {
        float minTrans, maxTrans;

        if (contentSize <= viewSize)
        {
            minTrans = 0;
            maxTrans = viewSize - contentSize;

        }
        else
        {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans) return -trans + minTrans;
        if (trans > maxTrans) return -trans + maxTrans;
        return 0;
    }

    /**
     * With view 1000, a drag of 30 px passes through for content 1500 but becomes 0 for content
     * 800, so small content cannot be slid around.
     */
    float getFixDragTrans(float delta, float viewSize, float contentSize)
    {
        if (contentSize <= viewSize)
        {
            return 0;
        }
        return delta;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size parts of the specs are used as the view size, whatever their mode.
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec);

        if ((mOldHeight != mViewWidth || mOldHeight != mViewHeight) && mViewWidth != 0
            && mViewHeight != 0)
        {

            // only once the layout has a size
            mOldHeight = mViewHeight;
            mOldWidth = mViewWidth;
            // while not zoomed, fit the drawable into the view
            if (mScale == 1f)
            {
                Drawable drawable = getDrawable();

                // With no drawable, or one with a zero intrinsic size, the method returns before
                // the divisions below and also skips fixTrans.
                if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) return;

                int bmWidth = drawable.getIntrinsicWidth();
                int bmHeight = drawable.getIntrinsicHeight();

                float scaleX = (float) mViewWidth / (float) bmWidth;
                float scaleY = (float) mViewHeight / (float) bmHeight;
                // The smaller ratio fits the whole drawable. For example, view 1080x1920 and
                // drawable 720x360 give ratios 1.5 and about 5.33, so the scale is 1.5 and the
                // content is 1080x540.
                float scale = Math.min(scaleX, scaleY);

                mMatrix.setScale(scale, scale);

                float redundantYSpace = (float) mViewHeight - (scale * (float) bmHeight);
                float redundantXSpace = (float) mViewWidth - (scale * (float) bmWidth);
                // Half of the leftover space centres the content; in the example this gives 0 on x
                // and (1920-540)/2 = 690 on y.
                redundantYSpace /= (float) 2;
                redundantXSpace /= (float) 2;

                mMatrix.postTranslate(redundantXSpace, redundantYSpace);

                // This equals scale times the drawable size, 1080x540 in the example.
                mOrigWidth = mViewWidth - 2 * redundantXSpace;
                mOrigHeight = mViewHeight - 2 * redundantYSpace;

                setImageMatrix(mMatrix);
            }
            fixTrans();

        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {

        super.onDraw(canvas);
        // Maps drawable coordinates to view coordinates, so the dot tracks the current pan and
        // zoom.
        Matrix mm = getImageMatrix();
        float[] pulsarCoords = new float[] { mOrigLocX, mOrigLocY };
        mm.mapPoints(pulsarCoords);

        mPaint.setColor(Color.rgb(255, 125, 0));

        // the code which performs the pulsatin effect
        mPaint.setAlpha(122);

        canvas.drawCircle(pulsarCoords[0] + 0f, pulsarCoords[1], tempRadus, mPaint);

        // Makes the previous cirlce a little smaller and so on
        if (tempRadus > 2)
        {
            canvas.drawCircle(pulsarCoords[0] + 0f, pulsarCoords[1], tempRadus - 2, mPaint);
        }

        // Unless a tick is pending, schedules one a second later (postDelayed answers true once it
        // is queued). The tick advances the pulse one step on the UI thread and redraws, so each
        // tick drives the next one and further draws, e.g. from touches, do not speed it up.
        if (!pulsePending) pulsePending = postDelayed(new Runnable()
        {
            @Override
            public void run()
            {

                // The flag is cleared first so that the draw caused by invalidate below can
                // schedule the next tick.
                pulsePending = false;
                try
                {
                    // The ring grows by step on each tick until occurance reaches 0, and the next
                    // tick resets it. The first cycle grows to radius 8, and each later cycle
                    // grows over 20 ticks to radius 20.
                    if (occurance > 0)
                    {
                        occurance--;
                        tempRadus += step;
                    }
                    else
                    {
                        occurance = 20;
                        tempRadus = 0;
                    }

                    invalidate();

                }
                catch (Exception e1)
                {

                    e1.printStackTrace();
                }

            }
        }, 1000);

        // The outer ring still uses alpha 122. GREEN is opaque, so the centre is drawn solid over
        // it.
        canvas.drawCircle(pulsarCoords[0] + 0f, pulsarCoords[1], radius + 1, mPaint);
        mPaint.setColor(Color.GREEN);

        canvas.drawCircle(pulsarCoords[0] + 0f, pulsarCoords[1], radius - 2, mPaint);

    }

    /**
     * Sets the location's original map coordinates.
     * 
     * @param xLoc map x coordinate
     * @param yLoc map y coordinate
     */
    public void setLocationOriginalCoordinate(double xLoc, double yLoc)
    {

        this.mOrigLocX = (float) xLoc;
        this.mOrigLocY = (float) yLoc;
    }

    /**
     * The current mScale is not changed; the new limit applies from the next zoom gesture.
     */
    public void setMaxZoom(float x)
    {
        maxScale = x;
    }

    private class DoubleTapListener implements GestureDetector.OnDoubleTapListener
    {

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {

            float DOUBLE_TAP_SCALE = 1.5f;
            float origScale = mScale;
            // Each double tap zooms by 1.5. When the result passes a limit, the factor is
            // recomputed so the matrix lands exactly on that limit. For example, scale 8 with max
            // 10 gives 12, which is clamped to 10 with a factor of 1.25.
            mScale *= DOUBLE_TAP_SCALE;

            if (mScale > maxScale)
            {
                mScale = maxScale;
                DOUBLE_TAP_SCALE = maxScale / origScale;
            }
            else if (mScale < minScale)
            {
                mScale = minScale;
                DOUBLE_TAP_SCALE = minScale / origScale;
            }

            // While the content at the new scale is no larger than the view on either axis, it
            // zooms around the view centre; otherwise it zooms around the tap point.
            if (mOrigWidth * mScale <= mViewWidth || mOrigHeight * mScale <= mViewHeight)
                mMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, mViewWidth / 2, mViewHeight / 2);
            else
                mMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());

            fixTrans();
            invalidate();
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e)
        {

            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {

            return false;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            // Switching to mode 2 stops ACTION_MOVE from panning during a pinch.
            mode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {

            // The detector reports the span change since the previous scale event, so the factors
            // multiply into mScale step by step.
            float mScaleFactor = detector.getScaleFactor();
            float origScale = mScale;
            mScale *= mScaleFactor;

            if (mScale > maxScale)
            {
                mScale = maxScale;
                mScaleFactor = maxScale / origScale;
            }
            else if (mScale < minScale)
            {
                mScale = minScale;
                mScaleFactor = minScale / origScale;
            }

            // The pivot rule is the same as for double taps, using the pinch focus once the
            // content is larger than the view on both axes.
            if (mOrigWidth * mScale <= mViewWidth || mOrigHeight * mScale <= mViewHeight)
                mMatrix.postScale(mScaleFactor, mScaleFactor, mViewWidth / 2, mViewHeight / 2);
            else
                mMatrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());

            fixTrans();
            invalidate();
            return true;

        }
    }

    public void drawOverLay(GeoCode location, LinearLayout container, String status)
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Old rows are cleared, so each call shows exactly one set of details.
        container.removeAllViews();
        if (location == null)
        {
            fillDetail(container, R.string.provider, "Retrieving location..", 0, false);
            postInvalidate();
        }
        else
        {

            fillDetail(container, R.string.provider, Utilities.toProperCase(location.recentLoc.getProvider()), 0, false);
            // Accuracy is passed with rawval true and value -1, so fillDetail shows the formatted
            // text as is.
            fillDetail(container, R.string.accuracy,
                df.format(location.recentLoc.getAccuracy() * conversionRatio) + " " + getResources().getString(R.string.unit_feet), -1, true);
            // Altitude in metres is converted to feet, and speed in metres per second is converted
            // to miles per hour below.
            fillDetail(container, R.string.altitude,
                df.format(location.recentLoc.getAltitude() * 3.2808399) + " " + getResources().getString(R.string.unit_feet), 0, false);

            fillDetail(container, R.string.speed,
                df.format(location.recentLoc.getSpeed() * (2.23693629)) + " " + getResources().getString(R.string.unit_mph), 0, false);

            fillDetail(container, R.string.direction, getDirection(location.recentLoc.getBearing()), 0, false);
            fillDetail(container, R.string.time, sdf.format(new Date(location.recentLoc.getTime())), 0, false);
            // The status row is added only when status is not null.
            if (status != null)
            {
                fillDetail(container, R.string.status, status, 0, false);
            }
            // postInvalidate schedules the redraw from any thread.
            postInvalidate();
        }
    }

    /**
     * Bearings strictly inside each quadrant give NE, SE, SW or NW. Exact values 0, 90, 180 and
     * 270 all fall through to N, as do values of 0 or less. For example, 45 gives NE, 90 gives N
     * and 300 gives NW.
     */
    private String getDirection(float degree)
    {
        if (degree > 0 && degree < 90) { return getResources().getString(R.string.direction_NE); }
        if (degree > 90 && degree < 180) { return getResources().getString(R.string.direction_SE); }
        if (degree > 180 && degree < 270) { return getResources().getString(R.string.direction_SW); }
        if (degree > 270) { return getResources().getString(R.string.direction_NW); }

        return getResources().getString(R.string.direction_N);
    }

    /**
     * key is a string resource for the label. When rawval is false, val is shown, except that
     * "0.0" is replaced by the N string. When rawval is true, a positive value is read as a string
     * resource, -1 shows val, and any other value shows N.
     */
    private void fillDetail(ViewGroup container, int key, String val, int value, boolean rawval)
    {
        Utilities.print(val);
        // The row is inflated against container without attaching, so it takes the container's
        // layout params, and is added once filled.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.livetrack_navbar,
            container, false);
        ((TextView) view.findViewById(R.id.livetrack_label)).setText(key);
        if (!rawval)
        {
            if (val.equals("0.0")) ((TextView) view.findViewById(R.id.livetrack_value)).setText(R.string.direction_N);
            else
                ((TextView) view.findViewById(R.id.livetrack_value)).setText(val);
        }
        else
        {
            if (value > 0)
            {
                ((TextView) view.findViewById(R.id.livetrack_value)).setText(value);
            }
            else
            {
                if (value == -1)
                {
                    ((TextView) view.findViewById(R.id.livetrack_value)).setText(val);
                }
                else
                    ((TextView) view.findViewById(R.id.livetrack_value)).setText(R.string.direction_N);
            }

        }

        container.addView(view);

    }
}
