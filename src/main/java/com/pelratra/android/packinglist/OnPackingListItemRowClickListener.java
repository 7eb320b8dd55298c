/*
 * Callback for a row click, given the row's position and its checked state.
 */
package com.pelratra.android.packinglist;

public interface OnPackingListItemRowClickListener {
	void OnPackingListItemClicked(int position,boolean  checked);
}
