/*
 * Abstract RecyclerView adapter that tracks a selected range as first and last adapter positions,
 * where -1 means unset, and records which drag handle of a DragSelectRecyclerView is pressed.
 * selectRange stores the range, shows the recycler's handles only when both ends are set, and
 * rebinds every item. Subclasses read the range and the pressed handle while binding. Until
 * setRecyclerView is called, the handle toggling is skipped.
 */
package com.pelratra.android.dateselector.widgets;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RangeSelectAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements DragSelectRecyclerView.DragCallback {

    private DragSelectRecyclerView recyclerView;
    /**
     * Both ends start at -1, so the handles stay hidden until a range is selected.
     */
    private int firstRangePosition = -1;
    private int lastRangePosition = -1;

    protected DragSelectRecyclerView.DragHandle currentPressedHandle = DragSelectRecyclerView.DragHandle.NONE;

    private void toggleItemHandles(int firstPosition, int lastPosition) {
        if (recyclerView != null) {
            boolean foundBothPositions = firstPosition != -1 && lastPosition != -1;
            recyclerView.showHandles(foundBothPositions);
        }
    }

    public DragSelectRecyclerView.DragHandle getCurrentPressedHandle() {
        return currentPressedHandle;
    }

    public int getFirstRangePosition() {
        return firstRangePosition;
    }

    public int getLastRangePosition() {
        return lastRangePosition;
    }

    @Override
    public void handleDragged(DragSelectRecyclerView.DragHandle handle) {
        currentPressedHandle = handle;
    }

    @Override
    public void handleReleased(DragSelectRecyclerView.DragHandle handle) {
        currentPressedHandle = DragSelectRecyclerView.DragHandle.NONE;
        // Rebinding everything after a release lets items drawn for a pressed handle redraw in the
        // NONE state.
        notifyDataSetChanged();
    }

    /**
     * Re-applies the stored range, for example after a recycler view has been attached, so handle
     * visibility and bound items match the current positions.
     */
    public void refreshHandles() {
        selectRange(firstRangePosition, lastRangePosition);
        toggleItemHandles(firstRangePosition, lastRangePosition);
    }

    public void selectRange(int firstPosition, int lastPosition) {
        this.firstRangePosition = firstPosition;
        // A range with only a start collapses to a single position
        this.lastRangePosition = lastPosition == -1 && firstPosition != -1 ? firstPosition : lastPosition;

        // This runs after both fields are set, so selectRange(4, -1) becomes 4..4 and still shows
        // the handles.
        toggleItemHandles(firstRangePosition, lastRangePosition);

        notifyDataSetChanged();
    }

    public void setRecyclerView(DragSelectRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
