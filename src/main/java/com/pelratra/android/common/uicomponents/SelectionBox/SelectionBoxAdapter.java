/*
 * Binds each SelectionBoxListItem to a recycled row view, switching between a plain row and a
 * read-only input row and choosing the image source from the list type. The adapter shares the
 * activity's item array, so flag changes made there appear after notifyDataSetChanged. A
 * SelectionBoxListItemWrapper kept in each view's tag caches the child views between binds.
 */
package com.pelratra.android.common.uicomponents.SelectionBox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;

import java.io.IOException;
import java.io.InputStream;

class SelectionBoxAdapter extends ArrayAdapter<SelectionBoxListItem> {

	
	private Context mContext = null;
	/**
	 * Type code from SelectionBoxActivity; the server type changes row padding and image loading.
	 */
	private int type = -1;
	private SelectionBoxListItem[] items = null;

	SelectionBoxAdapter(Context ctxt, int type, SelectionBoxListItem[] items) {
		super(ctxt, R.layout.selectionboxrowlayout, items);
		mContext = ctxt;
		this.type = type;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		/*
		 * Step 1 inflate layout
		 */
		View view = convertView;
		// Reuses convertView when one is given; a row is inflated only when none is recycled.
		if (view == null) {
			LayoutInflater inflater = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			view = inflater.inflate(R.layout.selectionboxrowlayout, parent,
					false);
		}
		
		/*
		 * Step 2 wrap layout
		 */
		SelectionBoxListItemWrapper wrapper = (SelectionBoxListItemWrapper) view
				.getTag();
		// The wrapper is built once per inflated view and kept in its tag, so later binds skip the
		// view lookups.
		if (wrapper == null) {
			wrapper = new SelectionBoxListItemWrapper(view);
			view.setTag(wrapper);
		}
		
		if (type == SelectionBoxActivity.TYPE_SERVER) {
			// Server rows get 5dp top and bottom padding and keep their left and right padding.
			int padding = Utilities.scaleDipsToPixels(mContext, 5);
			wrapper.rowMainLayout.setPadding(wrapper.rowMainLayout.getPaddingLeft(),
			padding,
			wrapper.rowMainLayout.getPaddingRight(),
	        padding);
		}
		
		
		SelectionBoxListItem item = items[position];
		
		// Input Row
		if (item.itemRowTypeInput) {
			wrapper.rowTypeSimple.setVisibility(View.GONE);
			wrapper.rowTypeInput.setVisibility(View.VISIBLE);
			wrapper.lableRowTypeInputLabel.setText(item.inputTypeLableId);
			wrapper.lableRowTypeInputEdit.setHint(item.inputTypeHintId);
			// The field is disabled inside the row; the value is edited in the activity's dialog.
			wrapper.lableRowTypeInputEdit.setEnabled(false);
			wrapper.lableRowTypeInputEdit.setText(item.itemLabelDescription);
			
			wrapper.lableRowTypeInputEdit
					.setBackgroundResource(android.R.drawable.editbox_background);
		} else {
			wrapper.rowTypeSimple.setVisibility(View.VISIBLE);
			wrapper.rowTypeInput.setVisibility(View.GONE);
		}

		/*
		 * Regular Row
		 */
		Bitmap labelImage = null;
		// icon bitmap for server
        if(type == SelectionBoxActivity.TYPE_SERVER) {
            // Server lists load the image from the item's asset path through Utilities. Other
            // types use the drawable id when it is not -1, then a non-empty asset path, and
            // otherwise show no image.
            labelImage = Utilities.getCurrencyBitMap(view.getContext().getAssets(), item.itemImagePath, null);
		}
		else if (item.itemDrawableId != -1) {
			labelImage = BitmapFactory.decodeResource(mContext.getResources(), item.itemDrawableId,Utilities.getBitmapOptions());
		} 
		else if (!item.itemImagePath.equals("")) {
			try {
				// A missing or unreadable asset leaves labelImage null, so the image view is
				// hidden below.
				InputStream inputStream = mContext.getAssets().open(item.itemImagePath);
				
				if (inputStream != null) {
					labelImage = BitmapFactory.decodeStream(inputStream);
					inputStream.close();
				}
					
			} catch (IOException e) {
				
			}
		}
		
		wrapper.label.setText(item.itemLabel);	
		
		// Every branch sets visibility both ways because a recycled row may still carry another
		// item's state.
		if (!Utilities.isEmpty(item.itemLabelDescription)) {
			wrapper.labelDescription.setText(item.itemLabelDescription);
			wrapper.labelDescription.setVisibility(View.VISIBLE);
		}
		else {
			wrapper.labelDescription.setVisibility(View.GONE);
		}
		
		if (labelImage != null) {
			wrapper.labelImage.setImageBitmap(labelImage);	
			wrapper.labelImage.setVisibility(View.VISIBLE);
		}
		else {
			wrapper.labelImage.setVisibility(View.GONE);
		}
		
		// Selected and in progress shows the spinner, selected alone shows the status image, and
		// unselected shows neither.
		if (item.itemSelected)
		{
			if (item.itemSelectedInProgress)
			{
				wrapper.labelStatusInProgress.setVisibility(View.VISIBLE);	
				wrapper.labelImageStatus.setVisibility(View.GONE);
			}
			else {
				wrapper.labelStatusInProgress.setVisibility(View.GONE);		
				wrapper.labelImageStatus.setVisibility(View.VISIBLE);
			}
		}
		else {
			wrapper.labelStatusInProgress.setVisibility(View.GONE);		
			wrapper.labelImageStatus.setVisibility(View.GONE);
		}
		
		return (view);
	}

}
