/*
 * Lists the individual fare results of one FareAlert, each a '|'-separated string whose first
 * field is the price. setFare picks the lowest-fare or top-city result vector by alert type, sort
 * reorders it with FareAlertComparator, and getView splits each row into price, description,
 * travel dates and hours since the fare was found. Type 2 rows hold text in fields 2 and 3, dates
 * in 4 and 5 and the found time in 6. Other rows hold an airline code in field 1, dates in 2 and 3
 * and the found time in 4.
 */
package com.pelratra.android.farealert.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.airlines.Airline;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.util.FareAlertUtil;

import java.util.Collections;
import java.util.Vector;

/**
 * Uses the simple wrapper for the fare list.
 *
 */
public class FareDetailAdapter extends BaseAdapter {
	private FareAlert detailFare = null;
	private Vector<String> mItems = new Vector<String>();
	LayoutInflater inflater;
	/**
	 * Starts at 2, so a first sort(2) does nothing. setFare neither resets it nor re-sorts, so new
	 * rows keep their given order until a different type is chosen.
	 */
	private int sortType = 2;

	private Context mContext;

	private FareDetailAdapter() {

	}

	public FareDetailAdapter(Context context) {
		mContext = context;

		if (mItems == null)
			mItems = new Vector<String>();
	}

	public FareAlert getFareDetailObj() {
		return this.detailFare;
	}

	/**
	 * Passing the vector to its own removeAll empties it.
	 */
	public void removeAll() {
		if (mItems != null)
			mItems.removeAll(mItems);
	}

