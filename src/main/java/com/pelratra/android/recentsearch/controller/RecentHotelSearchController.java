/*
 * Gives the base history controller the code "h" for its file name.
 */
package com.pelratra.android.recentsearch.controller;

public class RecentHotelSearchController extends RecentSearchBaseController {

	@Override
	public String getHType() {
		
		return "h";
	}

}
