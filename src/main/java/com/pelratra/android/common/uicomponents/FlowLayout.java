/*
 * onMeasure and onLayout run the same row-breaking walk over the children that are not GONE.
 * onMeasure keeps the widest row and the total height; onLayout places each child at the padding
 * plus the running x and y. The two loops must break rows identically, or children land outside
 * the measured size. Both casts to FlowLayout.LayoutParams hold because checkLayoutParams and the
 * generateLayoutParams overrides only ever let this type through.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit the
 * width. A child's LayoutParams give the gap after it in its row and the gap below its row.
 */
public class FlowLayout extends ViewGroup {

	/**
	 * horizontalSpacing is added after the child in its row; verticalSpacing is added to the
	 * child's height when the row's height is taken.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public final int horizontalSpacing;
		public final int verticalSpacing;

		public LayoutParams(int horizontalSpacing, int verticalSpacing) {
			super(WRAP_CONTENT, WRAP_CONTENT);
			this.horizontalSpacing = horizontalSpacing;
			this.verticalSpacing = verticalSpacing;
		}

		/**
		 * Params inflated from XML keep the width and height attributes but always get zero gaps.
		 */
		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			this.horizontalSpacing = 0;
			this.verticalSpacing = 0;
		}
	}

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With no width limit everything stays on one row.
		int maxRowWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

		int x = 0;
		int y = 0;
		int rowHeight = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// measureChild hands the child this layout's own specs less its padding.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth();
			// The x > 0 test puts a child that is wider than the row alone on its own row instead
			// of leaving an empty one; with maxRowWidth 300, x 250 and an 80 px child, 330 > 300,
			// so it starts a new row.
			if (x > 0 && x + childWidth > maxRowWidth) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			// The gap after the last child of a row is not counted in the width.
			widest = Math.max(widest, x + childWidth);
			x += childWidth + lp.horizontalSpacing;
			// A row's height is its tallest child plus that child's vertical gap, so the gap below
			// a row can differ from child to child.
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.verticalSpacing);
		}

		int width = widest + getPaddingLeft() + getPaddingRight();
		// The last row's rowHeight already includes its vertical gap, so that gap also appears
		// below the content.
		int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
		// resolveSize caps the size under AT_MOST and replaces it under EXACTLY.
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The row limit comes from the final bounds; when the width spec in onMeasure was
		// UNSPECIFIED, rows here can break where measurement put none.
		int maxRowWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			if (x > 0 && x + childWidth > maxRowWidth) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			int left = getPaddingLeft() + x;
			int top = getPaddingTop() + y;
			child.layout(left, top, left + childWidth, top + childHeight);
			x += childWidth + lp.horizontalSpacing;
			rowHeight = Math.max(rowHeight, childHeight + lp.verticalSpacing);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Only width and height are carried over from foreign params; the gaps become 0.
		LayoutParams lp = new LayoutParams(0, 0);
		lp.width = p.width;
		lp.height = p.height;
		return lp;
	}
}
