/*
 * Serves one of two lists of airport filter options to a ListView, and an integer type picks the
 * list: 1 for categories, 2 for zones. The type must be set before items are loaded or read,
 * because populateAdapter asks the running AirportFilterController for the items of that type, and
 * every accessor switches on it. Each row is a FilterNewTextView that shows an option's display
 * name and selection state. Selection is stored on the AirportFilter objects themselves, so
 * toggling an option or selecting all changes what the list shows once a data-change notification
 * is sent.
 */
package com.pelratra.android.airport.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelratra.android.airport.controller.AirportFilterController;
import com.pelratra.android.airport.model.FilterComparator;
import com.pelratra.android.flight.filter.FilterNewTextView;

import java.util.Collections;
import java.util.Vector;

public class AirportFilterAdapter extends BaseAdapter {

	public static int CATEGORIES= 1;
	public static int ZONE =2;
	
	/**
	 * Selects the active list. Any value other than 1 or 2 makes getCount return 0 and makes
	 * getItem, getElementAt and getView return null.
	 */
	private int type;
	private Vector<AirportFilter> mItemsCategories = new Vector<AirportFilter>();
	private Vector<AirportFilter> mItemsZones = new Vector<AirportFilter>();

	private AirportFilterAdapter filter = null;
	public Context mContext;
	
	public AirportFilterAdapter(Context context) {
		filter = this;
		mContext = context;
		if(mItemsCategories == null)
			mItemsCategories = new Vector<AirportFilter>();
		if(mItemsZones == null)
			mItemsZones = new Vector<AirportFilter>();
	}


	/**
	 * Does nothing when no controller is running, so the previous items stay in place.
	 */
	public void populateAdapter() {
		if(AirportFilterController.getRunningInstance()!=null)
			setListItems(AirportFilterController.getRunningInstance().getFilterItems(type));
	}
	
	/**
	 * Stores the given vector itself, not a copy, in the slot for the current type, so later
	 * changes made through setElementAt or selectAll act on that same vector.
	 */
	public void setListItems(Vector<AirportFilter> items) {
		switch (this.getType()) {
		case 1:
			mItemsCategories = items;
			break;
		case 2: 
			mItemsZones = items;
			break;
		default:
			break;
		}
	}
	
	public int getCount() {
		int size = 0;
		switch (this.getType()) {
		case 1:
			size = mItemsCategories.size();
			break;
		case 2: 
			size = mItemsZones.size();
			break;
		default:
			break;
		}
		return size;
	}

	public Object getItem(int position) {
		Object the_item = null;
		switch (this.getType()) {
		case 1:
			the_item = mItemsCategories.get(position);
			break;
		case 2: 
			the_item = mItemsZones.get(position);
			break;
		default:
			break;
		}
		return the_item;
	}

	/**
	 * Ids are just positions, so an item's id changes when the list is sorted or replaced.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView only when it is already a FilterNewTextView and refills its text and
	 * check state through fillFields; otherwise it builds a new row view.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterNewTextView temp = null;
		switch (this.getType()) {
		case 1:
			if (convertView != null && convertView instanceof FilterNewTextView) {
				temp = (FilterNewTextView) convertView;
				temp.fillFields(mContext, mItemsCategories.get(position)
						.getDisplayName(), mItemsCategories.get(position).isSelected());
			} else{
				temp = new FilterNewTextView(mContext, mItemsCategories.get(position)
						.getDisplayName(), mItemsCategories.get(position).isSelected());
			}
			break;
		case 2: 
			if (convertView != null && convertView instanceof FilterNewTextView) {
				temp = (FilterNewTextView) convertView;
				temp.fillFields(mContext, mItemsZones.get(position)
						.getDisplayName(), mItemsZones.get(position).isSelected());
			} else{
				temp = new FilterNewTextView(mContext, mItemsZones.get(position)
						.getDisplayName(), mItemsZones.get(position).isSelected());
			}
			break;
		default:
			break;
		}
		return temp;
	}

	public AirportFilter getElementAt(int index) {
		AirportFilter filter_item = null;
		switch (this.getType()) {
		case 1:
			filter_item = mItemsCategories.get(index);
			break;
		case 2: 
			filter_item = mItemsZones.get(index);
			break;
		default:
			break;
		}
		return filter_item;
	}
	
	public void setElementAt(int index, AirportFilter item) {
		switch (this.getType()) {
		case 1:
			mItemsCategories.set(index, item);
			break;
		case 2: 
			mItemsZones.set(index, item);
			break;
		default:
			break;
		}
	}
	
	public void selectAll(boolean selected) {
		switch (this.getType()) {
		case 1:
			for (AirportFilter filterOption : mItemsCategories) {
				filterOption.setSelected(selected);
			}
			break;
		case 2: 
			for (AirportFilter filterOption : mItemsZones) {
				filterOption.setSelected(selected);
			}
			break;
		default:
			break;
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void sort() {
		switch (this.getType()) {
		case 1:
			Collections.sort(mItemsCategories, new FilterComparator());
		case 2: 
			Collections.sort(mItemsZones, new FilterComparator());
			break;
		default:
			break;
		}
	}
	
}
