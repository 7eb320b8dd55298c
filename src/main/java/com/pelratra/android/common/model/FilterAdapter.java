/*
 * ListView adapter that shows a vector of filters as rows, each with a label and a checkbox. It
 * can check whether every filter is selected and can set all filters at once. setListItems stores
 * the vector reference, so selection changes made here reach the caller's own filter objects.
 */
package com.pelratra.android.common.model;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

import java.util.Vector;

public class FilterAdapter<FILTER extends AbstractFilter<?>> extends BaseAdapter {

	protected LayoutInflater inflater = null;
	private Vector<FILTER> mItems;
	private Fragment fragment = null;
	public Context mContext;

	public FilterAdapter(Fragment fragment) {
		super();
		this.fragment = fragment;
		// The context comes from the hosting activity, so the fragment must already be attached
		// when the adapter is built.
		this.mContext = fragment.getActivity().getBaseContext();
		setListItems(new Vector<FILTER>());
	}

	/**
	 * An empty list counts as all selected and returns true.
	 */
	public boolean isAllitemsSelected() {
		boolean isAllitemsSelected = true;
		for (FILTER local : mItems) {
			if (!local.isSelected()) {
				isAllitemsSelected = false;
				break;
			}
		}
		return isAllitemsSelected;
	}

	public void setListItems(Vector<FILTER> vIT) {
		mItems = vIT;
	}

	public Vector<FILTER> getItems() {
		return mItems;
	}

	@Override
	public int getCount() {
		return getItems() != null ? getItems().size() : 0;
	}

	@Override
	public FILTER getItem(int i) {
		// A null list gives null, but an out-of-range index throws from Vector.get.
		return mItems != null ? mItems.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FILTER filter = null;
		if (inflater == null) {
			// The inflater is created lazily on the first getView call.
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		View view = convertView;

		if (view == null) {
			view = inflater.inflate(R.layout.filter_item, null, false);
		}

		// A recycled row keeps its RowWrapper in the tag, so the two child lookups run once per
		// row.
		RowWrapper wrapper = (RowWrapper) view.getTag();

		if (wrapper == null) {
			wrapper = new RowWrapper(view);
			view.setTag(wrapper);
		}

		// A position past the end of the list shows a blank, unchecked row instead of throwing.
		if (position < mItems.size()) {
			filter = mItems.get(position);
		}
		wrapper.filterText.setText(filter != null ? filter.getDisplayName() : "");
		wrapper.filterCheckBox.setChecked(filter != null ? filter.isSelected() : false);

		return view;
	}

	public FILTER getElementAt(int index) {
		return mItems != null ? mItems.get(index) : null;
	}

	public static class RowWrapper {
		public TextView filterText = null;
		public CheckBox filterCheckBox = null;

		public RowWrapper(View view) {
			filterText = (TextView) view.findViewById(R.id.filterText);
			// The checkbox is looked up by its view tag, not by its id.
			filterCheckBox = (CheckBox) view.findViewWithTag("filterCheckBox");
		}
	}

	/**
	 * Only the filter objects change here. The caller must notify the adapter for the rows to
	 * redraw.
	 */
	public void selectAll(boolean isSelectAll) {
		for (FILTER localFilter : mItems) {
			localFilter.setSelected(isSelectAll);
		}
	}
}
