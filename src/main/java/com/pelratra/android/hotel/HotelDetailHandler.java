/*
 * Dispatches result-detail messages to its parent activity: 4 adds reviews, 7 adds providers, 8
 * shows the network error, and any other code is ignored; a Throwable from the parent is printed,
 * not rethrown.
 */
package com.pelratra.android.hotel;

import android.os.Message;

import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;

public class HotelDetailHandler extends HandlerCustom {
	
	private HotelResultDetail mParent;
	
	public HotelDetailHandler(HotelResultDetail parent) {
		mParent = parent;
	}
	
	@Override
	public synchronized void handleMessage(Message msg) {
		super.handleMessage(msg);

		try {
			switch(msg.what){
			case 4:
				mParent.addReviews();
				break;
			case 7:
				mParent.addProviders();
				break;
			case 8:
				mParent.showNetworkError();
				break;
			default:
				break;
			}
		} catch  (Throwable e){
			Utilities.print(e);
		}
	}
}
