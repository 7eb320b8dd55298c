package com.pelratra.android;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * The action bar's navigation list: a SimpleAdapter over the maps of
 * Utilities.getActionBarNavigationMatrix ("title", "intent", "subactivities"), whose getItem
 * gives the entry's map so that Navigation can read its "title".
 */
public class NavigationAdapter extends SimpleAdapter {
	private final List<? extends Map<String, ?>> data;

	public NavigationAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.data = data;
	}

	@Override
	public Map<String, ?> getItem(int position) {
		return data.get(position);
	}
}
