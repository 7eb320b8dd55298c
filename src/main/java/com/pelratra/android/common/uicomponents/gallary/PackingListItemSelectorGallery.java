/*
 * A Gallery that, on its first measure, gives itself a negative left margin computed from the
 * screen width, its own measured width and a bitmap's width, so it extends past the left edge.
 * onMeasure must set width_full_screen and width_without_gallery before setPackingListGallery uses
 * them. That method in turn sets gallery_layout_params and gellary_selector_size, which
 * onConfigurationChanged reuses to recompute the margin for the new width. After each layout the
 * selected child is marked selected and focusable.
 */
package com.pelratra.android.common.uicomponents.gallary;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

public class PackingListItemSelectorGallery extends Gallery {
	Bitmap bMap;
	ViewGroup.MarginLayoutParams gallery_layout_params;
	int gallery_leftMargin;

	int bitmapWidth = 0;
	int gallery_item_spacing = 0;

	// three parameters of width
	int width_full_screen = 0;
	/**
	 * The gallery width left after the left margin, kept so the margin can be recomputed on a
	 * configuration change.
	 */
	int gellary_selector_size = 0;
	int width_without_gallery = 0;

	// flag to see if get width for the first time
	Boolean flag_start = true;

	/**
	 * Replaced in every constructor by the resources' display metrics.
	 */
	DisplayMetrics display_metrics = new DisplayMetrics();

	public PackingListItemSelectorGallery(Context context) {
		super(context);
		display_metrics = context.getResources().getDisplayMetrics();
	}

	public PackingListItemSelectorGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		display_metrics = context.getResources().getDisplayMetrics();
	}

	public PackingListItemSelectorGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		display_metrics = context.getResources().getDisplayMetrics();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Keeps the selected child in the selected, focusable state after children are re-laid
		// out.
		fixSelectedItemMetadata();
	}

	public void fixSelectedItemMetadata() {

		View selectedView = this.getSelectedView();
		if (selectedView != null) {
			selectedView.setSelected(true);
			selectedView.setFocusable(true);
		}
	}

	public void setPackingListGallery() {

		// The parent's layout params must be MarginLayoutParams for this cast to succeed.
		gallery_layout_params = (MarginLayoutParams) this.getLayoutParams();

		if (bMap == null) {
			bMap = BitmapFactory.decodeResource(getResources(), R.drawable.packinglist_list_beach,
					Utilities.getBitmapOptions());
		}

		gallery_item_spacing = getResources().getDimensionPixelSize(R.dimen.packinglistGallery_item_offset);

		// get bitmap width
		bitmapWidth = bMap.getWidth();
		// number to consider gallery_spacing and a bit more
		gallery_leftMargin = width_full_screen - width_without_gallery - bitmapWidth - gallery_item_spacing * 2;

		// gallery width minus the left margin
		gellary_selector_size = this.getMeasuredWidth() - gallery_leftMargin;

		// set the left margin here
		gallery_layout_params.setMargins(-gallery_leftMargin, gallery_layout_params.topMargin,
				gallery_layout_params.rightMargin, gallery_layout_params.bottomMargin);
		// Setting the params again requests a new layout with the negative margin.
		this.setLayoutParams(gallery_layout_params);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// recompute the left margin for the current screen width
		width_full_screen = display_metrics.widthPixels;
		// Keeps the selector size and the surrounding width fixed. For example, a new width of 800
		// with 170 and 80 gives a left margin of 550. The params object is updated in place.
		gallery_leftMargin = width_full_screen - gellary_selector_size - width_without_gallery;
		gallery_layout_params.setMargins(-gallery_leftMargin, gallery_layout_params.topMargin,
				gallery_layout_params.rightMargin, gallery_layout_params.bottomMargin);
	}

	/**
	 * On the first measure, computes the widths from the measured gallery size and sets up the gallery margins.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// flag_start makes this run once per instance. The check also skips the setup before
		// Froyo.
		if (flag_start && Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

			width_full_screen = display_metrics.widthPixels;
			width_without_gallery = width_full_screen - this.getMeasuredWidth();

			setPackingListGallery();

			flag_start = false;
		}
	}
}
