/*
 * Shows airport rows taken from a list supplied through addItems. A row with an empty city code is
 * drawn as a group header with only the city name, and any other row shows its code and name. The
 * adapter starts with an empty list. Recycled rows keep their child views in a ViewWrapper stored
 * as the view's tag.
 */
package com.pelratra.android.airport.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

import java.util.ArrayList;
import java.util.List;

public class AirportListAdapter  extends BaseAdapter {

	private Context mContext;
	private List<AirportRowData> mItems = null;

	public AirportListAdapter(Context context) {
		mContext = context;
		// The field initializer has already set mItems to null, so this branch always runs.
		if (mItems == null) {
			mItems = new ArrayList<AirportRowData>();
		}
	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	LayoutInflater inflater;
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A position past the end is redirected to the first item. For example, with 3 items,
		// position 5 draws item 0.
		if (mItems != null && position >= mItems.size()) {
			position = 0;
		}

		View result = convertView;

		if (result == null) {
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null root, the attach flag has no effect.
			result = inflater.inflate(R.layout.row_item_city, null, true);
		}
		ViewWrapper viewWrapper = (ViewWrapper)result.getTag();
		if( viewWrapper == null ) {
			viewWrapper = new ViewWrapper();
			result.setTag(viewWrapper);
	
			viewWrapper.cText = (TextView) result.findViewById(R.id.tvCityCode);
			viewWrapper.mText= (TextView) result.findViewById(R.id.default_tv);
			viewWrapper.groupLayout = (LinearLayout) result.findViewById(R.id.group_layout);
			viewWrapper.infoLayout = (LinearLayout) result.findViewById(R.id.info_layout);
			viewWrapper.gText = (TextView) result.findViewById(R.id.group_text);
		}
		// Any failure while binding, such as an empty list or a null city code, is swallowed, and
		// the view is returned with whatever content it already had.
		try {
			AirportRowData data = mItems.get(position);
			AirportInfo air = data.getAirInfo();
			// Header rows come from AirportRowData(String), which sets the city code to "".
			if(air.getCityCode().equals(""))
			{
				viewWrapper.infoLayout.setVisibility(View.GONE);
				viewWrapper.groupLayout.setVisibility(View.VISIBLE);
				viewWrapper.gText.setText(air.getCityName());
			}
			else
			{
				viewWrapper.infoLayout.setVisibility(View.VISIBLE);
				viewWrapper.groupLayout.setVisibility(View.GONE);
				viewWrapper.cText.setText(air.getCityCode());
				viewWrapper.mText.setText(air.getCityName());
			}
		} catch (Throwable e) {
		}
		
		return result;
	}
	public void addItems(List<AirportRowData> list) {
		// The caller's list is kept, not copied, so later changes to it show up in this adapter.
		mItems = list;
	}
	
	/**
	 * Holds the child views found once per inflated row.
	 */
	private class ViewWrapper {
		public TextView mText = null;
		public TextView cText = null;
		public LinearLayout infoLayout = null;
		public LinearLayout groupLayout = null;
		public TextView gText = null;
	}
}
