/*
 * Renders a list of amenity rows. A row whose categories string is empty is drawn as a group
 * header showing only its service name. Any other row shows its name, its categories, a "zone1 -
 * zone2" line and, outside special mode, an icon chosen from its food, service or shop flags. The
 * layout is fixed at construction from the activity's isSpecialMod flag. getView reuses recycled
 * rows by keeping their child views in a ViewWrapper stored as the view's tag.
 */
package com.pelratra.android.airport.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

import java.util.List;

public class AirportAmenityListAdapter  extends ArrayAdapter<AirportAmenityRowData> {

	private final boolean isSpecialMod;
	
	public AirportAmenityListAdapter(BaseFragmentActivity context, List<AirportAmenityRowData> values) {
		// The same layout choice is made here and in getView, and R.id.text3 is given to the
		// superclass as the row's text view, so both sides work with the same row layout.
		super(context, context.isSpecialMod ? R.layout.row_item_amenity_special_mod : R.layout.row_item_amenty, R.id.text3, values);
		isSpecialMod =context.isSpecialMod;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when the list contents change.
		return position;
	}

	LayoutInflater inflater;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = convertView;

		if (result == null) {
			inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The row is inflated against the parent but not attached to it, because the list
			// attaches the returned view itself.
			result = inflater.inflate(isSpecialMod ? R.layout.row_item_amenity_special_mod : R.layout.row_item_amenty, parent, false);
		}

		ViewWrapper viewWrapper = (ViewWrapper)result.getTag();
		if( viewWrapper == null ) {
			viewWrapper = new ViewWrapper();
			result.setTag(viewWrapper);

			viewWrapper.text1 = (TextView) result.findViewById(R.id.text1);
			viewWrapper.text2 = (TextView) result.findViewById(R.id.text2);
			viewWrapper.text3 = (TextView) result.findViewById(R.id.text3);
			// In special mode img stays null, which is why the icon code below is guarded by the
			// same flag.
			if(!isSpecialMod){
				viewWrapper.img =  (ImageView) result.findViewById(R.id.image);
			}
			viewWrapper.groupLayout = (LinearLayout) result.findViewById(R.id.group_layout);
			viewWrapper.infoLayout = (LinearLayout) result.findViewById(R.id.info_layout);
			viewWrapper.gText = (TextView) result.findViewById(R.id.group_text);
		}
		
		AirportAmenityRowData data = getItem(position);
		AirportAmenityInfo air = data.getAirInfo();
		// Header rows come from AirportAmenityRowData(String), which sets categories to "".
		// getCategories must not return null here.
		if(air.getCategories().equalsIgnoreCase(""))
		{
			viewWrapper.infoLayout.setVisibility(View.GONE);
			viewWrapper.groupLayout.setVisibility(View.VISIBLE);
			viewWrapper.gText.setText(air.getServiceName());
		}
		else
		{
			viewWrapper.infoLayout.setVisibility(View.VISIBLE);
			viewWrapper.groupLayout.setVisibility(View.GONE);

			viewWrapper.text1.setText(air.getServiceName());
			viewWrapper.text2.setText(air.getCategories());
			viewWrapper.text3.setText(air.getZone1() + " - " + air.getZone2());
			
			if(!isSpecialMod){
			// The flags are checked in the order food, service, shop, and the first true one wins.
			// If none is set, the background is left unchanged.
			if (air.isFoodBoolean()) {
				viewWrapper.img.setBackgroundResource(R.drawable.a_icon_food);
			} else if (air.isServiceBoolean()) {
				viewWrapper.img.setBackgroundResource(R.drawable.a_icon_services);
			} else if (air.isShopBoolean()) {
				viewWrapper.img.setBackgroundResource(R.drawable.a_icon_shop);
			}
			}
		}
		return result;
	}

/**
 * Holds the child views found once per inflated row, so later binds skip findViewById.
 */
private class ViewWrapper {
	public TextView text1 = null;
	public TextView text2 = null;
	public TextView text3 = null;
	public ImageView img = null;
	public LinearLayout infoLayout = null;
	public LinearLayout groupLayout = null;
	public TextView gText = null;
}
}
