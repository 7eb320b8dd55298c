/*
 * List fragment for star filters. It uses StarsFilterAdapter for its rows and builds a summary
 * text of the current selection.
 */
package com.pelratra.android.hotel.model.filter;

import android.content.Context;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.FilterListFragment;

import java.util.Vector;

public class StarsFilterListFragment extends FilterListFragment<HotelFilter> {
	public StarsFilterListFragment() {
		super();
	}

	public StarsFilterListFragment(Vector<HotelFilter> items) {
		super(items);

	}

	/**
	 * Wires up StarsFilterAdapter so that rows show star images.
	 */
	protected void intiListAdapter() {
		listAdapter = new StarsFilterAdapter(this);
		listAdapter.setListItems(mItems);
	}

	/**
	 * Returns one resource string when nothing is selected and another when everything is, and
	 * otherwise a comma list of the selected filters, such as 3★, 5★; a name with no star count is
	 * shown as it is.
	 */
	@Override
	public String getSelectedFilterDisplayString(Context ctx) {

		String returnVal = null;
		int numSelected = 0;
		// Iterate once to get the number of selected items
		for (HotelFilter filter : mItems) {
			if (filter.isSelected()) {
				numSelected++;
			}
		}

		// An empty list takes the nothing-selected string, because this test comes before the
		// all-selected one.
		if (numSelected == 0) {
			returnVal = ctx.getString(2131427552);
		} else if (numSelected == mItems.size()) {
			returnVal = ctx.getString(2131427551);
		} else {
			StringBuilder sb = null;
			for (HotelFilter filter : mItems) {
				if (filter.isSelected()) {
					if (sb == null) {
						sb = new StringBuilder();
					} else {
						sb.append(", ");
					}

					int star = Utilities.getStars(filter.getDisplayName());
					if (star > 0) {
						sb.append(star).append("\u2605");
					} else {
						sb.append(filter.getDisplayName());
					}
				}
			}

			if (sb != null) {
				returnVal = sb.toString();
			}

		}

		return returnVal;
	}
}
