/*
 * Paints a header strip above each row whose title, read from the adapter's getHeaderTitle, is
 * non-empty and differs from the previous row's title. The first visible row's header is pinned to
 * the top edge. The header layout is inflated once the parent has a width, measured to that width,
 * and drawn into a bitmap that onDrawOver copies onto the list. getItemOffsets reserves the
 * header's height above rows that start a section. The parent adapter must be a
 * TripSummariesAdapter, since titles are read through a cast.
 */
package com.pelratra.android.trips.summaries.decoration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.summaries.adapter.TripSummariesAdapter;

import java.util.Objects;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private View inflatedView;
    private Bitmap inflatedViewBitmap;
    private Canvas inflatedViewCanvas;
    private TextView headerTextView;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (inflatedView == null && parent.getWidth() > 0) {
            setupInflatedView(parent);
        }
        // inflatedView is built here once the parent has a width, so offsets computed before the
        // parent is laid out reserve no space.
        boolean createInflatedView = inflatedView != null;
        outRect.top = showsSectionHeader(view, parent) & createInflatedView ? inflatedView.getHeight() : 0;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (inflatedView == null) {
            setupInflatedView(parent);
        }
        // While the item animator runs, no headers are drawn; requireNonNull throws if the list
        // has no item animator.
        if (Objects.requireNonNull(parent.getItemAnimator()).isRunning()) {
            return;
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childView);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            // The first visible child gets a header even when its title equals the row before it,
            // as long as it is non-empty, which keeps the current section's title on screen while
            // scrolling.
            if ((i == 0 && !TextUtils.isEmpty(getItemHeader(parent, position))) || showsSectionHeader(childView, parent)) {
                // The layout, bitmap and canvas are rebuilt before each header is drawn, so their
                // size follows the parent's current width.
                setupInflatedView(parent);
                final int left = 0;
                // Clamped to zero so a header whose row sits near the top stays pinned at the
                // edge; for example, a row at top 20 with a 48 px header gives max(0, -28) = 0.
                // The child's translationY is added so the header follows the row while it moves.
                final float top = Math.max(0, childView.getTop() - inflatedView.getHeight()) + childView.getTranslationY();
                String header = getItemHeader(parent, position);
                headerTextView.setText(header);
                inflatedView.draw(inflatedViewCanvas);
                canvas.drawBitmap(inflatedViewBitmap, left, (int) top, null);
            }
        }
    }

    private String getItemHeader(RecyclerView parent, int position) {
        TripSummariesAdapter adapter = (TripSummariesAdapter) parent.getAdapter();
        return Objects.requireNonNull(adapter).getHeaderTitle(position);
    }

    private void setupInflatedView(RecyclerView parent) {
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_trips_header, parent, false);
        // Width is forced to the parent's width and height is capped at the parent's height. The
        // view is then laid out at that size so it can draw off-screen.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
        inflatedView.measure(widthSpec, heightSpec);
        inflatedView.layout(0, 0, parent.getWidth(), inflatedView.getMeasuredHeight());
        inflatedViewBitmap = Bitmap.createBitmap(inflatedView.getMeasuredWidth(), inflatedView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        inflatedViewCanvas = new Canvas(inflatedViewBitmap);
        headerTextView = inflatedView.findViewById(R.id.text);
        if (headerTextView == null) {
            throw new IllegalStateException("Layout needs to have a TextView with id text");
        }
    }

    /**
     * Rows without an adapter position never get a header. With titles A, A, B and an empty one,
     * positions 0 and 2 start sections, while 1 and 3 do not.
     */
    private boolean showsSectionHeader(View view, RecyclerView recyclerView) {
        final int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        String header = getItemHeader(recyclerView, position);
        if (position <= 0) {
            return !TextUtils.isEmpty(header);
        }
        String previousHeader = getItemHeader(recyclerView, position - 1);
        return !TextUtils.isEmpty(header) && !header.equals(previousHeader);
    }

}
