package com.pelratra.android.common.uicomponents.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelratra.android.common.uicomponents.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker that shows visibleItems rows of its adapter with the current item in the
 * middle. Dragging moves the current item one row per row height dragged, a fling moves it
 * further, and the changing listeners hear every change of the current item.
 */
public class WheelView extends LinearLayout {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private float dragRemainder = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                dragRemainder = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging up (positive distanceY) moves on to later items.
                final int rowHeight = getRowHeight();
                if (rowHeight <= 0) {
                    return false;
                }
                dragRemainder += distanceY;
                final int rows = (int) (dragRemainder / rowHeight);
                if (rows != 0) {
                    dragRemainder -= rows * rowHeight;
                    setCurrentItem(currentItem + rows);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling moves one row for every ten row heights per second of speed.
                final int rowHeight = getRowHeight();
                if (rowHeight <= 0) {
                    return false;
                }
                final int rows = (int) (-velocityY / (10f * rowHeight));
                if (rows != 0) {
                    setCurrentItem(currentItem + rows);
                }
                return true;
            }
        });
    }

    /**
     * Sets how many rows are shown at once; an even number still centers the current item.
     */
    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuildItems();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        currentItem = clamp(currentItem);
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the given item, kept within the adapter's range, and tells the changing listeners
     * when it differs from the current one.
     */
    public void setCurrentItem(int index) {
        final int newItem = clamp(index);
        if (newItem == currentItem) {
            return;
        }
        final int oldItem = currentItem;
        currentItem = newItem;
        rebuildItems();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldItem, newItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The rows themselves never take the drag.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return gestureDetector.onTouchEvent(event);
    }

    private int clamp(int index) {
        final int count = viewAdapter != null ? viewAdapter.getItemsCount() : 0;
        if (count <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private int getRowHeight() {
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    /**
     * Shows the visible rows around the current item; rows before the first or after the last
     * item are the adapter's empty item. Old row views are handed back for reuse.
     */
    private void rebuildItems() {
        if (viewAdapter == null) {
            removeAllViews();
            return;
        }
        final int count = viewAdapter.getItemsCount();
        final int first = currentItem - visibleItems / 2;
        final List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        for (int row = 0; row < visibleItems; row++) {
            final int index = first + row;
            final View convertView = row < old.size() ? old.get(row) : null;
            final View itemView = (index >= 0 && index < count)
                    ? viewAdapter.getItem(index, convertView, this)
                    : viewAdapter.getEmptyItem(convertView, this);
            if (itemView != null) {
                if (itemView.getParent() != null) {
                    ((android.view.ViewGroup) itemView.getParent()).removeView(itemView);
                }
                addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
