/*
 * Builds SelectionBoxListItem arrays for the selection screen, either from parallel label, image
 * and description arrays or from a list of Currency server entries. A null source gives a null
 * array, which the activity treats as having no items.
 */
package com.pelratra.android.common.uicomponents.SelectionBox;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.util.Currency;

import java.util.ArrayList;

public class SelectionBoxUtil {


	public static SelectionBoxListItem[] convertArrayToListItemArr(String[] arr) {
		return convertArrayToListItemArr(arr,null,null,null);
	}

	public static SelectionBoxListItem[] convertArrayToListItemArr(String[] arr, String[] arrDesc) {
		return convertArrayToListItemArr(arr,null,null,arrDesc);
	}

	public static SelectionBoxListItem[] convertArrayToListItemArr(String[] arr, String[] arrImages,int[] arrImagesIds, String[] arrDesc) {
		SelectionBoxListItem items[] = null;

		if (arr != null) {
			items = new SelectionBoxListItem[arr.length];
			
			for (int i = 0; i < arr.length; i++) {				
				
				String desc = "";
				if (arrDesc != null)
					desc = arrDesc[i];
				
				// Asset paths take precedence over drawable ids when both are given. Every array
				// that is given must be at least as long as arr.
				if (arrImages != null) {
					items[i] = new SelectionBoxListItem(arr[i], arrImages[i],desc);
				} else if (arrImagesIds != null) {
					items[i] = new SelectionBoxListItem(arr[i],arrImagesIds[i],desc);
				} else {
					items[i] = new SelectionBoxListItem(arr[i],desc);
				}
			}
		}

		return (items);
	}

	public static SelectionBoxListItem[] convertArrayToListItemArrServer(Context context, ArrayList<Currency> currencies) {

		SelectionBoxListItem items[] = null;

		if (currencies != null) {
			items = new SelectionBoxListItem[currencies.size()];
			
			for (int i=0;i<currencies.size();i++) {
				
				Currency currency = currencies.get(i);
				String labelLocalizedName = currency.getCountryNameLocalized(context);
				boolean  isDebugServer = false; 
				
				// Admin mode handling
				if (UserPreferences.getInstance().isAdminMode()) {
					if (currency.isDebugServer() && !currency.getServer().toLowerCase().equals("other")) {										
						labelLocalizedName = "Earth";
					}
					else if (currency.getServer().toLowerCase().equals("other")) {
						isDebugServer = true;						
					}
				}				

				// The description is the server URL for display, and the image path is the
				// lowercased country image name, which the adapter loads for server lists.
				items[i] = new SelectionBoxListItem(labelLocalizedName, currency.getServerURLDisplay());
				items[i].itemImagePath = currency.getCountryImageName().toLowerCase();

				if (isDebugServer) {
					items[i].setItemRowTypeInput(isDebugServer,R.string.server_other,R.string.server_other_hint);
				}
			}
		}

		return (items);
	}
}
