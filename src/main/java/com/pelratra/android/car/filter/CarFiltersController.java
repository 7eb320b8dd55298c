/*
 * Owns the car filter state: a list of named FilterSets, each a Hashtable of CarFilter options
 * keyed by value. updateFilterSets builds the fixed sets (class, agency, make, options, location,
 * prices) on its first call and then adds a class, agency or make entry for each new value found
 * in the search results; getFilterItems and getFilterTypeOptions hand these to the tabs, and
 * isFilterApplied reports whether a set differs from its defaults. getClone takes a deep copy of
 * the sets and activateCloneFilter rebuilds the live sets from that copy, so the copy must be
 * taken first. The instance built from results becomes the shared running instance, and the static
 * price bounds are shared by all callers.
 */
package com.pelratra.android.car.filter;

import android.content.Context;

import com.pelratra.android.car.model.CarSearchResult;
import com.pelratra.android.car.model.comparator.CarFilterComparator;
import com.pelratra.android.car.model.filter.CarAgencyFilter;
import com.pelratra.android.car.model.filter.CarClassFilter;
import com.pelratra.android.car.model.filter.CarFilter;
import com.pelratra.android.car.model.filter.CarLocationFilter;
import com.pelratra.android.car.model.filter.CarMakeFilter;
import com.pelratra.android.car.model.filter.FeaturesFilter;
import com.pelratra.android.car.model.filter.FilterSet;
import com.pelratra.android.car.model.filter.PriceFilter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CarFiltersController {

	private static CarFiltersController sFilterInstance;

	/**
	 * Search results whose car class, agency name and brand seed the filter options; when null,
	 * only the fixed sets are built.
	 */
	Vector<CarSearchResult> mDictionaries = null;
	Vector<FilterSet> mFilterSets;
	/**
	 * Snapshot from getClone; activateCloneFilter copies it again, so it can be restored more than
	 * once.
	 */
	Vector<FilterSet> mFilterSetsClone;	

	/**
	 * Sentinel bounds: the lowest starts high and the highest starts at -1; isFilterApplied treats
	 * a price set whose values still equal these as not applied.
	 */
	public static int LOWEST_PRICE = 999999;
	public static int HIGHEST_PRICE = -1;

	/**
	 * References to the option tables inside mFilterSets, so updates through them show up in the
	 * sets; activateCloneFilter repoints them at the rebuilt tables.
	 */
	private Hashtable mClassOptions, mAgencyOptions, mMakeOptions, mLocationOptions, mPriceOptions, mOptionsOptions;

	public CarFiltersController() {
		mFilterSets = new Vector<FilterSet>();
	}

	public CarFiltersController(Vector<CarSearchResult> mFilterDictionary) {
		mDictionaries = mFilterDictionary;
		mFilterSets = new Vector<FilterSet>();
		// Only this constructor publishes the instance returned by getRunningInstance; the
		// no-argument one does not.
		sFilterInstance = this;
	}
	/**
	 * Puts both bounds back to their sentinel values.
	 */
	public static void InitPrices(){
		LOWEST_PRICE = 999999;
		HIGHEST_PRICE = -1;
		
	}	

	public static CarFiltersController getRunningInstance(){
		return sFilterInstance;
	}

	public Vector getFilterSets(){
		return mFilterSets;
	}
	public void doCleanup(){
		if (mFilterSets!=null)
			mFilterSets.removeAllElements();
	}	

	/**
	 * Rebuilds the live sets from mFilterSetsClone with fresh clones of each filter, so edits made
	 * after a restore leave the snapshot intact; getClone must have run first, since
	 * mFilterSetsClone is iterated without a null check.
	 */
	public void activateCloneFilter() {

		if (mFilterSets==null){
			mFilterSets = new Vector<FilterSet>();
		} else {
			mFilterSets.clear();
		}
		for (FilterSet fs : mFilterSetsClone) {
			Hashtable options = fs.getOptions();
			String name = fs.getDisplayName();

			Hashtable cloneOption = new Hashtable();
			for (Enumeration e = options.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				CarFilter ff = (CarFilter) options.get(key);
				CarFilter newFilter = (CarFilter) ff.clone();
				cloneOption.put(key, newFilter);
			}
			mFilterSets.addElement(new FilterSet(name, cloneOption));
			// Repoints the field for each known set name so setPriceFilterValues, updateFilterSets
			// and isFilterApplied act on the restored tables; other names keep their old
			// reference.
			if (name.equals("Car Class")) mClassOptions = cloneOption;
			else if (name.equals("Car Agency")) mAgencyOptions = cloneOption;
			else if (name.equals("Car Make")) mMakeOptions = cloneOption;
			else if (name.equals("Car Options")) mOptionsOptions = cloneOption;
			else if (name.equals("Car Location")) mLocationOptions = cloneOption;
			else if (name.equals("Prices")) mPriceOptions = cloneOption;
		}
	} 
	/**
	 * Sets the values of a mClone filterSets for reseting.
	 */
	public void getClone() {
		// Each filter is cloned, so later changes to live filters leave the snapshot untouched; an
		// empty mFilterSets gives an empty snapshot.
		mFilterSetsClone = new Vector<FilterSet>();
		for (FilterSet fs : mFilterSets) {
			Hashtable options = fs.getOptions();
			String name = fs.getDisplayName();

			Hashtable cloneOption = new Hashtable();
			for (Enumeration e = options.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				CarFilter ff = (CarFilter) options.get(key);
				CarFilter newFilter = (CarFilter) ff.clone();
				cloneOption.put(key, newFilter);
			}
			mFilterSetsClone.addElement(new FilterSet(name, cloneOption));
		}
	}

	public void cleanFilterSet() {

		doCleanup();
	}
	/**
	 * Prices are stored as the display names of the two price filters and parsed back by
	 * isFilterApplied; nothing happens before the price set exists.
	 */
	public void setPriceFilterValues(int lowPrice, int highPrice){
		if(mPriceOptions!=null){
			((CarFilter)mPriceOptions.get("Priceshigh")).setDisplayName(Integer.toString(highPrice));
			((CarFilter)mPriceOptions.get("Priceslow")).setDisplayName(Integer.toString(lowPrice));
		}
	}

	/**
	 * Initializes the filterSets Vector object. Class, agency and make filters are
	 * adjusted according to the dictionaries Vector object passed using its
	 * information. All other filters are static.
	 */
	public void updateFilterSets(Context ctx) {
		if (ctx==null){
			ctx = Utilities.getContext(); // fall back to the application context
		}

		// The fixed sets are built only once; later calls go straight to adding options from
		// mDictionaries.
		if(mFilterSets.size()==0){
			mClassOptions = new Hashtable();
			mAgencyOptions = new Hashtable();
			mMakeOptions = new Hashtable();
			mOptionsOptions = new Hashtable();
			mLocationOptions = new Hashtable();
			// Classes
			mFilterSets.addElement(new FilterSet("Car Class", mClassOptions));
			// Agencies
			mFilterSets.addElement(new FilterSet("Car Agency", mAgencyOptions));
			// Make
			mFilterSets.addElement(new FilterSet("Car Make", mMakeOptions));
			// Options
			mFilterSets.addElement(new FilterSet("Car Options", mOptionsOptions));
			//Location
			mFilterSets.addElement(new FilterSet("Car Location", mLocationOptions));
			mLocationOptions.put("NON_AIRPORT", 
					new CarLocationFilter("NON_AIRPORT", ctx.getString(R.string.car_location_offairport), true, false));
			mLocationOptions.put("NEAR_AIRPORT", 
					new CarLocationFilter("NEAR_AIRPORT", ctx.getString(R.string.car_location_nearairport), true, false));
			mLocationOptions.put("AT_AIRPORT", 
					new CarLocationFilter("AT_AIRPORT", ctx.getString(R.string.car_location_atairport), true, false));

			mOptionsOptions.put("ac", new FeaturesFilter("ac", R.string.car_options_ac, true));
			mOptionsOptions.put("auto", new FeaturesFilter("auto", R.string.car_options_auto, true));
			mOptionsOptions.put("unlimited", new FeaturesFilter("unlimited", R.string.car_options_unlimited, true));
			mOptionsOptions.put("hybrid", new FeaturesFilter("hybrid", R.string.car_options_hybrid, true));
			// The mpg entry has string id 0 and starts unselected; isFilterApplied uses the zero
			// id to tell it apart and checks its mpgValue instead of its selection.
			mOptionsOptions.put("mpg", new FeaturesFilter("mpg", 0, false));

			// prices (a slider)
			mPriceOptions = new Hashtable();
			// Built from the current static bounds, so with untouched sentinels the high filter
			// reads "-1" and the low one "999999".
			mPriceOptions.put("Priceshigh", new PriceFilter("Priceshigh", Integer.toString(HIGHEST_PRICE), false, false)); // highest
			// price
			mPriceOptions.put("Priceslow", new PriceFilter("Priceslow", Integer.toString(LOWEST_PRICE), false, false)); // lowest
			// price
			mPriceOptions.put("Pricesnoprice", new PriceFilter("Pricesnoprice", "Pricesnoprice", true, false));
			mFilterSets.addElement(new FilterSet("Prices", mPriceOptions));
		}
		// iterate the mDictionaries vector and update the filters
		if (mDictionaries != null) {
			for (CarSearchResult currDict : mDictionaries) {

				// Values already present are skipped, so repeats across results yield one option
				// each, and options added earlier stay even when absent from later results.
				if (!mClassOptions.containsKey(currDict.getCar().getCarClass())) {
					// created CarFilter object ( //displayname, initValue, selected, disabled)
					CarClassFilter ccf = new CarClassFilter(currDict.getCar().getCarClass(),currDict.getCar().getCarClass(),
							true, false);
					mClassOptions.put(currDict.getCar().getCarClass(), ccf);
				}

				if (!mAgencyOptions.containsKey(currDict.getAgency().getAgencyName())) {
					CarAgencyFilter caf = new CarAgencyFilter(currDict.getAgency().getAgencyName(),currDict.getAgency().getAgencyName(),
							true, false);
					mAgencyOptions.put(currDict.getAgency().getAgencyName(), caf);
				}

				if (!mMakeOptions.containsKey(currDict.getCar().getCarBrand())) {
					CarMakeFilter cmf = new CarMakeFilter(currDict.getCar().getCarBrand(),currDict.getCar().getCarBrand(),
							true, false);
					mMakeOptions.put(currDict.getCar().getCarBrand(), cmf);
				}			

			}
		}
	};

	/**
	 * Returns a sorted Vector with all the filter items of the filterOption
	 * category. I.E. if filterOption is "Car Class" it returns a Vector with
	 * all the car class filters
	 */
	public Vector<CarFilter> getFilterItems(String filterOption) {
		
		// Hashtable order is unspecified, so the collected filters are sorted with
		// CarFilterComparator; filters with an empty display name are left out, and an unknown
		// category gives an empty vector.
		Vector<CarFilter> filter = new Vector<CarFilter>();

		for (FilterSet fs : mFilterSets) {

			if (fs.getDisplayName().equalsIgnoreCase(filterOption)) {
				Hashtable hashOptions = fs.getOptions();
				for (Enumeration e = hashOptions.keys(); e.hasMoreElements();) {
					String curr = (String) e.nextElement();
					CarFilter ccf = (CarFilter) hashOptions.get(curr);
					if (!ccf.getDisplayName().equalsIgnoreCase(""))
						filter.add(ccf);
				}
			}
		}
		Collections.sort(filter, new CarFilterComparator());

		return filter;
	}

	public boolean isFilterApplied(String filterOption) {
		boolean applied = false;
		if (mFilterSets != null) {
			for (FilterSet fs : mFilterSets) {
				if (fs.getDisplayName().equalsIgnoreCase(filterOption)) {

					// Option features start selected; the set counts as applied when any feature
					// is deselected or the mpg entry (string id 0) has a value above zero.
					if (fs.getDisplayName().equals("Car Options")) {
						for (Enumeration e = fs.getOptions().keys(); e.hasMoreElements();) {
							FeaturesFilter feature = (FeaturesFilter) fs.getOptions().get(e.nextElement());
							if (feature.stringid == 0) {
								if (feature.mpgValue > 0) {
									applied = true;
									break;
								}
							} else {
								if (!feature.isSelected()) {
									applied = true;
									break;
								}
							}
						}
						break; // break out of loop
					} else if (fs.getDisplayName().equals("Car Agency") ||
							fs.getDisplayName().equals("Car Class") ||
							fs.getDisplayName().equals("Car Make") ||
							fs.getDisplayName().equals("Car Location")) {
						applied = fs.isFilterSetApplied();
						break; // break out of loop
					} else if (fs.getDisplayName().equals("Prices")) {

						// Example: low "999999" and high "-1" with unchanged sentinels gives not
						// applied, while low "40" gives applied. A display name that is not a
						// number makes parseInt throw.
						Hashtable options = fs.getOptions();
						CarFilter cc = (CarFilter) options.get("Priceslow");
						int low = Integer.parseInt(cc.getDisplayName());
						cc = (CarFilter) options.get("Priceshigh");
						int high = Integer.parseInt(cc.getDisplayName());
						if (CarFiltersController.LOWEST_PRICE == low && CarFiltersController.HIGHEST_PRICE == high)
							applied = false;
						else
							applied = true;
						break; // break out of loop
					} else {
						// Only the first set whose name matches is checked.
						break; // unknown filter set, not applied
					}
				}
			}
		}
		return applied;
	} 


	/**
	 * Returns the live option table, not a copy, so callers change the filters directly; null when
	 * no set has that name, compared ignoring case.
	 */
	public Hashtable getFilterTypeOptions(String filterType) {
		if (mFilterSets != null) {
			for (int i = 0; i < mFilterSets.size(); i++) {
				FilterSet fs = mFilterSets.elementAt(i);
				// if the filter is the same as requested bring back the
				// options
				if (fs.getDisplayName().equalsIgnoreCase(filterType))
					return fs.getOptions();
			}
		}
		return null;
	}	

}
