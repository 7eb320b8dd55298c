/*
 * Groups car filters under one display name and decides per result whether it passes every filter
 * in the group; an unselected filter is one that is applied.
 */
package com.pelratra.android.car.model.filter;

import com.pelratra.android.car.model.CarSearchResult;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class FilterSet implements Serializable{

	private String mDisplayName;
	private Hashtable mOptions;

	public String getDisplayName() {
		return mDisplayName;
	}

	public Hashtable getOptions() {
		return mOptions;
	}

	public FilterSet(String displayName, Hashtable options){
		mDisplayName = displayName;
		mOptions = options;
	}
	
	public FilterSet clone(){
		Hashtable optClone = new Hashtable();
		// Hashtable.clone copies the table, not the filters, so the copy shares each filter object
		// with this set.
		optClone = (Hashtable)mOptions.clone();
		return new FilterSet(mDisplayName, optClone);	
	}

	/**
	 * With no filters, or all of them selected, every result is kept.
	 */
	public boolean keepResult(CarSearchResult sr){
		Enumeration k = mOptions.keys();
		while(k.hasMoreElements()){
			CarFilter filter = (CarFilter)mOptions.get(k.nextElement());
			//drop this result as soon as any unselected filter
			//does not keep it
			if(!filter.isSelected() && !filter.keepResult(sr)){
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns false for an empty set or one whose filters are all selected.
	 */
	public boolean isFilterSetApplied(){
		Enumeration k = mOptions.keys();
		while(k.hasMoreElements()){
			CarFilter filter = (CarFilter)mOptions.get(k.nextElement());
			//if filter is not selected,
			//then this filter is considered applied
			if(!filter.isSelected()){
				return true;
			}
		}
		return false;
	}
}
