/*
 * Lazily creates one shared controller that moves packing lists between PackingListData and
 * DBCodes. Saving pushes the current collection out, and loading returns a table keyed by name.
 */
package com.pelratra.android.packinglist.controller;

import android.content.Context;

import com.pelratra.android.common.DBCodes;
import com.pelratra.android.packinglist.model.PackingList;
import com.pelratra.android.packinglist.model.PackingListData;

import java.util.Hashtable;

public class PackingListRootController {

	private static PackingListRootController plController;
	
	public static PackingListRootController getController() {
		if ( plController == null ) {
			plController = new PackingListRootController();
		}
		return plController;
	}
	
	public boolean persistPackingLists(Context mContext) {
		// The whole collection from the PackingListData instance for this context is saved in one
		// call, and DBCodes' boolean is passed straight back.
		return DBCodes.savePackingLists(PackingListData.getInstance(mContext).getPackingLists());
	}
	
	public Hashtable<String,PackingList> loadPackingListData() {
		return DBCodes.loadPackingLists();  
	}
}
