/*
 * Draws a map view that shades a sine-shaped day/night band from the current clock time and marks
 * a position with a plane bitmap. Callers pass coordinates to drawOverLay, which stores them in X
 * and Y and requests a redraw. onDraw then shades the view, draws red centre lines, and places the
 * bitmap once both coordinates differ from the sentinel. The shading uses GetJulianDate to place
 * today relative to 20 March.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelratra.android.checkfelix.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MapTrack extends ImageView {

    /**
     * Sentinel for an unset coordinate; X and Y start at it, so onDraw skips the plane until
     * drawOverLay runs.
     */
    double NAN = -9.9999999E07;
    Double X = NAN;
    Double Y = NAN;

    /**
     * Divisors that turn X and Y into fractions of the view's width and height, e.g. X=90 on a
     * 720px-wide view gives 0.25, so 180px.
     */
    float WORLDX_NORMALIZED = 360;
    float WORLDY_NORMALIZED = 180;
    Paint paint = null;
    /**
     * Reused on each draw to receive the canvas clip bounds.
     */
    final Rect rect = new Rect();
    Bitmap bitmap = null;

    public MapTrack(Context context) {
        super(context);
        init();
    }

    public MapTrack(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapTrack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(122);
        paint.setDither(false);
        bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.plane);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.getClipBounds(rect);

        RectF bounds = new RectF(rect);
        drawdayNightSine(canvas, bounds);
        paint.setColor(Color.RED);
        canvas.drawLine(bounds.width() / 2, 0, bounds.width() / 2, bounds.height(), paint);
        canvas.drawLine(0, bounds.height() / 2, bounds.width(), bounds.height() / 2, paint);

        // X and Y unbox here, so this compares numeric values, not references.
        if (X != NAN && Y != NAN) {

            System.out.println("afterNormalizing X " + X);
            System.out.println("afterNormalizing Y " + Y);

            double Xfactor = X / WORLDX_NORMALIZED;
            double Yfactor = Y / WORLDY_NORMALIZED;

            Double MOD_X = Double.valueOf(bounds.width() * Xfactor);
            Double MOD_Y = Double.valueOf(bounds.height() * Yfactor);

            System.out.println(MOD_X);
            System.out.println(MOD_Y);

            System.out.println(bounds.width());
            System.out.println(bounds.height());
            // Half the bitmap size is subtracted so the bitmap is centred on the computed point.
            float bh = bitmap.getHeight() / 2;
            float bw = bitmap.getWidth() / 2;
            canvas.drawBitmap(bitmap, MOD_X.floatValue() - bw, MOD_Y.floatValue() - bh,
                    paint);
        }
        paint.setColor(Color.RED);
        canvas.drawText("0,0", 0, 0, paint);
        canvas.drawText(bounds.width() + "," + bounds.height(), bounds.width() / 2, bounds.height() / 2, paint);

    }

    private void drawdayNightSine(Canvas canvas, RectF bounds) {
        Paint paint = new Paint();
        paint.setColor(Color.argb(192, 105, 105, 105));


        float map_width = bounds.width();
        float map_height = bounds.height();
        Date now = new Date();

        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(now);
        int cur_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int cur_min = calendar.get(Calendar.MINUTE);
        int cur_sec = calendar.get(Calendar.SECOND);
        // Both Julian dates drop by one, so only their difference matters in offset_sin.
        double cur_jul = GetJulianDate(calendar) - 1;
        Calendar someTime = new GregorianCalendar(calendar.get(Calendar.YEAR), Calendar.MARCH, 20, 24 - this.timeZoneOffset(calendar), 00, 00);
        double equinox_jul = GetJulianDate(someTime) - 1;


        // Fraction of the day elapsed, scaled to pixels; 12:00:00 on a 360px-wide view gives 180.
        long offset_x = Math.round(((cur_hour * 3600 + cur_min * 60 + cur_sec) / 86400.0) * map_width);
        // Days since the equinox, wrapped into one 365.25-day year and divided by it.
        double offset_sin = (((365.25 - equinox_jul + cur_jul) % 365.25) / 365.25); // 0-1
        double maxTilt = 23.44;
        // Sine of the year fraction scaled to the 23.44 maximum.
        double offset_y = Math.sin(2 * offset_sin * Math.PI) * maxTilt;

        double degreeConversion = 180 / Math.PI;
        double x = Math.atan(Math.sinh(offset_y)) * degreeConversion;
        double period = 0.15916191700979324;
        double amplitude = map_height / 2;


        // Shade each column from the top down to the sine-shaped day/night line
        for (int i = 0; i <= map_width; i += 1) {
            // Each column's height comes from a sine of its shifted x position. The result spans 0
            // to map_height around the midline, and offset_x advances per column.
            Double y = amplitude + (Math.sin((offset_x) / map_width / (period)) * -amplitude);
            offset_x += 1;
            canvas.drawLine(i, 0, i, y.intValue(), paint);
        }
    }

    private int timeZoneOffset(Calendar calendar) {
        // Zone and DST offsets are in milliseconds, so this yields minutes; UTC+2 without DST
        // gives 7200000 / 60000 = 120.
        return (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (60 * 1000);
    }

    public static double GetJulianDate(Calendar calendarDate) {

        int year = calendarDate.get(Calendar.YEAR);
        int month = calendarDate.get(Calendar.MONTH) + 1;
        int day = calendarDate.get(Calendar.DAY_OF_MONTH);

        double hour = calendarDate.get(Calendar.HOUR_OF_DAY);
        double minute = calendarDate.get(Calendar.MINUTE);
        double second = calendarDate.get(Calendar.SECOND);
        double dayDecimal = day + (hour + (minute / 60) + (second / 60) / 60) / 24;

        int gregorianCal = (year < 1582) ? 0 : 1;
        // January and February count as months 13 and 14 of the previous year. For example,
        // February 2000 becomes month 14 of 1999.
        if (month < 3) {
            year--;
            month += 12;
        }

        int A = (year / 100);
        // The century correction applies only from 1582 on; for 1999, A=19 and B=2-19+4=-13.
        int B = gregorianCal * (2 - A + (A / 4));
        // Year length as whole days; for 1999, 365.25*1999 = 730134.75, truncated to 730134.
        int C = (year < 0) ? (int) ((365.25 * year) - 0.75) : (int) (365.25 * year);
        int D = (int) (30.6001 * (month + 1));

        double JD = B + C + D + dayDecimal + 1720994.5;

        return JD;
    }

    public void drawOverLay(double x, double y) {
        this.X = x;
        this.Y = y;
        // postInvalidate queues the redraw, so this can be called off the UI thread.
        this.postInvalidate();
    }
}
