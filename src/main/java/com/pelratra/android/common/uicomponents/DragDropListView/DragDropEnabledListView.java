/*
 * dragFrom and dragView hold the state of a single drag gesture, and INVALID_POSITION in dragFrom
 * means none is running. onInterceptTouchEvent starts a drag on a touch-down over a row and claims
 * the gesture. The following events then reach onTouchEvent, which forwards moves to the drag
 * listener while dragFrom is set. On lift or cancel it ends the drag, clears the state and reports
 * a drop only for a real move to another row.
 */
package com.pelratra.android.common.uicomponents.DragDropListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to another place while drag mode is on: a touch on a row starts the
 * drag, moving reports to the {@link DragListener}, and lifting the finger over another row hands both
 * positions to the {@link DropListener}.
 */
public class DragDropEnabledListView extends ListView {
    private DropListener dropListener;
    private RemoveListener removeListener;
    private DragListener dragListener;
    /**
     * False by default, so touches scroll and click as in a plain ListView until it is turned on.
     */
    private boolean canEnterDragMode;
    private int dragFrom = INVALID_POSITION;
    private View dragView;

    public DragDropEnabledListView(Context context) {
        super(context);
    }

    public DragDropEnabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragDropEnabledListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void setCanEnterDragMode(boolean canEnterDragMode) {
        this.canEnterDragMode = canEnterDragMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a touch-down can start a drag; later events of the gesture come through
        // onTouchEvent.
        if (canEnterDragMode && ev.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position != INVALID_POSITION) {
                dragFrom = position;
                // getChildAt counts only visible rows, so the adapter position is shifted by the
                // first visible one: position 12 with 10 first visible is child 2.
                dragView = getChildAt(position - getFirstVisiblePosition());
                if (dragListener != null && dragView != null) {
                    dragListener.onStartDrag(dragView);
                }
                // Returning true takes the whole gesture from the row, so while drag mode is on
                // the rows never see the touch.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag running, the list scrolls and handles touches as usual.
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragListener != null) {
                    dragListener.onDrag(x, y, this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int from = dragFrom;
                // A cancel never drops; a lift over no row also gives INVALID_POSITION and drops
                // nothing.
                int to = ev.getAction() == MotionEvent.ACTION_UP ? pointToPosition(x, y) : INVALID_POSITION;
                if (dragListener != null && dragView != null) {
                    dragListener.onStopDrag(dragView);
                }
                // Cleared on both lift and cancel, so the next touch-down starts from a clean
                // state.
                dragFrom = INVALID_POSITION;
                dragView = null;
                // Lifting over the starting row reports no drop.
                if (dropListener != null && to != INVALID_POSITION && to != from) {
                    dropListener.onDrop(from, to);
                }
                break;
            default:
                break;
        }
        // Every event of a running drag is consumed, so the list does not scroll under the finger.
        return true;
    }
}
