/*
 * Supplies the home grid's tiles. fillAdapter keeps one MainMenuItem per enabled vertical, in a
 * fixed order: flight, hotel, cars, price alerts, flight tracker, trips. Disabled verticals leave
 * no gap, so the tile count equals the number of enabled ones. For each tile, getView sets the
 * background, view id and overlay tag to the item's drawable id, and a tap sends that tag back to
 * the fragment through CallBack.sendMessage.
 */
package com.pelratra.android.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.MainMenuItem;
import com.pelratra.android.VerticalVerifier;
import com.pelratra.android.Verticals;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

import java.util.Vector;

public class IconAdapter extends BaseAdapter {

	/**
	 * Replaced with a new list on each fillAdapter call; getCount reports its size.
	 */
	private Vector<MainMenuItem> _menuList;
	private FrontDoorFregment mContext;
	private GridView mGrid; 
	
	int PORTRAIT_MDPI = 4;
	int PORTRAIT_XLDPI = 5;
	int LANDSCAPE_MDPI = 3;
	int LANDSCAPE_XLDPI = 4;
	
	/**
	 * The fragment must already be attached, because fillAdapter reads its activity's context
	 * right away.
	 */
	public IconAdapter(FrontDoorFregment context, GridView grid) {
		mContext = context;
		mGrid = grid;
		fillAdapter();
	}

	public void fillAdapter() {
		_menuList = new Vector<MainMenuItem>();

		if (!VerticalVerifier.isdisabled(mContext.getActivity().getBaseContext(),Verticals.FLIGHT))
			_menuList.addElement(new MainMenuItem(R.drawable.chicklet_flight,R.string.screentitle_flight));

		if (!VerticalVerifier.isdisabled(mContext.getActivity().getBaseContext(),Verticals.HOTEL))
			_menuList.addElement(new MainMenuItem(R.drawable.chicklet_hotel,R.string.screentitle_hotel));

		if (!VerticalVerifier.isdisabled(mContext.getActivity().getBaseContext(),Verticals.CARS))
			_menuList.addElement(new MainMenuItem(R.drawable.chicklet_cars,R.string.screentitle_rentalcars));

		if (!VerticalVerifier.isdisabled(mContext.getActivity().getBaseContext(),Verticals.PRICE_ALERTS))
			_menuList.addElement(new MainMenuItem(R.drawable.chicklet_alert,R.string.screentitle_alert));

		if (!VerticalVerifier.isdisabled(mContext.getActivity().getBaseContext(),Verticals.FLIGHT_TRACKER))
			_menuList.addElement(new MainMenuItem(R.drawable.chicklet_flighttracker,R.string.screentitle_tracker));
		
		if (!VerticalVerifier.isdisabled(mContext.getActivity().getBaseContext(),Verticals.MYTRIPS))
			_menuList.addElement(new MainMenuItem(R.drawable.chicklet_trips,R.string.screentitle_trips));
	}


	@Override
	public int getCount() {
		return _menuList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout ll;
		if (convertView == null) { // if it's not recycled, initialize some attributes
			// initialize view layout
			LayoutInflater vi = (LayoutInflater) mContext.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ll = (LinearLayout)vi.inflate(R.layout.tab_chiclet_square, null);
			
			// The font is loaded from assets for each newly inflated tile, not for recycled ones.
			Typeface type = Typeface.createFromAsset(mContext.getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
			((TextView)ll.findViewById(R.id.txv_tab_chiclet_text)).setTypeface(type);
			((TextView)ll.findViewById(R.id.txv_tab_chiclet_text)).setSelected(true);
			ll.findViewById(R.id.val_tab_overlay).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Utilities.print("CLICKED with ID: " + view.getTag());
					if(mContext instanceof CallBack){
						CallBack ffg = (CallBack) mContext;
						// Sends the overlay's tag, which is the drawable id stored for that
						// position below.
						ffg.sendMessage((Integer)view.getTag());
					}
				}
			});
		} else {
			ll = (LinearLayout) convertView;
		}
		// Guards against positions past the list; such a view is returned with whatever data it
		// already held.
		if(position < _menuList.size()) {
			ll.setBackgroundResource(_menuList.get(position).getDrawableId());
			((TextView)ll.findViewById(R.id.txv_tab_chiclet_text)).setText(_menuList.get(position).getNameId());
			ll.setId(_menuList.get(position).getDrawableId());
			ll.findViewById(R.id.val_tab_overlay).setTag(_menuList.get(position).getDrawableId());
		}
		
		return ll;
	}
}
