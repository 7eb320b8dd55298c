package com.pelratra.android.airport.model.tab;

import android.content.Context;

import com.pelratra.android.airport.model.AirportListAdapter;
import com.pelratra.android.airport.model.AirportRowData;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list of the two-pane (tablet) airport screen. Its rows are checkable, and the fragment maps
 * the checked position back to a city code, so it keeps its own copy of the rows: a later change to the
 * caller's list does not move the positions under the checked row.
 */
public class AirportListAdapterTab extends AirportListAdapter {

	public AirportListAdapterTab(Context context) {
		super(context);
	}

	public void setItems(List<AirportRowData> list) {
		addItems(list == null ? new ArrayList<AirportRowData>() : new ArrayList<AirportRowData>(list));
	}
}
