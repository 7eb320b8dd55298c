/*
 * Button cell that, when flagged as today, draws the CELL_TODAY_LABEL text near its bottom edge in
 * an orange paint over the normal button.
 */
package com.pelratra.kayakcalendarwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

public class Cell extends Button{

    private Paint mPaint;
    private boolean mToday;

    public Cell(Context context, AttributeSet attrs) {
        super(context, attrs);

        mToday = false;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.orange_main));
        mPaint.setStrokeWidth(getResources().getDimension(R.dimen.today_stroke_width));
        mPaint.setTextSize(getResources().getInteger(R.integer.today_text_size));
    }

    protected void onDraw(Canvas canvas) {

        float textWidth = mPaint.measureText(getResources().getString(R.string.CELL_TODAY_LABEL));
        // For example, width 100, text 40 and multiplier 2 give x 30, which centres the label;
        // height 80 and a y multiplier of 4 give y 60.
        float notUsedSpace = (canvas.getWidth() - textWidth) / getResources().getInteger(R.integer.today_padding_x_mutliplier);
        int xPos = (int) notUsedSpace;
        int yPos = canvas.getHeight() - (canvas.getHeight()/getResources().getInteger(R.integer.today_padding_y_mutliplier));

        // The label is drawn after super.onDraw so it sits on top, and it is skipped while the
        // button is pressed.
        super.onDraw(canvas);
        if (mToday && !this.isPressed())
            canvas.drawText(getResources().getString(R.string.CELL_TODAY_LABEL), xPos, yPos , mPaint);

    }

    /**
     * The flag is only stored here; onDraw reads it on the next redraw.
     */
    public void setIsToday(boolean pParam){
        mToday = pParam;
    }

}
