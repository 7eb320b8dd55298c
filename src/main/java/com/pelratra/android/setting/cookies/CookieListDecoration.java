/*
 * Draws a divider below each visible row of the cookie list, on top of the rows. A full-width
 * divider goes under each header and under a cookie row that is directly followed by a header.
 * Every other row gets a divider inset by the responsive margin on both sides.
 */
package com.pelratra.android.setting.cookies;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;

public class CookieListDecoration extends RecyclerView.ItemDecoration {

	private Drawable divider;
	private int shortStartPositionInDip;

	public CookieListDecoration(Context context) {
		divider = ContextCompat.getDrawable(context, R.drawable.redesign_list_divider);
		// getDimension returns pixels, truncated here to int.
		shortStartPositionInDip = (int) context.getResources().getDimension(R.dimen.responsiveMargin);
	}

	private void drawLongDivider(Canvas c, View view) {
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
		// The divider starts just below the row plus its bottom margin and is as tall as the
		// drawable's intrinsic height.
		int top = view.getBottom() + params.bottomMargin;
		int bottom = top + divider.getIntrinsicHeight();

		divider.setBounds(0, top, view.getWidth(), bottom);
		divider.draw(c);
	}

	private void drawShortDivider(Canvas c, View view) {
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
		int top = view.getBottom() + params.bottomMargin;
		int bottom = top + divider.getIntrinsicHeight();

		divider.setBounds(shortStartPositionInDip, top, view.getWidth() - shortStartPositionInDip, bottom);
		divider.draw(c);
	}

	/**
	 * nextView is null for the last visible child, so a cookie row there gets the short divider.
	 */
	private boolean isLongDivider(View currentView, View nextView) {
		return currentView.getId() == R.id.cookie_header_title
			|| (currentView.getId() == R.id.cookies_item_layout
					 && nextView != null
					 && nextView.getId() == R.id.cookie_header_title);
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int count = parent.getChildCount();
		int i = 0;
		while (i < count) {
			View currentView = parent.getChildAt(i);
			// For the last child, i + 1 is past the end and getChildAt returns null, which
			// isLongDivider handles.
			if (isLongDivider(currentView, parent.getChildAt(i + 1))) {
				drawLongDivider(c, currentView);
			} else {
				drawShortDivider(c, currentView);
			}
			i++;
		}
	}
}
