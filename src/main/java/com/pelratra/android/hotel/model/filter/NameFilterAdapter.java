/*
 * List adapter that shows name rows as NameTextView views. It refills a recycled NameTextView when
 * one is passed in and builds a new one otherwise. setListItems replaces the row list, and
 * removeAll empties it.
 */
package com.pelratra.android.hotel.model.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelratra.android.hotel.filter.NameTextView;

import java.util.ArrayList;
import java.util.List;

public class NameFilterAdapter extends BaseAdapter {

	private List<NameRowData> mItems = null;
	private Context mContext;

	public NameFilterAdapter(Context context) {
		setmContext(context);
		// mItems is always null at this point, so a fresh empty list is always created.
		if (mItems == null) {
			mItems = new ArrayList<NameRowData>();
		}
	}

	public void setListItems(List<NameRowData> items) {
		// The list is stored by reference, so later changes the caller makes to it show in the
		// adapter.
		mItems = items;
	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public void removeAll() {
		if (mItems != null) {
			// Removing the list from itself empties it in place, so a list handed in through
			// setListItems is emptied for its owner too.
			mItems.removeAll(mItems);
		}
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NameRowData data = getElementAt(position);
		NameTextView tv;
		if(convertView != null && convertView instanceof NameTextView) {
			tv = (NameTextView)convertView;
			tv.fillFields(data.getMText(), isSelectable(position));
		} else {
			tv = new NameTextView(getmContext(), data.getMText(), isSelectable(position));
		}
		return tv;
	}

	public boolean isSelectable(int position) {
		return mItems.get(position).isSelectable();
	}

	public NameRowData getElementAt(int index) {
		return mItems.get(index);
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public Context getmContext() {
		return mContext;
	}
}
