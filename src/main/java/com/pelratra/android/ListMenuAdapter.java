/*
 * Supplies the home menu rows from a single static adapter instance shared by every caller.
 * fillAdapter builds candidate entries in a fixed order from the verticals that are not disabled.
 * It keeps only those whose MainMenuItem.isToAdd passes. getView inflates or recycles homemenu_row
 * and fills it from an entry's resource ids. KayakTravel reads entries back by position to get the
 * name id it navigates with.
 */
package com.pelratra.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ListMenuAdapter extends BaseAdapter {

	/**
	 * Held in a row's tag so recycled rows skip the findViewById lookups.
	 */
	public class ViewWrapper {
		public TextView name = null;
		public TextView desc = null;
		public ImageView icon = null;
	}

	private Context context = null;
	static private ListMenuAdapter listadapt = null;
	private List<MainMenuItem> data = null;
	private Vector<MainMenuItem> _menuList;
	LayoutInflater inflater ;

	/**
	 * Keeps the application context of the first call's context for as long as the adapter exists.
	 * Later calls ignore their argument.
	 */
	static public ListMenuAdapter getInstance(Context c) {
		// data must exist before fillAdapter runs, because fillAdapter clears and refills it.
		if (listadapt == null) {
			listadapt = new ListMenuAdapter();
			listadapt.context = c.getApplicationContext();
			listadapt.data = new ArrayList<MainMenuItem>();
			listadapt.fillAdapter();
		}
		return listadapt;
	}

	public int getCount() {
		return data.size();
	}

	public MainMenuItem getItem(int position) {
		return data.get(position);
	}

	/**
	 * The id is the position itself: position 3 gives the string "3", parsed back to 3L.
	 */
	public long getItemId(int position) {
		return Long.parseLong("" + position);
	}

	/**
	 * A null convertView gets a freshly inflated row. A recycled row keeps its tag, so the wrapper
	 * is only built when the tag is missing.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewWrapper wrapper = null;

		View row = convertView;
		if (row == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.homemenu_row, null, true);
		}

		wrapper = (ViewWrapper) row.getTag();
		if (wrapper == null) {
			wrapper = new ViewWrapper();
			row.setTag(wrapper);
			wrapper.name = (TextView) row.findViewById(R.id.list_item_title);
			wrapper.desc = (TextView) row.findViewById(R.id.list_item_text);
			wrapper.icon = (ImageView) row.findViewById(R.id.list_item_icon);
		}

		MainMenuItem data = getItem(position);

		// Title comes from the name id and the subtitle from the description id, both resolved
		// through the stored application context.
		wrapper.name.setText(context.getResources().getString(data.getNameId()));
		wrapper.desc.setText(context.getResources().getString(
				data.getDescriptionId()));
		wrapper.icon.setBackgroundResource(data.getDrawableId());

		return row;
	}

	/**
	 * Adds one entry per vertical that VerticalVerifier does not report disabled; the location
	 * entry also needs Utilities.checkHardware to pass.
	 */
	public void fillAdapter() {
		_menuList = new Vector<MainMenuItem>();
		if (!VerticalVerifier.isdisabled(context, Verticals.HOTEL))
			_menuList.addElement(new MainMenuItem(R.drawable.icons_hotels, 
					R.string.hotels,R.string.hotel_search_button));
		
		if (!VerticalVerifier.isdisabled(context, Verticals.FLIGHT))
			_menuList.addElement(new MainMenuItem(R.drawable.icons_flight, 
					R.string.flight,R.string.flight_search_button));
		
		if (!VerticalVerifier.isdisabled(context, Verticals.CARS))
			_menuList.addElement(new MainMenuItem(R.drawable.icons_cars,  
					R.string.cars,R.string.cars_search));
		
		if (!VerticalVerifier.isdisabled(context, Verticals.MYTRIPS))
			_menuList.addElement(new MainMenuItem(R.drawable.icons_trip,  
					R.string.view_trips_title,R.string.view_trips_button));
		
		if (!VerticalVerifier.isdisabled(context, Verticals.FLIGHT_TRACKER))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_flightstatus, R.string.flight_status,R.string.flight_status_title));
		
		if (!VerticalVerifier.isdisabled(context, Verticals.PRICE_ALERTS))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_alert,R.string.price_Alerts,R.string.view_pricealerts));
		
		if (!VerticalVerifier.isdisabled(context, Verticals.AIRLINE))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_airline, R.string.airlines,R.string.view_airlines_button));
		
		if (!VerticalVerifier.isdisabled(context, Verticals.AIRLINEFEES))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_fees,R.string.airline_fees,R.string.airline_fees_title));
		
		if (!VerticalVerifier.isdisabled(context, Verticals.AIRPORTS))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_airport,R.string.airports,R.string.view_airports_button));
		
		if (!VerticalVerifier.isdisabled(context, Verticals.BUZZ))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_buzz,R.string.buzz,R.string.buzz_home));

		if (!VerticalVerifier.isdisabled(context, Verticals.PACKINGLIST))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_packing_list,R.string.packing_lists,R.string.packing_list_title));

		if (!VerticalVerifier.isdisabled(context,Verticals.CURRENCY_CONVERTER))
			_menuList.addElement(new MainMenuItem(R.drawable.icons_currency,2131427995,R.string.currency_converter));

		if (Utilities.checkHardware(context) && !VerticalVerifier.isdisabled(context, Verticals.MYLOCATION))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_ping,2131429400,R.string.my_location));

		if (!VerticalVerifier.isdisabled(context, Verticals.TWITTER))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_twitter,R.string.tab_twitter,R.string.twitter_title));

		if (!VerticalVerifier.isdisabled(context, Verticals.PREFERENCES))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_settings, 2131427987,R.string.menu_settings));

		if (!VerticalVerifier.isdisabled(context, Verticals.FEEDBACK))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_feedback,R.string.label_feedback,R.string.menu_other_feedback));

		if (!VerticalVerifier.isdisabled(context, Verticals.ABOUT))
			_menuList.addElement(new MainMenuItem(
					R.drawable.icons_kayak, R.string.dialog_about_title,R.string.menu_about));

		// data is cleared first, so calling this again, as handler code 4 does, replaces entries
		// instead of duplicating them.
		data.clear();
		for (int i = 0; i < _menuList.size(); i++) {
			MainMenuItem item = _menuList.elementAt(i);
			if (item.isToAdd())
				data.add(item);
		}

	}

}
