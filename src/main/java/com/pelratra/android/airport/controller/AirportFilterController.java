package com.pelratra.android.airport.controller;

import com.pelratra.android.airport.filter.AirportFilter;
import com.pelratra.android.airport.filter.AirportFilterAdapter;
import com.pelratra.android.airport.filter.CategoryFilter;
import com.pelratra.android.airport.filter.FilterSet;
import com.pelratra.android.airport.filter.NameFilter;
import com.pelratra.android.airport.filter.ZoneFilter;
import com.pelratra.android.airport.model.AirportAmenityInfo;
import com.pelratra.android.airport.model.FilterComparator;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * AirportFilterController is responsible for operations on filtering options
 * concerning airports list
 */

public class AirportFilterController {

	public static String FILTER_CATEGORIES = "Categories";
	public static String FILTER_ZONES = "Zones";
	public static String FILTER_BY_NAME = "name";

	/**
	 * Points to the most recently constructed instance, which is what getRunningInstance returns.
	 */
	private static AirportFilterController filter = null;

	// Set of all filterer objects
	Vector _filterSets = new Vector();
	Vector _filterSetsClone;

	Hashtable _categoryOptions;
	Hashtable _zoneOptions;
	Hashtable _nameOption;

	AirportAmentiesController ctrl;

	// Clone filter
	public void activateCloneFilter() {
		if (_filterSets == null) {
			_filterSets = new Vector();
		} else {
			_filterSets.clear();
		}

		// getClone must have run first, or _filterSetsClone is null. The snapshot is cloned again
		// on restore, so it can be restored more than once.
		for (int i = 0; i < _filterSetsClone.size(); i++) {
			Hashtable options = ((FilterSet) _filterSetsClone.elementAt(i))
					.getOptions();
			String name = ((FilterSet) _filterSetsClone.elementAt(i))
					.getDisplayName();

			Hashtable cloneOption = new Hashtable();
			Enumeration e = options.keys();
			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
				cloneOption.put(key, (((AirportFilter) options.get(key))
						.clone()));
			}
			_filterSets.addElement(new FilterSet(name, cloneOption));
			if (FILTER_ZONES.equals(name)) {
				_zoneOptions = cloneOption;
			} else if (FILTER_CATEGORIES.equals(name)) {
				_categoryOptions = cloneOption;
			} else if (FILTER_BY_NAME.equals(name)) {
				_nameOption = cloneOption;
			}
		}
	}

	/**
	 * Snapshots the current filter sets, cloning each option, so later changes to the live sets
	 * leave the snapshot alone.
	 */
	public void getClone() {
		_filterSetsClone = new Vector();
		for (int i = 0; i < _filterSets.size(); i++) {
			Hashtable options = ((FilterSet) _filterSets.elementAt(i))
					.getOptions();
			String name = ((FilterSet) _filterSets.elementAt(i))
					.getDisplayName();

			Hashtable cloneOption = new Hashtable();
			Enumeration e = options.keys();
			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
				cloneOption.put(key, (((AirportFilter) options.get(key))
						.clone()));
			}
			_filterSetsClone.addElement(new FilterSet(name, cloneOption));
		}
	}

	/**
	 * 
	 * @return AirportFilterController *returns the instance of airport filter currently running
	 *         in the system
	 */
	public static AirportFilterController getRunningInstance() {
		return filter;
	}

	/**
	 * This function returns the current filter sets.
	 * 
	 */
	public Vector getFilterSets() {
		return _filterSets;
	}

	public void doCleanup() {
		_filterSets.removeAllElements();
	}

	public void cleanFilterSet() {
		doCleanup();
		updateFilterSets();
	}

	/**
	 * This function updates the filterset according to the current airport search.
	 * 
	 */
	public void updateFilterSets() {
		// Option tables are created only when there are no sets. Otherwise addFilterToAdapter adds
		// only the keys that are missing, so existing option objects keep their state.
		if (_filterSets.size() == 0) {

			initAdapterPreReq();
		}

		addFilterToAdapter();

	}

	/**
	 * 
	 * @param type
	 *            Selected Category
	 * @return Return the filterSet ArrayList options according to selected
	 *         filter type;
	 */
	public Vector getFilterItems(int type) {
		Vector filter = new Vector();
		FilterSet fs;
		AirportFilter ccf;
		String option = "";
		Hashtable hashOptions;

		// Any other type leaves option empty, and normally no set matches it.
		if (type == AirportFilterAdapter.CATEGORIES) {
			option = FILTER_CATEGORIES;
		} else if (type == AirportFilterAdapter.ZONE) {
			option = FILTER_ZONES;
		}

		Enumeration e;
		for (int i = 0; i < _filterSets.size(); i++) {
			fs = (FilterSet) _filterSets.elementAt(i);
			if (fs.getDisplayName().equalsIgnoreCase(option)) {
				hashOptions = fs.getOptions();
				e = hashOptions.keys();
				while (e.hasMoreElements()) {
					ccf = (AirportFilter) hashOptions
							.get((String) e.nextElement());
					// Options with an empty display name are never listed.
					if (!ccf.getDisplayName().equalsIgnoreCase("")) {
						filter.add(ccf);
					}
				}

			}
		}

		Collections.sort(filter, new FilterComparator());
		return filter;

	}

	/**
	 * This function adds the FilterSet According to the Array Of Result
	 */
	private void addFilterToAdapter() {

		Vector<AirportAmenityInfo> amenitiesResult = ctrl.getResults();

		// extract all terms and add as filters in category and zone lists

		AirportAmenityInfo temp;

		String tempCategory;

		String resArr[];

		for (int i = 0; i < amenitiesResult.size(); i++) {

			temp = amenitiesResult.get(i);

			// Hashtable rejects null keys, so every result needs a non-null zone1. categories must
			// also be non-null for split.
			if (!_zoneOptions.containsKey(temp.getZone1())) {

				AirportFilter zfo = new ZoneFilter(temp.getZone1(), temp.getZone1(),
						true, false);
				_zoneOptions.put(temp.getZone1(), zfo);
			}

			// check categories

			resArr = temp.getCategories().split(",");

			for (int a = 0; a < resArr.length; a++) {

				// For example, "a, b" gives the keys "a" and "b". An empty categories string adds
				// the key "".
				tempCategory = resArr[a].trim();

				if (!_categoryOptions.containsKey(tempCategory)) {

					AirportFilter cfo = new CategoryFilter(tempCategory,
							tempCategory, true, false);
					_categoryOptions.put(tempCategory, cfo);

				}

			}

		}

	}

	/**
	 * This function creates the zone, category and name filter sets
	 */
	private void initAdapterPreReq() {

		_zoneOptions = new Hashtable();
		_categoryOptions = new Hashtable();
		_nameOption = new Hashtable();

		// add both the fixed filters
		_filterSets.addElement(new FilterSet(FILTER_ZONES, _zoneOptions));
		_filterSets
				.addElement(new FilterSet(FILTER_CATEGORIES, _categoryOptions));

		// add the name filter
		_filterSets.addElement(new FilterSet(FILTER_BY_NAME, _nameOption));
		// The name filter starts with an empty display name, so it reads as not applied until that
		// name is set.
		_nameOption.put(FILTER_BY_NAME, new NameFilter(FILTER_BY_NAME, "", true,
				false));

	}

	/**
	 * Constructor which registers this instance as the running filter
	 * 
	 * @param c
	 *            the amenities controller providing the results
	 */

	AirportFilterController(AirportAmentiesController c) {

		ctrl = c;
		filter = this;
	}

	/**
	 * returns boolean value which tells whether a filter is applied or not
	 * 
	 * @param _option
	 *            filter name
	 * @return true/false
	 */

	public boolean isFilterApplied(String _option) {

		FilterSet fs;
		AirportFilter ff;
		Hashtable options;
		boolean r = false;

		if (_filterSets != null) {

			for (int i = 0; i < _filterSets.size(); i++) {

				fs = (FilterSet) _filterSets.elementAt(i);

				// Only the first set whose name matches, ignoring case, is checked.
				if (fs.getDisplayName().equalsIgnoreCase(_option)) {

					if (fs.getDisplayName().equals(FILTER_ZONES)) {

						r=fs.isFilterSetApplied();

					} else if (fs.getDisplayName().equals(FILTER_CATEGORIES)) {

						r=fs.isFilterSetApplied();

					} else if (fs.getDisplayName().equals(FILTER_BY_NAME)) {

						options = fs.getOptions();
						ff = (AirportFilter) options.get(FILTER_BY_NAME);
						r = (ff.getDisplayName() == null || ff.getDisplayName()
								.equals("")) ? false : true;

					}

					break;

				}

			}
		}
		return r;
	}

	/**
	 * Returns the live option table, so changes to it affect filtering. Returns null when no set
	 * matches.
	 */
	public Hashtable getFilterOptions(String variableName) {
		FilterSet fs;
		Hashtable options;
		Vector v = new Vector();

		for (int i = 0; i < _filterSets.size(); i++) {

			fs = (FilterSet) _filterSets.elementAt(i);
			if (fs.getDisplayName().equalsIgnoreCase(variableName)) {
				options = fs.getOptions();

				return options;

			}
		}
		return null;
	}
}
