/*
 * List adapter that shows option models as rows with a label, an optional sub-label and a check
 * box. Items are appended with addItem into a vector. getView reuses recycled row views and keeps
 * each row's child views in a RowWrapper stored as the view tag, so the lookups run once per row
 * view rather than on every bind.
 */
package com.pelratra.android.common.uicomponents.optionselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.optionselector.OptionSelectorDialog.OptionSelectorModel;

import java.util.Vector;

public class OptionSelectorAdapter extends BaseAdapter {
	
	private Vector<OptionSelectorModel> mItems = null;
	private Context mContext = null;
	private LayoutInflater inflater = null;

	public OptionSelectorAdapter(Context context) {
		mContext = context;
		mItems = new Vector<OptionSelectorModel>();
	}
	
	public void addItem(OptionSelectorModel item) {
		if(mItems != null) {
			mItems.add(item);
		}
	}
	
	@Override
	public int getCount() {
		return getItems() != null ? getItems().size() : 0;
	}
	
	public Vector<OptionSelectorModel> getItems() {
		return mItems;
	}
	
	@Override
	public Object getItem(int position) {
		// Vector.get throws for a position outside the list rather than returning null.
		return mItems != null ? mItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowWrapper row = null;
		
		OptionSelectorModel item = null;
		
		// The inflater is fetched on the first row request and reused after that.
		if(inflater == null)
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View v = convertView;
		
		if(v == null) {
			v = inflater.inflate(2130903277, null, false);
		}
		
		row = (RowWrapper) v.getTag();
		if(row == null) {
			row = new RowWrapper(v);
			v.setTag(row);
		}
		
		
		// A position past the end leaves the recycled row showing its previous content.
		if(position < mItems.size())
			item = mItems.get(position);

		if(item != null) {
			row.label.setText(item.getLabel());
			
			// An empty sub-label hides that text view; a null one throws here, so callers pass ""
			// when there is no sub-label.
			if (item.getSubLabel().equals(""))
				row.sublabel.setVisibility(View.GONE);
			else {
				row.sublabel.setVisibility(View.VISIBLE);
				row.sublabel.setText(item.getSubLabel());
			}
			row.rdButton.setChecked(item != null ? item.isChecked() : false);
			// Only checked items show the box; the others hide it entirely rather than show it
			// unchecked.
			if(item.isChecked())
				row.rdButton.setVisibility(View.VISIBLE);
			else
				row.rdButton.setVisibility(View.GONE);
		}

		return v;
	}

	public static class RowWrapper {
		
		public TextView label = null;
		public TextView sublabel = null;
		public CheckBox rdButton = null;
		
		public RowWrapper(View base) {
			this.label = (TextView) base.findViewById(R.id.label);
			this.rdButton = (CheckBox) base.findViewWithTag("checkedState");
			this.sublabel = (TextView) base.findViewById(R.id.sublabel);
		}

	}

	
}