	public int getCount() {
		return (mItems == null ? 0 : mItems.size());
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public int getSortTypeIndex() {
		return sortType;
	}

	/**
	 * Needs setFare first, since the comparator takes the alert type from detailFare; asking for
	 * the current type is a no-op. Sorting happens in place on the stored vector, then the view is
	 * refreshed.
	 */
	public void sort(int type) {
		if (detailFare != null) {
			if (sortType != type) {
				sortType = type;		
				Collections.sort(mItems, new FareAlertComparator(sortType, detailFare.getAlertType()));
				notifyDataSetChanged();
			}
		}

	}

	/**
	 * Type 1 alerts list lowest-fare results; every other type, including 0, lists top-city
	 * results. f must not be null.
	 */
	public void setFare(FareAlert f) {
		detailFare = f;
		if(f.getAlertType() == 1){
			setListItems(f.getLowestFareResults());
		}
		else{
			setListItems(f.getTopCityResults());
		}
	}

	/**
	 * Stores the vector by reference; the list view is not notified here.
	 */
	public void setListItems(Vector<String> items) {
		mItems = items;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewWrapper wrapper = null;
		try {
			// Recycled rows are reused, and only a missing row is inflated, with the tablet or
			// phone layout.
			if (rowView == null) {
				inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (Utilities.amISpecialOrTablet(mContext)) {
					rowView = inflater.inflate(R.layout.farealert_cell_detail, null, true);
				} else {
					rowView = inflater.inflate(R.layout.farealert_cell_detail_mob, null, true);
				}
			}

			wrapper = (ViewWrapper) rowView.getTag();

			if (wrapper == null) {
				wrapper = new ViewWrapper();
				rowView.setTag(wrapper);
				wrapper.mainText = (TextView) rowView.findViewById(R.id.farelow_main_text);
				wrapper.dateText = (TextView) rowView.findViewById(R.id.date);
				wrapper.foundText = (TextView) rowView.findViewById(R.id.date_found);
				wrapper.priceText = (TextView) rowView.findViewById(R.id.price_main);
				wrapper.image = (ImageView) rowView.findViewById(R.id.cell_image);
				wrapper.mainLayout = (LinearLayout) rowView.findViewById(R.id.rowLayout);
			}
			String item = mItems.get(position);
			String itemSplit[] = Utilities.split(item, "|");

			if (itemSplit.length > 0) {

				// Field 0 is parsed as a float price and formatted in the alert's currency. A
				// malformed field throws, and the catch at the end leaves the rest of the row with
				// its previous content.
				String price = Utilities.priceString(mContext, Float.parseFloat(itemSplit[0]), detailFare.getCurrencyCode());

				wrapper.priceText.setText(price);

				// Type 2 rows hide the airline logo and show fields 2 and 3 as "name: converted
				// text".
				if (detailFare.getAlertType() == 2) {
					wrapper.image.setVisibility(View.GONE);
					wrapper.mainText.setText(itemSplit[2] + ": " + Utilities.convertStringEncoding(itemSplit[3]));
					String dates = FareAlertUtil.formatFareAlertDateDetail(mContext, R.string.farealert_date_format_top_city, Long.parseLong(itemSplit[4])) + " - "
							+ FareAlertUtil.formatFareAlertDateDetail(mContext, R.string.farealert_date_format_top_city, Long.parseLong(itemSplit[5]));

					// A bad found-time field only leaves the found text empty: tablets then hide
					// that view, and phones append just a space.
					String dateFound = "";
					try {
						dateFound = calculateFareFoundDate(Utilities.initTime(Long.parseLong(itemSplit[6])));
					} catch (NumberFormatException e) {
						Utilities.print(e);
					}
					if (Utilities.amISpecialOrTablet(mContext)) {
						wrapper.dateText.setText(dates);
						if (!Utilities.isEmpty(dateFound)) {
							wrapper.foundText.setText(dateFound);
							wrapper.foundText.setVisibility(View.VISIBLE);
						} else {
							wrapper.foundText.setVisibility(View.GONE);
						}
					} else {
						wrapper.dateText.setText(dates + " " + dateFound.toLowerCase());
					}

				} else {
					// Field 1 is an airline code. Its name is shown when the lookup finds one,
					// otherwise the raw code, and the logo bitmap is loaded from the assets by
					// that code.
					Airline air = new Airline();
					AirlineInfo airInfo = air.getAirlineInfo(itemSplit[1]);

					if (airInfo != null)
						wrapper.mainText.setText(airInfo.getName());
					else
						wrapper.mainText.setText(itemSplit[1]);

					wrapper.image.setVisibility(View.VISIBLE);
					wrapper.image.setImageBitmap(Utilities.getBitMap(mContext.getAssets(), itemSplit[1],null));

					String dates = FareAlertUtil.formatFareAlertDateDetail(mContext, R.string.farealert_date_format_top_city, Long.parseLong(itemSplit[2])) + " - "
							+ FareAlertUtil.formatFareAlertDateDetail(mContext, R.string.farealert_date_format_top_city, Long.parseLong(itemSplit[3]));

					String dateFound = "";
					try {
						dateFound = calculateFareFoundDate(Utilities.initTime(Long.parseLong(itemSplit[4])));
					} catch (NumberFormatException e) {
						Utilities.print(e);
					}
					if (Utilities.amISpecialOrTablet(mContext)) {
						wrapper.dateText.setText(dates);
						if (!Utilities.isEmpty(dateFound)) {
							wrapper.foundText.setText(dateFound);
							wrapper.foundText.setVisibility(View.VISIBLE);
						} else {
							wrapper.foundText.setVisibility(View.GONE);
						}
					} else {
						wrapper.dateText.setText(dates + " " + dateFound.toLowerCase());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowView;
	}

	/**
	 * Formats how many hours ago the fare was found, or an empty string if unknown.
	 * 
	 * @param lastupdate
	 * @return
	 */
	private String calculateFareFoundDate (long lastupdate) {
		
		long now = System.currentTimeMillis();
		String ret = "";
		
		if (lastupdate > 0){
			
			// Whole hours, truncated: a fare found 2.5 hours ago gives 9,000,000 ms / 3,600,000 =
			// 2. A non-positive lastupdate returns the empty string, which hides or omits the
			// found text.
			int hours = (int)((now - lastupdate)/(3600L*1000L));

			ret = String.format(mContext.getString(R.string.kayak_ago), hours);
		}
		return ret;
	}
	
	/**
	 * Holds a row's child views in its tag so findViewById runs once per inflated row.
	 */
	private class ViewWrapper {
		public TextView mainText = null;
		public TextView dateText = null;
		public TextView foundText = null;
		public TextView priceText = null;
		public ImageView image = null;
		public LinearLayout mainLayout = null;
	}

}
