/*
 * Backs the widget flight list with one shared adapter whose rows come from a static list of
 * WidgetInternalData. add replaces that list and removeItem shrinks it, while getView inflates or
 * reuses a row view that fillView fills with price, price trend, route, dates and last update
 * time. The trend compares each alert's stored min and max with the two current BuzzResult prices.
 */
package com.pelratra.android.appwidget.flightList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.appwidget.KayakAppWidgetProvider;
import com.pelratra.android.appwidget.model.WidgetInternalData;
import com.pelratra.android.buzz.model.BuzzResult;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.util.ArrayList;
import java.util.List;

public class FlightListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Static, so every instance and every caller of getInstance sees the same list.
	 */
	private static List<WidgetInternalData> mItems = null;
	private static FlightListAdapter adapter = null;

	private FlightListAdapter() {

	}

	/**
	 * Returns the existing instance when present; otherwise it builds one with no context and no
	 * list, so getInstance(Context) must run first for counts and row views to work.
	 */
	public static FlightListAdapter getInstance() {
		if (adapter == null) {
			adapter = new FlightListAdapter();
		}
		return adapter;
	}

	public static FlightListAdapter getInstance(final Context c) {
		if (adapter == null) {
			adapter = new FlightListAdapter(c);
		}
		return adapter;
	}

	private FlightListAdapter(Context c) {
		// Keeps the application context, which outlives any activity passed in.
		this.mContext = c.getApplicationContext();
		// A list already set stays in place.
		if (mItems == null) {
			mItems = new ArrayList<WidgetInternalData>();
		}

	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions, so they change when an earlier row is removed.
		return position;
	}

	/**
	 * This method removes the item at the position
	 * 
	 * @param position
	 *            : the position to remove the object
	 */
	public void removeItem(final int position) {
		// Later items shift down one index; an out-of-range position throws
		// IndexOutOfBoundsException.
		mItems.remove(position);

	}

	public void add(final List<WidgetInternalData> items) {
		// Stores the caller's list itself, not a copy, so removeItem also removes from that list
		// and the caller's own changes show on the next redraw.
		mItems = items;
	}

	/**
	 * Make a view to hold each row.
	 * 
	 * @see android.widget.ListAdapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	public View getView(int pos, View inView, ViewGroup parent) {
		/* Reuse the given row view or inflate a new one. */
		View v = inView;
		if (v == null) {
			// Inflated with the application context and no parent.
			v = View.inflate(mContext, R.layout.listitem, null);
		}

		fillView(v, pos);
		return v;
	}

	/**
	 * This method fills in the view with data at position : pos
	 * 
	 * @param v
	 *            the view
	 * @param pos
	 *            the position
	 */
	private void fillView(final View v, final int pos) {
		WidgetInternalData wid = (WidgetInternalData) getItem(pos);
		// Index 0 is the price shown and compared with getMin; index 1 is compared with getMax.
		BuzzResult toshow = (BuzzResult) wid.getBuzzAlert()[0];
		BuzzResult toshowmax = (BuzzResult) wid.getBuzzAlert()[1];

		String labelPrice = KayakAppWidgetProvider.same;
		int priceicon = R.drawable.trans;
		if (wid != null) {

			if (toshow != null) {
				String price = ((Constants.CURRENCY_SELECTED == null) ? "" : Constants.CURRENCY_SELECTED.getCurrencySymbol()) + toshow.getPrice();
				TextView p = (TextView) v.findViewById(R.id.price);
				p.setText(price);

				// A stored min of 0 shows no trend, whatever the current prices are.
				if (wid.getMin() == 0) {
					labelPrice = KayakAppWidgetProvider.same;
					priceicon = R.drawable.trans;
				} else {
					// Rising if either current price is above its stored value. Example: min 300
					// and max 400 against current 300 and 450 gives 400 < 450, so rising.
					if (wid.getMin() < toshow.getPriceInt()
							|| wid.getMax() < toshowmax.getPriceInt()) {
						labelPrice = KayakAppWidgetProvider.rising;
						priceicon = R.drawable.up;
					} else if (wid.getMin() <= toshow.getPriceInt()
							&& wid.getMax() <= toshowmax.getPriceInt()) {
						labelPrice = KayakAppWidgetProvider.same;
						priceicon = R.drawable.trans;
					} else {
						labelPrice = KayakAppWidgetProvider.falling;
						priceicon = R.drawable.down;
					}

				}
			} else {
				// Without a current price the label stays at the same text and the transparent
				// icon.
				TextView p = (TextView) v.findViewById(R.id.price);
				p.setText("NA");

			}

			TextView comments = (TextView) v.findViewById(R.id.text2);
			comments.setText(labelPrice);

			ImageView image = (ImageView) v.findViewById(R.id.image);
			image.setImageResource(priceicon);

			String from = wid.getSearchAlert().getOrigin().getAirportCityId();
			TextView tf = (TextView) v.findViewById(R.id.text2f);
			tf.setText(from);

			String to = wid.getSearchAlert().getDestination().getCityId();
			TextView tof = (TextView) v.findViewById(R.id.text2fl);
			tof.setText(to);

			/* Set the times here */
			TextView tfd = (TextView) v.findViewById(R.id.text2fd);
			tfd.setText(Utilities.dateFormat(wid.getSearchAlert()
							.getDepartureDateRawLong(), mContext
							.getString(R.string.datetemplateshortshort)));

			TextView tofd = (TextView) v.findViewById(R.id.text2fdl);
			tofd.setText(Utilities.dateFormat(wid.getSearchAlert()
							.getReturnDateRawLong(), mContext
							.getString(R.string.datetemplateshortshort)));

			TextView update = (TextView) v.findViewById(R.id.textupdate);
			update.setText(mContext.getString(R.string.updateat)
					+ " "
					+ Utilities.dateFormat(wid.getProcessingTime(), mContext.getString(R.string.timetemplate)));
		}
	}
}
