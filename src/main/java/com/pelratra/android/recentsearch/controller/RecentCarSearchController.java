/*
 * Gives the base history controller the code "c", which selects a separate history file name.
 */
package com.pelratra.android.recentsearch.controller;

import com.pelratra.android.car.model.CarSearch;

import java.util.Vector;

public class RecentCarSearchController extends RecentSearchBaseController {

	Vector <CarSearch> results = null;
	CarSearch carSearch = null;
	
	@Override
	public String getHType() {
		
		return "c";
	}
	
}
