package com.pelratra.android.packinglist.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelratra.android.packinglist.PackingListNewItemActivity;

import java.util.ArrayList;

/**
 * Text watcher that filters the common items by the entered text and passes
 * the filtered list to the current new item screen.
 */
public class FilterItemsWatcher implements TextWatcher {
	private ArrayList<String> commonItems = null;
	
	public FilterItemsWatcher(ArrayList<String> list) {
		commonItems = list;
	}
	
	public void afterTextChanged(Editable s) {
		filterItems(s.toString().toLowerCase());
	}
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
    
    /**
     * Null or empty text lists every common item. Otherwise the typed text comes first, followed
     * by items containing it case-insensitively, so an exact match appears twice.
     */
    public synchronized void filterItems(String searchSequence) {
		ArrayList<String> filterList = new ArrayList<String>();
		boolean isSearchText = (searchSequence != null && searchSequence.length() > 0);
		if (isSearchText) {
			// Lowercased again for direct callers; afterTextChanged already passes lowercase text.
			searchSequence = searchSequence.toLowerCase();
		}
		if (isSearchText) // a filter has been set so we'll add this as the first choice
			filterList.add(searchSequence);
		for (String c : commonItems) {
    		if (!isSearchText
    		|| (isSearchText
    		&& (c.toLowerCase().indexOf(searchSequence) >= 0)))
				filterList.add(c);
		}
		// Nothing is delivered when no new item screen is current.
		if (PackingListNewItemActivity.getCurrentInstance() != null)
			PackingListNewItemActivity.getCurrentInstance().updateFilter(filterList);
    }
}
