/*
 * Draws a string as a grid of dot bitmaps and scrolls it one character at a time. The first draw
 * after the text is set decodes the two dot bitmaps, works out how many character cells fit the
 * view width, pads the text with that many spaces, centres the grid and starts the Marquee
 * handler. Every frame then looks up each visible character's bytes in the shared static table,
 * falling back to the "NOTFOUND" entry, and picks a black or orange dot for each cell of a 7-row
 * by 5-column grid. Marquee advances the scroll index on a timer and invalidates the view to drive
 * redraws. setText stops a running marquee and makes the next draw redo this setup.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class DotMatrixControlView extends View {

    /**
     * mText followed by one space per visible cell, built in onDraw; indices into it wrap modulo
     * its length, so a screen of blanks scrolls past before the text repeats.
     */
    private String displayedText;

    private Bitmap blackDot = null;
    private Bitmap orangeDot = null;

    /**
     * Static, so it is shared by every instance; onDraw overwrites it with the computed cell count
     * and Marquee.tick reads it.
     */
    private static int DISPLAY_LENGTH = 11;

    /**
     * Scroll offset into displayedText, only ever incremented by Marquee.tick; it is never wrapped
     * here, and onDraw applies the modulo.
     */
    private int movingTextIndex = 0;
    /**
     * True after construction and after each setText; it makes the next onDraw rebuild the layout
     * and start the marquee.
     */
    private boolean isFirstTimeRunning = true;
    /**
     * With -1, Marquee never decrements the limit and tick skips the repeat pause, so scrolling
     * runs on with no stop.
     */
    private int mMarqueeRepeatLimit = -1;
    /**
     * Top-left origin of the dot grid, set in onDraw so the grid is centred in the view.
     */
    private int x = 0;
    private int y = 0;

    private String mText;
    private Paint mTextPaint;
    /**
     * Used for every dot bitmap draw, with anti-aliasing and bitmap filtering on.
     */
    private Paint mBgPaint;

    /**
     * Raw Hashtable filled once in the static block and shared by all instances; keys are
     * one-character strings, and onDraw reads bytes 0 to 6 of each value.
     */
    private static Hashtable glyphTable = new Hashtable();

    /**
     * Length of displayedText, used as the modulus when mapping the scroll index to a character.
     */
    private int displayedTextLength;

    /**
     * Created lazily by startMarquee and reused after that.
     */
    private Marquee mMarquee;

    /**
     * Milliseconds before a queued start or repeat message runs, because it is passed to
     * sendEmptyMessageDelayed.
     */
    private static final int MARQUEE_DELAY = 1200;
    /**
     * Milliseconds between ticks; each tick shifts the text by one character cell.
     */
    private static final int MARQUEE_RESOLUTION = 200;
    /**
     * These values serve both as Marquee.mStatus states and as Message.what codes; STOPPED is only
     * ever a state.
     */
    private static final int MARQUEE_STOPPED = 0x0;
    private static final int MARQUEE_STARTING = 0x1;
    private static final int MARQUEE_RUNNING = 0x2;
    private static final int MARQUEE_REPEAT = 0x3;

    static {
        // onDraw looks entries up by the string "" + char; a later put with the same key replaces
        // the earlier value.
        glyphTable.put(" ", new byte[]{
        });
        glyphTable.put("!", new byte[]{
        });
        glyphTable.put("\"", new byte[]{
        });
        glyphTable.put("#", new byte[]{
        });
        glyphTable.put("$", new byte[]{
        });
        glyphTable.put("%", new byte[]{
        });
        glyphTable.put("&", new byte[]{
        });
        glyphTable.put("\'", new byte[]{
        });
        glyphTable.put("(", new byte[]{
        });
        glyphTable.put(")", new byte[]{
        });
        glyphTable.put("*", new byte[]{
        });

        glyphTable.put("+", new byte[]{
        });
        glyphTable.put(",", new byte[]{
        });

        glyphTable.put("-", new byte[]{
        });
        glyphTable.put(".", new byte[]{
        });
        glyphTable.put("/", new byte[]{
        });

        glyphTable.put("0", new byte[]{
        });
        glyphTable.put("1", new byte[]{
        });
        glyphTable.put("2", new byte[]{
        });
        glyphTable.put("3", new byte[]{
        });
        glyphTable.put("4", new byte[]{
        });
        glyphTable.put("5", new byte[]{
        });
        glyphTable.put("6", new byte[]{
        });
        glyphTable.put("7", new byte[]{
        });
        glyphTable.put("8", new byte[]{
        });
        glyphTable.put("9", new byte[]{
        });

        glyphTable.put(":", new byte[]{
        });
        glyphTable.put(";", new byte[]{
        });
        glyphTable.put("<", new byte[]{
        });
        glyphTable.put("=", new byte[]{
        });
        glyphTable.put(">", new byte[]{
        });
        glyphTable.put("?", new byte[]{
        });
        glyphTable.put("@", new byte[]{
        });

        // onDraw always builds a one-character key, so lookups never use the empty-string key;
        // repeated puts under it keep only the last value.
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });

        glyphTable.put("[", new byte[]{
        });
        glyphTable.put("\\", new byte[]{
        });
        glyphTable.put("]", new byte[]{
        });
        glyphTable.put("^", new byte[]{
        });
        glyphTable.put("_", new byte[]{
        });
        glyphTable.put("`", new byte[]{
        });

        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });

        glyphTable.put("{", new byte[]{
        });
        glyphTable.put("|", new byte[]{
        });
        glyphTable.put("}", new byte[]{
        });
        glyphTable.put("~", new byte[]{
        });

        // Fallback looked up when a character has no entry; onDraw indexes the result without a
        // null check, so this entry must exist.
        glyphTable.put("NOTFOUND", new byte[]{
        });

        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });

        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });

        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });

        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });

        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
        glyphTable.put("", new byte[]{
        });
    }

    /**
     * Constructor for code use; the text stays unset until setText is called.
     */
    public DotMatrixControlView(Context context) {
        super(context);
        initLabelView();
    }

    /**
     * Reads the DottedTextView attributes by index: 0 is the text, 1 the colour (opaque white by
     * default), 2 the size in pixels. A missing or zero size keeps the 16 px default from
     * initLabelView.
     */
    public DotMatrixControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabelView();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DottedTextView);
        CharSequence s = a.getString(0);
        if (s != null) {
            setText(s.toString());
        }

        setTextColor(a.getColor(1,
                0xFFFFFFFF));

        int textSize = a.getDimensionPixelOffset(
                2, 0);
        if (textSize > 0) {
            setTextSize(textSize);
        }

        // The TypedArray comes from a shared pool, so it has to be handed back once the values are
        // read.
        a.recycle();
    }

    /**
     * Defaults shared by both constructors; onDraw positions the grid from getWidth and getHeight
     * and does not read the 3 px padding.
     */
    private final void initLabelView() {

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(16.0F);
        mTextPaint.setColor(0xFF000000);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        setPadding(3, 3, 3, 3);
    }

    /**
     * Define the text that the view renders.
     *
     * @param text the text to render
     */
    public void setText(String text) {
        // movingTextIndex is not reset, so new text goes on from the old offset taken modulo the
        // new length.
        mText = text;
        isFirstTimeRunning = true;
        // A marquee still in the starting state is left alone; its pending start message later
        // sets it running, and startMarquee will not start a second one.
        if (mMarquee != null && mMarquee.isRunning()) {
            mMarquee.stop();
        }

        requestLayout();
        invalidate();
    }

    /**
     * Size is in pixels and goes only to mTextPaint.
     */
    public void setTextSize(int size) {
        mTextPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /**
     * Uses the offered sizes and ignores the measure mode, so with wrap_content the view takes the
     * largest size its parent allows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until the first-time branch runs, n is the static value left by the last setup of any
        // instance.
        int n = DISPLAY_LENGTH;

        if (isFirstTimeRunning) {
            // Both bitmaps are decoded once per instance and kept across later setText calls.
            if (blackDot == null) {
                blackDot = BitmapFactory.decodeResource(getResources(), R.drawable.dot_black, Utilities.getBitmapOptions());
            }
            if (orangeDot == null) {
                orangeDot = BitmapFactory.decodeResource(getResources(), R.drawable.dot_orange, Utilities.getBitmapOptions());
            }

            // Matches the drawing step: five dots of width plus a 1 px gap each, then width minus
            // 1, which is 6w + 4; for 10 px dots that is 64 px.
            int charWidth = 6 * orangeDot.getWidth() + 4;

            int temp = getWidth();
            int tempCount = 0;
            // Counts how many cell widths it takes to bring the width to zero or below; for width
            // 300 and 64 px cells it runs 5 times, so n becomes 4 (256 px). A width of 0 gives n =
            // -1, and the draw loop then draws nothing.
            while (temp > 0) {
                temp -= charWidth;
                tempCount++;
            }
            n = tempCount - 1;

            DISPLAY_LENGTH = n;

            // One blank per visible cell, so the whole text can scroll off before it wraps round.
            String padding = "";
            for (int i = 0; i < n; i++) {
                padding = padding + " ";
            }

            // Marquee.start only posts a delayed message, so displayedText and its length below
            // are set before the first tick runs.
            startMarquee();

            displayedText = mText + padding;

            setDisplayedTextLength(displayedText.length());

            // Centres the grid: width 300 with four 64 px cells gives 150 - 128 = 22. The height
            // is seven dots plus six 1 px gaps, taken from the black dot's width, so 10 px dots
            // give 76 px.
            x = (getWidth() / 2) - ((n * charWidth) / 2);
            y = (getHeight() / 2) - ((7 * blackDot.getWidth() + 6) / 2);

            isFirstTimeRunning = false;
        }

        int dx = 0;
        int dy = 0;
        // left edge of the current character cell
        int charX = 0;

        int[] bitMask = {};

        // Cell m shows character (movingTextIndex + m) modulo the displayed length; for "AB" plus
        // four spaces (length 6) at index 5 the cells show positions 5, 0, 1 and 2.
        for (int m = 0; m < n; m++) {
            byte[] ch;
            if (glyphTable.get("" + displayedText.charAt((movingTextIndex + m) % getDisplayedTextLength())) != null) {
                ch = (byte[]) glyphTable.get("" + displayedText.charAt((movingTextIndex + m) % getDisplayedTextLength()));
            } else {
                ch = (byte[]) glyphTable.get("NOTFOUND");
            }

            dy = 0;
            // Seven rows of five columns; a dot is black when row byte ch[mm] has every bit of
            // bitMask[nn] set, otherwise orange.
            for (int mm = 0; mm < 7; mm++) {
                dx = charX;
                for (int nn = 0; nn < 5; nn++) {
                    if ((ch[mm] & bitMask[nn]) == bitMask[nn]) {
                        canvas.drawBitmap(blackDot, x + dx, y + dy, mBgPaint);
                    } else {
                        canvas.drawBitmap(orangeDot, x + dx, y + dy, mBgPaint);
                    }
                    // Both colours are stepped by the orange dot's size, so the two bitmaps are
                    // expected to match.
                    dx = dx + orangeDot.getWidth() + 1;
                }
                dy = dy + orangeDot.getHeight() + 1;
            }
            // After the fifth column dx is charX + 5(w + 1); adding w - 1 moves the next cell
            // start by exactly charWidth.
            charX = dx + orangeDot.getWidth() - 1;
        }
    }

    /**
     * Starts the marquee, or does nothing if the marquee is already running.
     */
    private void startMarquee() {
        // With no text no marquee starts, so movingTextIndex stays put and the padded text is
        // drawn static.
        if (mText == null || mText.equals("")) return;

        // Only a stopped or missing marquee is started; one that is starting or running is left as
        // it is.
        if (mMarquee == null || mMarquee.isStopped()) {
            if (mMarquee == null) {
                mMarquee = new Marquee(this);
            }
            // Passes the view's repeat limit, -1 unless changed, which means no pause and no stop.
            mMarquee.start(mMarqueeRepeatLimit);
        }
    }

    /**
     * Read and written by Marquee.tick to advance the scroll.
     */
    public int getMovingTextIndex() {
        return movingTextIndex;
    }

    public int getDisplayedTextLength() {
        return displayedTextLength;
    }

    public void setDisplayedTextLength(int displayedTextLength) {
        this.displayedTextLength = displayedTextLength;
    }

    public void setMovingTextIndex(int movingTextIndex) {
        this.movingTextIndex = movingTextIndex;
    }

    /**
     * Handler posting to the Looper of the thread that creates it, which is the view's thread
     * here. The view is held weakly so queued messages do not keep it alive. The flow is STARTING
     * after the delay, then a RUNNING tick every 200 ms, and with a limit set a REPEAT pause at
     * the wrap point that counts the limit down.
     */
    private static final class Marquee extends Handler {

        private final WeakReference<DotMatrixControlView> mView;
        private byte mStatus = MARQUEE_STOPPED;
        private int mRepeatLimit;
        float mScroll;

        Marquee(DotMatrixControlView v) {
            mView = new WeakReference<>(v);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MARQUEE_REPEAT: {
                    // Late repeat messages after stop are dropped.
                    if (mStatus != MARQUEE_RUNNING) break;

                    // Counts down only a limit that is not negative; with limit 2 the first repeat
                    // calls start(1) and the second calls start(0), which stops the marquee.
                    if (mRepeatLimit >= 0) {
                        mRepeatLimit--;
                    }

                    start(mRepeatLimit);
                    break;
                }

                case MARQUEE_RUNNING: {
                    // A RUNNING message that arrives after the status changed is ignored.
                    if (mStatus == MARQUEE_RUNNING) {
                        tick();
                    }
                    break;
                }

                // Sent by start after MARQUEE_DELAY; this switches to running and makes the first
                // tick.
                case MARQUEE_STARTING:
                    mStatus = MARQUEE_RUNNING;
                    tick();
                    break;
            }
        }

        void tick() {
            if (mStatus != MARQUEE_RUNNING) {
                return;
            }
            // Clears any queued tick so only one tick chain is ever pending.
            removeMessages(MARQUEE_RUNNING);
            final DotMatrixControlView textView = mView.get();
            if (textView != null) {
                int startIndex = textView.getMovingTextIndex();
                startIndex++;
                // Pauses for a repeat when DISPLAY_LENGTH + new index + 3 is a multiple of the
                // displayed length, checked only when a limit is set; with DISPLAY_LENGTH 4,
                // length 6 and new index 5 the sum is 12, so REPEAT is queued.
                if (mRepeatLimit != -1 && (DISPLAY_LENGTH + startIndex + 3) % textView.getDisplayedTextLength() == 0) {
                    sendEmptyMessageDelayed(MARQUEE_REPEAT, MARQUEE_DELAY);
                } else {
                    sendEmptyMessageDelayed(MARQUEE_RUNNING, MARQUEE_RESOLUTION);
                }
                // The index advances and the view redraws whichever message was queued.
                textView.setMovingTextIndex(startIndex);
                textView.invalidate();
            }
        }

        /**
         * Removes every pending message type so nothing advances the scroll after stopping; the
         * view's movingTextIndex is kept.
         */
        void stop() {
            mStatus = MARQUEE_STOPPED;
            removeMessages(MARQUEE_STARTING);
            removeMessages(MARQUEE_REPEAT);
            removeMessages(MARQUEE_RUNNING);
            resetScroll();
        }

        private void resetScroll() {
            mScroll = 0.0f;
            final DotMatrixControlView textView = mView.get();
            if (textView != null) textView.invalidate();
        }

        /**
         * A limit of zero stops at once; any other value, negative included, is stored as given.
         */
        void start(int repeatLimit) {
            if (repeatLimit == 0) {
                stop();
                return;
            }
            mRepeatLimit = repeatLimit;
            final DotMatrixControlView textView = mView.get();
            // If the view has been collected nothing is queued and the status does not change.
            if (textView != null) {
                mStatus = MARQUEE_STARTING;
                textView.invalidate();
                sendEmptyMessageDelayed(MARQUEE_STARTING, MARQUEE_DELAY);
            }
        }

        /**
         * A marquee in the starting state counts as neither running nor stopped.
         */
        boolean isRunning() {
            return mStatus == MARQUEE_RUNNING;
        }

        boolean isStopped() {
            return mStatus == MARQUEE_STOPPED;
        }
    }
}
