/*
 * Lazily creates one shared controller whose only job, saving, hands off to the root controller's
 * persistence of every packing list held by PackingListData.
 */
package com.pelratra.android.packinglist.controller;

import android.content.Context;

public class PackingListNewListController {

	private static PackingListNewListController controller;
	
	public static PackingListNewListController getController() {
		if (controller == null) {
			controller = new PackingListNewListController();
		}
		return controller;
	}
	
	public boolean savePackingListData(Context mContext) {
		return PackingListRootController.getController().persistPackingLists(mContext);
	}
}
