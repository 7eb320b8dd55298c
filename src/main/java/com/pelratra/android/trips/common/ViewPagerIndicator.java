/*
 * Draws one dot per ViewPager page and slides a filled dot to the selected page. setViewPager
 * registers the view as a page-change listener. onPageSelected animates currentPosition, the
 * active dot's x offset in pixels, through the kept setter, and each new value triggers a redraw.
 * Measuring and drawing read the page count from the pager's adapter, except in the layout editor
 * where two dots are shown. The current page survives state save and restore.
 */
package com.pelratra.android.trips.common;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;

public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Holds the selected page across save and restore; it is written after the parent state and
     * read back in the same order.
     */
    static class SavedState extends BaseSavedState {
        int page;

        @SuppressLint("ParcelClassLoader")
        public SavedState(Parcel in) {
            super(in);
            page = in.readInt();
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(page);
        }

        public SavedState(Parcelable superState, int page) {
            super(superState);
            this.page = page;
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

    public static final float DENSITY_SCALE = Resources.getSystem().getDisplayMetrics().density;

    /**
     * The radius is in raw pixels: 10 when the system density is above 2, otherwise 5. With
     * density 3 this gives a radius of 10, a gap of 20 and a default height of 50.
     */
    public static final int RADIUS = DENSITY_SCALE > 2f ? 10 : 5;
    public static final int INDICATOR_SPACE = RADIUS * 2;
    public static final int DEFAULT_HEIGHT = RADIUS * 5;

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int currentPage;
    /**
     * Left edge of the active dot in pixels; it equals page times (INDICATOR_SPACE + 2 * RADIUS)
     * once an animation ends.
     */
    private int currentPosition;
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context) {
        super(context);
        init(null);
    }

    private int calculateHeight(int measureSpec) {
        // A spec of 0 means UNSPECIFIED with size 0, so the default height is used. AT_MOST caps
        // the height at the default, and any other spec uses the given size.
        if (measureSpec == 0) {
            return DEFAULT_HEIGHT;
        }
        final int mode = MeasureSpec.getMode(measureSpec);
        final int size = MeasureSpec.getSize(measureSpec);
        return mode == MeasureSpec.AT_MOST ? Math.min(size, DEFAULT_HEIGHT) : size;
    }

    private int calculateWidth(int measureSpec) {
        int result;
        // Outside edit mode a pager with an adapter must be set before the first measure.
        int count = isInEditMode() ? 2 : viewPager.getAdapter().getCount();

        // With 3 pages and a radius of 5: 10 * 3 + 10 * 2 = 50 px.
        int minimumWidth = ((RADIUS * 2) * count) + (INDICATOR_SPACE * (count - 1));

        final int mode = MeasureSpec.getMode(measureSpec);
        final int size = MeasureSpec.getSize(measureSpec);
        // With no pages the given size is used whatever the mode.
        if (mode == MeasureSpec.EXACTLY || count == 0) {
            result = size;
        } else if (mode == MeasureSpec.UNSPECIFIED) {
            result = minimumWidth;
        } else {
            result = Math.min(size, minimumWidth);
        }
        return result;
    }

    private void drawActiveIndicator(Canvas canvas) {
        // Drawn centered vertically within the padding; horizontally it starts at currentPosition
        // plus RADIUS.
        canvas.drawCircle(currentPosition + RADIUS, (float) (getPaddingTop() + ((getHeight() - getPaddingTop() - (double) getPaddingBottom()) / 2)), RADIUS, activePaint);
    }

    private void drawInactiveIndicators(Canvas canvas) {
        // Dot centers start at RADIUS and step by 2 * RADIUS + INDICATOR_SPACE, the same step the
        // animation uses, so the active dot lands exactly on a dot. With radius 5, the centers are
        // 5, 25 and 45, and page 2 gives position 40, which is center 45.
        float left = RADIUS;
        float top = (float) (getPaddingTop() + ((getHeight() - getPaddingTop() - (double) getPaddingBottom()) / 2));

        int count = isInEditMode() ? 2 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left, top, RADIUS, inactivePaint);
            left = left + RADIUS * 2 + INDICATOR_SPACE;
        }
    }

    private void init(AttributeSet attrs) {
        inactivePaint.setStyle(Paint.Style.FILL);
        activePaint.setStyle(Paint.Style.FILL);

        int defaultLight = getResources().getColor(R.color.text_gray);
        int defaultDark = getResources().getColor(R.color.divider_dark);
        if (attrs == null) {
            inactivePaint.setColor(defaultLight);
            activePaint.setColor(defaultDark);
        } else {
            @SuppressLint("ResourceType")
            TypedArray customAttributes = getContext().getTheme().obtainStyledAttributes(
                    attrs, AppStyleables.CalendarStyleables.ViewPagerIndicator, 0, 0);
            int activeColor, inactiveColor;
            try {
                // Index 0 of the styleable is the active color and index 1 the inactive color; the
                // array is recycled even if reading fails.
                activeColor = customAttributes.getColor(0, defaultDark);
                inactiveColor = customAttributes.getColor(1, defaultLight);
            } finally {
                customAttributes.recycle();
            }

            inactivePaint.setColor(inactiveColor);
            activePaint.setColor(activeColor);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void startDotAnimation(int prevPage, int newPage) {
        int multiplier = INDICATOR_SPACE + RADIUS * 2;

        // Animates by property name, so the setter is found by reflection; that is why
        // setCurrentPosition carries @Keep.
        ObjectAnimator positionAnim = ObjectAnimator.ofInt(this, "currentPosition", prevPage * multiplier, newPage * multiplier);
        positionAnim.setInterpolator(new DecelerateInterpolator());
        positionAnim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inactive dots are drawn first, so the active dot paints on top of the matching one.
        drawInactiveIndicators(canvas);
        drawActiveIndicator(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasure = calculateWidth(widthMeasureSpec);
        int heightMeasure = calculateHeight(heightMeasureSpec);
        setMeasuredDimension(widthMeasure, heightMeasure);
    }

    @Override
    public void onPageSelected(int page) {
        // The animation needs the old page, so currentPage changes only after it has started.
        startDotAnimation(currentPage, page);
        currentPage = page;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.page;
        // The position is set directly, with no animation, so the restored view shows the saved
        // page at once.
        currentPosition = currentPage * (INDICATOR_SPACE + RADIUS * 2);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, currentPage);
    }

    @Keep
    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Passing the same pager again, or null, is ignored; this prevents registering the
        // listener twice on one pager.
        if (this.viewPager == viewPager) {
            return;
        }
        if (viewPager == null) {
            return;
        }

        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

}
