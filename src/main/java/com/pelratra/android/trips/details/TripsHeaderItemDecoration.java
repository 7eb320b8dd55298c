/*
 * Draws sticky day headers over a RecyclerView of trip timeline items, taking header ids and
 * header view holders from a StickyHeaderProvider. getItemOffsets reserves header height above the
 * first item of each run of equal header ids. onDrawOver paints one header per run, pinning the
 * first visible one at the top until the next header pushes it up. Header holders are created,
 * bound, measured and laid out once per header id, then kept in a cache until clearHeadersCache is
 * called. Behind headers it paints a background that shrinks to a centred rounded shape while the
 * header sits within the divider gap.
 */
package com.pelratra.android.trips.details;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.viewholders.DayHeaderViewHolder;

import java.util.HashMap;
import java.util.Map;

public class TripsHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header id meaning an item has no header; such items get no offset and no drawn header.
     */
    public static final long NO_HEADER_ID = -1L;
    /**
     * Always 0, so every translation is 0 horizontally and the drawn width is the parent's right
     * edge.
     */
    private final int tripsListHorizontalMargin;
    private final int bigDividerHeight;
    private final int headerViewHeight;
    /**
     * Y position of the first item when it rests right below a header and the big divider;
     * isReachedTop compares against it with a 5 px tolerance.
     */
    private final int topChildPosition;
    /**
     * Half the header height, used as the corner radius of the shrinking background.
     */
    private final int bigHeaderRadius;
    /**
     * Header holders keyed by header id; a cached holder keeps its first binding until the cache
     * is cleared.
     */
    private Map<Long, DayHeaderViewHolder> headersCache;
    private StickyHeaderProvider adapter;

    public TripsHeaderItemDecoration(Context context, StickyHeaderProvider adapter) {
        this.adapter = adapter;
        headersCache = new HashMap<>();
        bigHeaderRadius = context.getResources().getDimensionPixelSize(R.dimen.tripTimelineDayHeaderHeight) / 2;
        headerViewHeight = context.getResources().getDimensionPixelSize(R.dimen.tripTimelineDayHeaderHeight);
        bigDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.tripTimelineBigDividerHeight);
        tripsListHorizontalMargin = 0;
        topChildPosition = headerViewHeight + bigDividerHeight;
    }

    /**
     * Moves the canvas to (left, top) so the header, which is laid out at 0,0, draws there, and
     * stores the same offsets as the view's translation. restore then undoes the canvas move for
     * later drawing.
     */
    private void drawDate(Canvas c, View headerView, int left, int top) {
        c.save();
        c.translate(left, top);
        headerView.setTranslationX(left);
        headerView.setTranslationY(top);
        headerView.draw(c);
        c.restore();
    }

    /**
     * Both callers pass radius 0, so this paints a plain rectangle in the canvas's current
     * translated frame.
     */
    private void drawRect(Canvas c, Paint paint, float left, float right, float top, float bottom, int radius) {
        final RectF rect = new RectF(left, top, right, bottom);
        c.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * The background narrows as top grows: its width is (1 - top/bottom) times right, centred on
     * half of right minus left. For example, right 1080, top 4 and bottom 48 give a width of 990,
     * spanning 45 to 1035 with corners of bigHeaderRadius. The parameter named radius is used as
     * the rectangle's top edge. The shape is drawn only while it is still wider than the date view
     * on both sides.
     */
    private void drawRoundRect(Canvas c, DayHeaderViewHolder header, int left, int right, int top, int bottom, int radius, Paint paint) {
        int headerMiddle = (right - left) / 2;
        int headerViewWidth = (int) ((1 - (top / (float) bottom)) * right);
        int rectRadius = top >= 1 ? bigHeaderRadius : 0;
        float rectLeft = headerMiddle - headerViewWidth / 2f;
        float rectRight = headerMiddle + headerViewWidth / 2f;

        if (rectLeft < header.getDateView().getLeft() && rectRight > header.getDateView().getRight()) {
            final RectF rect = new RectF(rectLeft, radius, rectRight, bottom);
            c.drawRoundRect(rect, rectRadius, rectRadius, paint);
        }
    }

    /**
     * Returns the cached holder for this position's header id, or creates and binds a new one
     * through the adapter. A new header is measured at the parent's exact width, less padding,
     * with unbounded height, then laid out at the origin, so its height is known to offsets and
     * drawing.
     */
    private DayHeaderViewHolder getHeader(RecyclerView parent, int position) {
        final long headerId = adapter.getHeaderId(position);
        if (headersCache.containsKey(headerId)) {
            return headersCache.get(headerId);
        } else {
            DayHeaderViewHolder header = adapter.onCreateHeaderViewHolder(parent);
            final View headerView = header.getItemView();
            adapter.onBindHeaderViewHolder(header, position);

            // force the header to measure and lay out before it is cached
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

            // getChildMeasureSpec combines the parent spec, the padding and the header's own
            // layout params, so the header view must have layout params before this call.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);

            headerView.measure(childWidth, childHeight);

            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());

            headersCache.put(headerId, header);

            return header;
        }
    }

    /**
     * Places the header directly above its child. For the first laid-out child, it finds the next
     * child with a different header id; if that child leaves less room than both header heights
     * plus the divider, the negative difference is returned and pushes this header up. For
     * example, with both headers 48 px, a divider of 8 and the next child at y 80, the result is
     * 80 - 104 = -24.
     */
    private int getHeaderTop(RecyclerView parent, View child, View header, int adapterPos, int layoutPos) {
        int headerHeight = header.getHeight();
        int top = ((int) child.getY()) - headerHeight;
        if (layoutPos == 0) {
            final int count = parent.getChildCount();

            final long currentId = adapter.getHeaderId(adapterPos);
            // find next view with header and compute the offscreen push if needed
            for (int i = 1; i < count; i++) {
                int adapterPosHere = parent.getChildAdapterPosition(parent.getChildAt(i));
                // Children without an adapter position are skipped.
                if (adapterPosHere != RecyclerView.NO_POSITION) {
                    long nextId = adapter.getHeaderId(adapterPosHere);
                    if (nextId != currentId) {
                        final View next = parent.getChildAt(i);
                        final int offset = ((int) next.getY()) - (headerHeight + getHeader(parent, adapterPosHere).getItemView().getHeight() + bigDividerHeight);
                        if (offset < 0) {
                            return offset;
                        } else {
                            // Only the first differing header matters; once it is far enough down,
                            // the search stops.
                            break;
                        }
                    }
                }
            }
            // Clamping at 0 keeps the first header pinned at the top while its own child scrolls
            // up beneath it.
            return Math.max(0, top);
        } else {
            return top;
        }
    }

    private boolean hasHeader(int pos) {
        return adapter.getHeaderId(pos) != NO_HEADER_ID;
    }

    /**
     * clear header cache
     */
    public synchronized void clearHeadersCache() {
        headersCache.clear();
    }

    /**
     * True only for adapter position 0 when its child sits within 5 px of topChildPosition;
     * onDrawOver then paints no background.
     */
    private boolean isReachedTop(int position, View child) {
        return position == 0 && child.getY() <= topChildPosition + 5 && child.getY() >= topChildPosition - 5;
    }

    /**
     * A header goes above the first item and above any item whose header id differs from the
     * previous item's.
     */
    private boolean showHeaderAboveItem(int itemAdapterPosition) {
        return itemAdapterPosition == 0 || adapter.getHeaderId(itemAdapterPosition - 1) != adapter.getHeaderId(itemAdapterPosition);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only items that start a header run get a top offset equal to the header height, and
        // fetching the header here also fills the cache before drawing.
        final int pos = parent.getChildAdapterPosition(view);
        final boolean hasHeader = pos != RecyclerView.NO_POSITION && hasHeader(pos) && showHeaderAboveItem(pos);
        outRect.set(0, hasHeader ? getHeader(parent, pos).getItemView().getHeight() : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int count = parent.getChildCount();
        final int width = parent.getRight() - tripsListHorizontalMargin * 2;

        // Only consecutive children are compared, so a run of children with the same id draws its
        // header once.
        long prevHeaderId = NO_HEADER_ID;

        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            final View child = parent.getChildAt(layoutPos);
            final int adapterPos = parent.getChildAdapterPosition(child);

            if (adapterPos != RecyclerView.NO_POSITION && hasHeader(adapterPos)) {
                long headerId = adapter.getHeaderId(adapterPos);

                if (headerId != prevHeaderId) {
                    prevHeaderId = headerId;

                    final DayHeaderViewHolder viewHolder = getHeader(parent, adapterPos);
                    final View header = viewHolder.getItemView();

                    int top = getHeaderTop(parent, child, header, adapterPos, layoutPos);

                    final boolean isReachedTop = isReachedTop(adapterPos, child);
                    Paint bgPaint = viewHolder.getBackgroundPaint();

                    if (!isReachedTop) {
                        c.save();
                        // A top of 0 means the header is pinned, so a full-width flat background
                        // is painted behind it.
                        if (top == 0) {
                            c.translate(tripsListHorizontalMargin, top);
                            drawRect(c, bgPaint, 0, width, header.getTop(), header.getBottom(), 0);
                        } else {
                            // While the child still reaches below the header plus the divider, a
                            // background is drawn only when top lies in the divider gap (above 0,
                            // at most bigDividerHeight), and then it is the shrinking rounded
                            // shape.
                            if (child.getBottom() > headerViewHeight + bigDividerHeight) {
                                if (top <= bigDividerHeight && top > 0) {
                                    c.translate(tripsListHorizontalMargin, top);
                                    drawRoundRect(c, viewHolder, 0, width, top, header.getBottom(), header.getTop(), bgPaint);
                                }
                            } else if (top > -headerViewHeight) {
                                top = child.getBottom() - headerViewHeight;
                                float y = top;
                                c.translate(tripsListHorizontalMargin, y);
                                drawRect(c, bgPaint, 0, width, header.getTop(), header.getBottom(), 0);
                            }

                        }

                        c.restore();
                    }

                    // The header view is drawn for every new header id, pinned or not, at the
                    // possibly adjusted top.
                    drawDate(c, header, tripsListHorizontalMargin, top);
                }
            }
        }
    }

}
