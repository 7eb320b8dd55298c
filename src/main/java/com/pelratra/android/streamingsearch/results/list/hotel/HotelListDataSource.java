package com.pelratra.android.streamingsearch.results.list.hotel;

/**
 * Read-only list source; valid positions run from 0 to getItemCount() - 1.
 */
public interface HotelListDataSource {

	/**
	 * @return The count of contained elements
	 */
	int getItemCount();

	/**
	 * @return The element at the given position
	 */
	Object getDataObjectAt(int position);
	
}
