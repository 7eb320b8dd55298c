/*
 * Lets the user drag either end of a selected range in a RecyclerView. dispatchTouchEvent passes
 * each touch through handleAutoScroll, getNextOffset and handleDrag. Touching the first or last
 * range item starts drag mode anchored at the opposite end, and each move onto a new item calls
 * the adapter's selectRange. While dragging, a finger in the top or bottom band starts a
 * self-reposting Handler runnable that scrolls, and a finger near the left or right edge shifts
 * the hovered position by one. ItemHandleDecoration draws the handles over the range ends and,
 * like the adapter, receives drag and release callbacks.
 */
package com.pelratra.android.dateselector.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.RtlProvider;
import com.pelratra.android.core.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public class DragSelectRecyclerView extends RecyclerView {

    /**
     * Interval between auto-scroll steps; autoScrollVelocity is the pixel distance scrolled per
     * step.
     */
    public static final int AUTO_SCROLL_DELAY_MILLIS = 25;

    /**
     * Tracks which handle is pressed through DragCallback and draws handles over the range ends;
     * its draw methods are empty, so any visible handle comes from a subclass.
     */
    public static class ItemHandleDecoration extends RecyclerView.ItemDecoration implements DragCallback {
        private DragHandle currentPressedHandle = DragHandle.NONE;
        private boolean visible;

        /**
         * A null rect, meaning the item has no laid-out view, counts as not touched.
         */
        private boolean isEventInsideRect(MotionEvent event, Rect itemRect) {
            return itemRect != null && itemRect.contains((int) event.getX(), (int) event.getY());
        }

        @Override
        public void handleDragged(DragHandle handle) {
            currentPressedHandle = handle;
        }

        @Override
        public void handleReleased(DragHandle handle) {
            currentPressedHandle = DragHandle.NONE;
        }

        /**
         * Both touch tests run the same containment check; which handle is meant depends only on
         * whether the caller passes the first or the last range item's rect.
         */
        public boolean isLeftHandleTouched(Rect itemRect, MotionEvent event) {
            return isEventInsideRect(event, itemRect);
        }

        public boolean isRightHandleTouched(Rect itemRect, MotionEvent event) {
            return isEventInsideRect(event, itemRect);
        }

        public boolean isVisible() {
            return visible;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            if (visible) {
                // The cast relies on setAdapter having accepted only a RangeSelectAdapter.
                RangeSelectAdapter adapter = (RangeSelectAdapter) parent.getAdapter();
                int leftRangePosition;
                int rightRangePosition;
                DragHandle leftHandle;
                DragHandle rightHandle;

                // In RTL the last range item sits on the left, so positions and handle identities
                // swap, and the pressed comparison uses the swapped handle so the correct one is
                // highlighted.
                RtlProvider rtlProvider = (RtlProvider) KoinJavaComponent.get(RtlProvider.class);
                if (rtlProvider.isRTL()) {
                    leftRangePosition = adapter.getLastRangePosition();
                    rightRangePosition = adapter.getFirstRangePosition();
                    leftHandle = DragHandle.RIGHT;
                    rightHandle = DragHandle.LEFT;
                } else {
                    leftRangePosition = adapter.getFirstRangePosition();
                    rightRangePosition = adapter.getLastRangePosition();
                    leftHandle = DragHandle.LEFT;
                    rightHandle = DragHandle.RIGHT;
                }

                // A null rect means that end has no view holder, for example when it is scrolled
                // off screen, so its handle is skipped.
                Rect leftItemRect = getItemHitRect(parent, leftRangePosition);
                if (leftItemRect != null) {
                    drawLeftHandle(c, leftItemRect, currentPressedHandle == leftHandle);
                }

                Rect rightItemRect = getItemHitRect(parent, rightRangePosition);
                if (rightItemRect != null) {
                    drawRightHandle(c, rightItemRect, currentPressedHandle == rightHandle);
                }
            }
        }

        protected void drawLeftHandle(Canvas c, Rect itemRect, boolean pressed) {
            // can be override by subclasses
        }

        protected void drawRightHandle(Canvas c, Rect itemRect, boolean pressed) {
            // can be override by subclasses
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public enum DragHandle {
        NONE, LEFT, RIGHT
    }

    public interface DragCallback {
        void handleDragged(DragHandle handle);

        void handleReleased(DragHandle handle);
    }

    private Handler autoScrollHandler;
    private AutoScrollRunnable autoScrollRunnable;

    /**
     * -1 means unset; init replaces both values from dimension resources, and the auto-scroll code
     * skips its work while the height is still -1.
     */
    private int autoScrollAreaHeight = -1;
    private int selectNextAreaWidth = -1;

    /**
     * Pixel edges of the top and bottom auto-scroll bands, recomputed in onMeasure from the
     * measured height.
     */
    private int autoScrollTopAreaBound;
    private int autoScrollBottomAreaBound;

    /**
     * Pixel edges of the left and right select-next bands, recomputed in onMeasure from the
     * measured width.
     */
    private int selectNextRightAreaBound;
    private int selectNextLeftAreaBound;

    private boolean inAutoScrollTopArea;
    private boolean inAutoScrollBottomArea;

    private int autoScrollVelocity;

    private ItemHandleDecoration itemHandles;
    private List<DragCallback> dragCallbacks;
    private DragHandle currentPressedHandle = DragHandle.NONE;

    private boolean isInDragMode;
    /**
     * Last position passed to selectRange, so repeated moves over the same item do not reselect.
     */
    private int lastSelectedPosition = -1;
    /**
     * Fixed end of the range during a drag, which is the end opposite the grabbed handle.
     */
    private int initialSelectedPosition = -1;

    public DragSelectRecyclerView(Context context) {
        super(context);
        init();
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        dragCallbacks = new ArrayList<>();
        // A Handler built without a Looper binds to the constructing thread's looper, so the
        // auto-scroll runnable runs on that thread.
        autoScrollHandler = new Handler();
        autoScrollRunnable = new AutoScrollRunnable();

        autoScrollAreaHeight = getResources().getDimensionPixelSize(R.dimen.drag_select_recyclerview_auto_scroll_area_height);
        selectNextAreaWidth = getResources().getDimensionPixelSize(R.dimen.drag_select_recyclerview_select_next_area_width);
    }

    private void fireHandleDragged(DragHandle handle) {
        for (DragCallback callback : dragCallbacks) {
            callback.handleDragged(handle);
        }
    }

    private void fireHandleReleased(DragHandle handle) {
        for (DragCallback callback : dragCallbacks) {
            callback.handleReleased(handle);
        }
    }

    private void stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        inAutoScrollBottomArea = false;
        inAutoScrollTopArea = false;
    }

    private void handleAutoScroll(MotionEvent event) {
        // Works only while dragging and only once the band height is known.
        if (autoScrollAreaHeight != -1 && isInDragMode) {
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopAutoScroll();

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (event.getY() < autoScrollTopAreaBound) {
                    inAutoScrollBottomArea = false;

                    // The runnable is posted only on entering a band, because it re-posts itself;
                    // later moves only update the velocity, so runnables do not stack.
                    if (!inAutoScrollTopArea) {
                        autoScrollHandler.removeCallbacks(autoScrollRunnable);
                        inAutoScrollTopArea = true;
                        autoScrollHandler.postDelayed(autoScrollRunnable,
                                AUTO_SCROLL_DELAY_MILLIS);
                    }
                    // Speed grows with depth into the band: with a bound of 100 and y of 40,
                    // velocity is (100 - 40) / 2 = 30 px every 25 ms.
                    autoScrollVelocity = (int) (autoScrollTopAreaBound - event.getY()) / 2;

                } else if (event.getY() > autoScrollBottomAreaBound) {
                    inAutoScrollTopArea = false;

                    if (!inAutoScrollBottomArea) {
                        autoScrollHandler.removeCallbacks(autoScrollRunnable);
                        inAutoScrollBottomArea = true;
                        autoScrollHandler.postDelayed(autoScrollRunnable,
                                AUTO_SCROLL_DELAY_MILLIS);
                    }
                    autoScrollVelocity = (int) (event.getY() - autoScrollBottomAreaBound) / 2;

                } else if (inAutoScrollBottomArea || inAutoScrollTopArea) {
                    stopAutoScroll();
                }
            }
        }
    }

    /**
     * Enters drag mode before notifying callbacks, so from the next event on handleDrag extends
     * the range from the given anchor.
     */
    protected void onHandleDragged(DragHandle handle, int initialSelectedPosition) {
        this.initialSelectedPosition = initialSelectedPosition;
        isInDragMode = true;
        currentPressedHandle = handle;
        fireHandleDragged(handle);
    }

    /**
     * invalidate redraws the list so the decoration drops the pressed look of the handle.
     */
    protected void onHandleReleased() {
        isInDragMode = false;
        fireHandleReleased(currentPressedHandle);
        currentPressedHandle = DragHandle.NONE;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // For example, a height of 1000 and a band of 80 give a top bound of 80 and a bottom bound
        // of 920.
        if (autoScrollAreaHeight != -1) {
            autoScrollTopAreaBound = autoScrollAreaHeight;
            autoScrollBottomAreaBound = getMeasuredHeight() - autoScrollAreaHeight;
        }

        selectNextLeftAreaBound = selectNextAreaWidth;
        selectNextRightAreaBound = getMeasuredWidth() - selectNextAreaWidth;
    }

    public void addHandleDragCallback(DragCallback callback) {
        dragCallbacks.add(callback);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Drag handling runs only after setItemHandles; until then touches go straight to the
        // normal RecyclerView handling.
        if (itemHandles != null) {
            handleAutoScroll(event);
            int selectNextOffset = getNextOffset(event);
            // A consumed event never reaches super, so the list does not scroll or click while a
            // handle is dragged.
            if (handleDrag(event, selectNextOffset)) {
                return true;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public void removeHandleDragCallback(DragCallback callback) {
        dragCallbacks.remove(callback);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (!(adapter instanceof RangeSelectAdapter)) {
            throw new IllegalArgumentException("Adapter must extend DragSelectRecyclerViewAdapter");
        }
        // The old adapter's callback is removed, and the new adapter is removed before being added
        // so it is registered once; the adapter must also implement DragCallback, or the cast
        // throws ClassCastException.
        if (getAdapter() instanceof DragCallback) {
            removeHandleDragCallback((DragCallback) getAdapter());
        }
        removeHandleDragCallback((DragCallback) adapter);
        addHandleDragCallback((DragCallback) adapter);

        RangeSelectAdapter rangeSelectAdapter = (RangeSelectAdapter) adapter;
        rangeSelectAdapter.setRecyclerView(this);
        // Handles become visible only if the adapter already has both range ends set.
        toggleHandlesVisibility(rangeSelectAdapter, itemHandles);
        super.setAdapter(adapter);
    }

    public void setAutoScrollAreaHeightDp(int autoScrollAreaHeight) {
        // Converts dp to pixels and overrides the resource value; onMeasure picks it up on the
        // next measure.
        this.autoScrollAreaHeight = (int) TextViewUtils.dpToPx(autoScrollAreaHeight);
    }

    /**
     * Registering the decoration as a drag callback is how it learns which handle to draw as
     * pressed.
     */
    public void setItemHandles(ItemHandleDecoration handles) {
        this.itemHandles = handles;
        addItemDecoration(handles);
        addHandleDragCallback(handles);

        toggleHandlesVisibility((RangeSelectAdapter) getAdapter(), itemHandles);
    }

    public void showHandles(final boolean visible) {
        if (itemHandles != null) {
            itemHandles.setVisible(visible);
        }
    }

    /**
     * A range counts as selected only when neither end position is -1.
     */
    private void toggleHandlesVisibility(RangeSelectAdapter adapter, ItemHandleDecoration itemHandleDecoration) {
        if (adapter != null && itemHandleDecoration != null) {
            int firstSelectedPosition = adapter.getFirstRangePosition();
            int secondSelectedPosition = adapter.getLastRangePosition();
            boolean selected = firstSelectedPosition != -1
                    && secondSelectedPosition != -1;
            itemHandleDecoration.setVisible(selected);
        }
    }

    /**
     * Returns NO_POSITION when no child lies under the finger.
     */
    private int getChildAdapterPosition(MotionEvent event) {
        View view = findChildViewUnder(event.getX(), event.getY());
        if (view != null) {
            return getChildAdapterPosition(view);
        }
        return RecyclerView.NO_POSITION;
    }

    private static Rect getItemHitRect(RecyclerView recyclerView, int position) {
        ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            Rect itemRect = new Rect();
            viewHolder.itemView.getHitRect(itemRect);
            return itemRect;
        }
        return null;
    }

    /**
     * First, while handles are visible, a touch on the first range item grabs LEFT anchored at the
     * last item; otherwise a touch on the last item grabs RIGHT anchored at the first. This uses
     * adapter order, not the RTL-swapped order. Second, in drag mode DOWN and MOVE extend the
     * range, and any other action ends the drag, stops scrolling, refreshes the adapter and
     * returns false so super also receives the event.
     */
    private boolean handleDrag(MotionEvent event, int selectNextOffset) {
        RangeSelectAdapter adapter = (RangeSelectAdapter) getAdapter();
        if (itemHandles.isVisible()) {
            Rect leftItemRect = getItemHitRect(this, adapter.getFirstRangePosition());
            if (itemHandles.isLeftHandleTouched(leftItemRect, event)) {
                onHandleDragged(DragHandle.LEFT, adapter.getLastRangePosition());
            } else {
                Rect rightItemRect = getItemHitRect(this, adapter.getLastRangePosition());
                if (itemHandles.isRightHandleTouched(rightItemRect, event)) {
                    onHandleDragged(DragHandle.RIGHT, adapter.getFirstRangePosition());
                }
            }
        }

        if (isInDragMode) {
            if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                int childPosition = getChildAdapterPosition(event);
                // For example, a finger over position 12 in the right band gives 13; with anchor 5
                // this calls selectRange(5, 13), and hovering 3 calls selectRange(3, 5), so the
                // lower position always goes first.
                int hoveredPosition = childPosition == RecyclerView.NO_POSITION
                        ? childPosition : childPosition + selectNextOffset;
                // Clamping to NO_POSITION (-1) turns position 0 minus an offset of 1 into -1,
                // which the next check then ignores.
                hoveredPosition = Math.max(hoveredPosition, RecyclerView.NO_POSITION);
                if (hoveredPosition != lastSelectedPosition && hoveredPosition != RecyclerView.NO_POSITION) {
                    if (hoveredPosition < initialSelectedPosition) {
                        adapter.selectRange(hoveredPosition, initialSelectedPosition);
                    } else {
                        adapter.selectRange(initialSelectedPosition, hoveredPosition);
                    }
                    lastSelectedPosition = hoveredPosition;
                }
            } else {
                onHandleReleased();
                stopAutoScroll();
                adapter.notifyDataSetChanged();
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Only MOVE events get an edge offset, so a DOWN maps to exactly the item under the finger.
     */
    private int getNextOffset(MotionEvent event) {
        if (isInDragMode) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (event.getX() < selectNextLeftAreaBound) {
                    return -1;
                } else if (event.getX() > selectNextRightAreaBound) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Stops by itself once neither band flag is set, since it re-posts only inside those branches;
     * stopAutoScroll clears both flags and removes any pending post.
     */
    public class AutoScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (autoScrollHandler == null) {
                return;
            }

            if (inAutoScrollTopArea) {
                scrollBy(0, -autoScrollVelocity);
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY_MILLIS);

            } else if (inAutoScrollBottomArea) {
                scrollBy(0, autoScrollVelocity);
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY_MILLIS);
            }
        }
    }
}
