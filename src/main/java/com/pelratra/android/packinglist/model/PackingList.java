/*
 * Holds one named packing list: its items, a chosen icon and a flag. Items are held by reference,
 * so setList, getList and the constructors share the caller's ArrayList. Counting methods derive
 * totals from the items. Three lookups map the icon enum to the list, black meter and white meter
 * drawables.
 */
package com.pelratra.android.packinglist.model;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.packinglist.PackingListIcon;

import java.io.Serializable;
import java.util.ArrayList;

public class PackingList implements Serializable {
	
	private String name;
	private ArrayList<PackingListItem> list;
	private boolean molested;
	private PackingListIcon image;
	
	private Context context = null;
	
	public PackingList() {}
	
	public PackingList(String pName, ArrayList<PackingListItem> pList) {
		name = pName;
		list = pList;
	}
	
	public PackingList(String pName, ArrayList<PackingListItem> pList, PackingListIcon pImage) {
		name = pName;
		list = pList;
		molested = false;
		image = pImage;
	}
	
	/**
	 * The separator goes before every name but the first, so items Socks and Hat with ", " give
	 * "Socks, Hat". An empty list gives "". The list must not be null here, because the loop reads
	 * it without a check.
	 */
	public String getItemsAsString(String separator) {
		String sItems = "";
		String sep = "";
		for(PackingListItem pli : list) {
			sItems += sep + pli.getName();
			sep = separator;
		}
		return sItems;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public void setImage(PackingListIcon icon) { 
		image = icon;
	}
	
	public PackingListIcon getImage() {
		return image;
	}
	
	public ArrayList<PackingListItem> getList() {
		return list;
	}
	
	public int getItemCount() {
		// A null list counts as zero items rather than failing.
		return (list != null) ? list.size() : 0 ;
	}
	
	/**
	 * Counts only items whose packed flag is true, so a list with 3 of 5 packed returns 3; a null
	 * list returns 0.
	 */
	public int getPackedItemCount() {
		int ret = 0;
		if ( list != null ) {
			for(PackingListItem pli : list) {
				if ( pli.getPacked() ) { 
					++ret;
				}
			}
		}
		return ret;
	}
	
	@SuppressWarnings(value={"unchecked"})
	public ArrayList<PackingListItem> getListClone() {
		// ArrayList.clone copies only the list, so the copy can be reordered or shrunk without
		// touching this list, but both still share the same item objects.
		ArrayList<PackingListItem> listClone = (ArrayList<PackingListItem>)list.clone();
		return listClone;
	}
	
	public void setList(ArrayList<PackingListItem> value) {
		list = value;
	}
	
	public int getDrawableID() {
		int drawableID = 0;
		// Switching on an enum reads its ordinal, so image must be set first, which only the
		// three-argument constructor and setImage do. Any constant not listed leaves the result at
		// 0.
		switch(image) {
			case ROMANTIC: drawableID = R.drawable.packinglist_list_romantic;break;
			case GENERAL: drawableID =  R.drawable.packinglist_list_general;break;
			case BEER: drawableID =  R.drawable.packinglist_list_beer;break;
			case BUSINESS: drawableID =  R.drawable.packinglist_list_business;break;
			case BEACH: drawableID =  R.drawable.packinglist_list_beach;break;
			case DICE: drawableID =  R.drawable.packinglist_list_dice;break;
			case SKI: drawableID =  R.drawable.packinglist_list_ski;break;
			case FAMILY: drawableID =  R.drawable.packinglist_list_family;break;
		}
		return drawableID;
	}
	
	public int getMeterIconBlack() {
		int drawableID = 0;
		// Same icon mapping as getDrawableID, but to the black meter drawables.
		switch(image) {
			case ROMANTIC: drawableID = R.drawable.packinglist_meter_romantic;break;
			case GENERAL: drawableID =  R.drawable.packinglist_meter_general;break;
			case BEER: drawableID =  R.drawable.packinglist_meter_beer;break;
			case BUSINESS: drawableID =  R.drawable.packinglist_meter_business;break;
			case BEACH: drawableID =  R.drawable.packinglist_meter_beach;break;
			case DICE: drawableID =  R.drawable.packinglist_meter_dice;break;
			case SKI: drawableID =  R.drawable.packinglist_meter_ski;break;
			case FAMILY: drawableID =  R.drawable.packinglist_meter_family;break;
		}
		return drawableID;
	}
	
	public int getMeterIconWhite() {
		int drawableID = 0;
		// Same mapping again, this time to the white meter drawables, with the same null and 0
		// cases.
		switch(image) {
			case ROMANTIC: drawableID = R.drawable.packinglist_meter_romantic_white;break;
			case GENERAL: drawableID =  R.drawable.packinglist_meter_general_white;break;
			case BEER: drawableID =  R.drawable.packinglist_meter_beer_white;break;
			case BUSINESS: drawableID =  R.drawable.packinglist_meter_business_white;break;
			case BEACH: drawableID =  R.drawable.packinglist_meter_beach_white;break;
			case DICE: drawableID =  R.drawable.packinglist_meter_dice_white;break;
			case SKI: drawableID =  R.drawable.packinglist_meter_ski_white;break;
			case FAMILY: drawableID =  R.drawable.packinglist_meter_family_white;break;
		}
		return drawableID;
	}
}
