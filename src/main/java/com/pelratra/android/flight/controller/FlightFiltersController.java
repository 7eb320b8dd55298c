/*
 * Builds and keeps the filter groups for flight results: an ordered vector of named FilterSet
 * groups (stops, airlines, prices, times, durations and four airport groups), each wrapping a
 * Hashtable of FlightFilter options. updateFilterSets creates the groups when the vector is empty
 * and then merges in airlines, layover airports and origin and destination airports taken from
 * FlightsController JSON and from the static airport lists of AirportFilter; later calls only add
 * keys not yet present. getClone snapshots every group into new tables of cloned filters, and
 * activateCloneFilter rebuilds the live groups from that snapshot and rebinds the per-group option
 * fields, so getClone must run first. getFilterItems and isFilterApplied look groups up by display
 * name, and InitValues resets the shared bounds and airport lists.
 */
package com.pelratra.android.flight.controller;

import android.content.Context;

import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchLeg;
import com.pelratra.android.flight.model.comparator.FlightFilterComparator;
import com.pelratra.android.flight.model.filter.AirlineFilter;
import com.pelratra.android.flight.model.filter.AirportFilter;
import com.pelratra.android.flight.model.filter.DurationFilter;
import com.pelratra.android.flight.model.filter.FilterSet;
import com.pelratra.android.flight.model.filter.FlightFilter;
import com.pelratra.android.flight.model.filter.PriceFilter;
import com.pelratra.android.flight.model.filter.StopsFilter;
import com.pelratra.android.flight.model.filter.TimeFilter;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

public class FlightFiltersController {
	
	/**
	 * Index in _filterSets of the origin airport group, set by updateFilterSets when the groups
	 * are built and -1 until then; isFilterApplied relies on the origin, destination and layover
	 * groups sitting at this index and the two after it.
	 */
	public static int AIRPORT_FILTER_START_INDEX = -1;
	public static int LowestPrice = 999999;					// global min price in valid search
	public static int HighestPrice = -1;					// global max price

	public static String OPTION_AIRLINE = "Airlines";
	public static String OPTION_STOPS = "Stops";
	public static String OPTION_AIRPORTS = "Airports";
	public static String FILTER_AIRPORTS_ORIGIN = "Origin "+OPTION_AIRPORTS;
	public static String FILTER_AIRPORTS_DESTINATION = "Destination "+OPTION_AIRPORTS;
	public static String FILTER_AIRPORTS_LAYOVER = "Layover "+OPTION_AIRPORTS;
	public static String FILTER_AIRPORTS_SAME = "sameAirportOnly";
	public static String OPTION_PRICES = "Prices";
	public static String OPTION_TIMES = "Times";
	public static String OPTION_DURATION = "Durations";
	public static String PRICES_LOW = OPTION_PRICES + "low";
	public static String PRICES_HIGH = OPTION_PRICES + "high";
	public static String DURATION_MIN = OPTION_DURATION + "min";
	public static String DURATION_MAX = OPTION_DURATION + "max";
	public static String PRICES_NO = OPTION_PRICES + "noprice";
	
	/**
	 * Live filter groups in display order; updateFilterSets builds them only while this vector is
	 * empty.
	 */
	Vector<FilterSet> _filterSets = new Vector<FilterSet>();
	/**
	 * Snapshot filled by getClone and read by activateCloneFilter; it stays null until getClone
	 * has run.
	 */
	Vector<FilterSet> _filterSetsClone;
	
	/**
	 * Each option field aliases the Hashtable held by the matching FilterSet, so writes through a
	 * field change the live group; bindOptionTable re-points them after a restore.
	 */
	Hashtable _airlineOptions;
	Hashtable _airportSameOptions;
	Hashtable _airportOriginOptions;
	Hashtable _airportDestOptions;
	Hashtable _airportLayoverOptions;
	Hashtable _stopOptions;
	Hashtable _timesOptions;
	Hashtable _priceOptions;
	Hashtable _durationOptions;
	
	/**
	 * Each construction records itself as the instance getRunningInstance returns, so the most
	 * recently built controller wins.
	 */
	FlightFiltersController() { filter = this; }
	private static FlightFiltersController filter = null;
	/**
	 * Resets the shared price and duration bounds to the start values 999999 for the minimum and
	 * -1 for the maximum, and gives AirportFilter fresh, empty depart and return airport lists.
	 */
	public static void InitValues(){
		PriceFilter.LowestPrice = 999999;					// global min price in valid search
		PriceFilter.HighestPrice = -1;	
		DurationFilter.MinDuration = 999999;					// duration min global
		DurationFilter.MaxDuration = -1;						// duration max global
		
		
		// The old vector is emptied before being replaced, so any code still holding the old
		// reference also sees it empty.
		if (AirportFilter.departAirports!=null)
			AirportFilter.departAirports.removeAllElements();
		AirportFilter.departAirports = new Vector<Hashtable<String,String>>();
		if (AirportFilter.returnAirports!=null)
			AirportFilter.returnAirports.removeAllElements();
		AirportFilter.returnAirports = new Vector<Hashtable<String,String>>();
		// Matching airports are required for every search except multi-city; with no current
		// search the flag keeps its previous value.
		if( FlightSearch.getSearchCurrent()!= null )
			AirportFilter.requireMatchingAirports = FlightSearch.getSearchCurrent().isMultiCity() ? false : true;
	}
	
	public static FlightFiltersController getRunningInstance(){
		return filter;
	}

	/**
	 * Gives callers an empty new vector instead of null.
	 */
	public Vector getFilterSets() {
		if( _filterSets == null )
			return new Vector();
		return _filterSets;
	}
	
	
	/**
	 * Emptying the vector makes the next updateFilterSets rebuild every group from scratch; the
	 * vector object itself is kept.
	 */
	public void doCleanup(boolean value){
		AirportFilter.requireMatchingAirports =value;
		if (_filterSets!=null)
			_filterSets.removeAllElements();
	}
	
	public void cleanFilterSet(){
		doCleanup(false);
	}
	
	/**
	 * Copies from the snapshot again rather than adopting its tables, so the same snapshot can be
	 * restored more than once.
	 */
	public void activateCloneFilter(){
	
		if (_filterSets==null)
			_filterSets = new Vector<FilterSet>();
		else 
			_filterSets.clear();
		String name;
		Hashtable cloneOption;
		for (FilterSet fs:_filterSetsClone){
			Hashtable options = fs.getOptions();
			name = fs.getDisplayName();
			cloneOption = new Hashtable();
			// The Times group is keyed by Integer leg index and every other group by String, hence
			// the two loops with different key casts.
			if (name.equalsIgnoreCase(OPTION_TIMES)){
				for (Enumeration e = options.keys(); e.hasMoreElements();){
					Integer key = (Integer) e.nextElement();
					cloneOption.put(key, ((FlightFilter)options.get(key)).clone());
				}
			}else{
				for (Enumeration e = options.keys(); e.hasMoreElements();){
					String key = (String) e.nextElement();
					cloneOption.put(key, ((FlightFilter)options.get(key)).clone());
				}
			}
			_filterSets.addElement(new FilterSet(name, cloneOption));
			// Without this rebinding, setPriceFilterValues, setDurationFilterValues and
			// updateFilterSets would keep writing into the tables that were just discarded.
			bindOptionTable(name, cloneOption);
		}
	}
	
	/**
	 * Names are matched case-insensitively; an unknown name leaves every field unchanged.
	 */
	private void bindOptionTable(String name, Hashtable table){
		if (name.equalsIgnoreCase(OPTION_STOPS)) _stopOptions = table;
		else if (name.equalsIgnoreCase(OPTION_AIRLINE)) _airlineOptions = table;
		else if (name.equalsIgnoreCase(OPTION_PRICES)) _priceOptions = table;
		else if (name.equalsIgnoreCase(OPTION_TIMES)) _timesOptions = table;
		else if (name.equalsIgnoreCase(OPTION_DURATION)) _durationOptions = table;
		else if (name.equalsIgnoreCase(FILTER_AIRPORTS_SAME)) _airportSameOptions = table;
		else if (name.equalsIgnoreCase(FILTER_AIRPORTS_ORIGIN)) _airportOriginOptions = table;
		else if (name.equalsIgnoreCase(FILTER_AIRPORTS_DESTINATION)) _airportDestOptions = table;
		else if (name.equalsIgnoreCase(FILTER_AIRPORTS_LAYOVER)) _airportLayoverOptions = table;
	}
	
	/**
	 * Replaces any earlier snapshot; each filter is stored as its clone() in a new Hashtable, so
	 * adding or removing options in the live tables later leaves the snapshot's tables as they
	 * were.
	 */
	public void getClone(){
		_filterSetsClone = new Vector<FilterSet>(); 
		String name;
		Hashtable cloneOption;
		for (FilterSet fs:_filterSets){
			Hashtable options = fs.getOptions();
			name = fs.getDisplayName();
			cloneOption = new Hashtable();
			if (name.equalsIgnoreCase(OPTION_TIMES)){
				for (Enumeration e = options.keys(); e.hasMoreElements();){
					Integer key = (Integer) e.nextElement();
					cloneOption.put(key, ((FlightFilter)options.get(key)).clone());
				}
			}else{
				for (Enumeration e = options.keys(); e.hasMoreElements();){
					String key = (String) e.nextElement();
					cloneOption.put(key, ((FlightFilter)options.get(key)).clone());
				}
			}
			_filterSetsClone.addElement(new FilterSet(name, cloneOption));
		}
	}
	
	/**
	 * The price bounds are kept as the display names of the high and low PriceFilter entries;
	 * setPriceFilterValues(120, 480) stores "120" and "480", which isFilterApplied later parses
	 * and compares with the global bounds.
	 */
	public void setPriceFilterValues(int lowPrice, int highPrice){
		if (_priceOptions != null){
			((FlightFilter)_priceOptions.get(PRICES_HIGH)).setDisplayName(Integer.toString(highPrice));
			((FlightFilter)_priceOptions.get(PRICES_LOW)).setDisplayName(Integer.toString(lowPrice));
		}
	}
	
	/**
	 * Same scheme as the price bounds: the minimum and maximum are stored as display-name strings
	 * on the two DurationFilter entries.
	 */
	public void setDurationFilterValues(int minDuration, int maxDuration){
		if (_durationOptions!=null){
			((FlightFilter)_durationOptions.get(DURATION_MAX)).setDisplayName(Integer.toString(maxDuration));
			((FlightFilter)_durationOptions.get(DURATION_MIN)).setDisplayName(Integer.toString(minDuration));
		}
	}

	public void updateFilterSets(Context context){
		if (context==null){
			context = Utilities.getContext();
		}
		// Groups are added in a fixed order: stops first, since the nonstop step below reads index
		// 0, then airlines, prices, times, durations, same-airport, origin, destination and
		// layover.
		if (_filterSets.size()==0){
			_airlineOptions = new Hashtable();
			_airportSameOptions = new Hashtable();
			_airportOriginOptions = new Hashtable();
			_airportDestOptions = new Hashtable();
			_airportLayoverOptions = new Hashtable();
			
			_stopOptions = new Hashtable();
			_stopOptions.put("stops2", new StopsFilter("stop2", String.format(context.getString(2131428026), "2+"), true, false));
			_stopOptions.put("stops1", new StopsFilter("stop1", String.format(context.getString(R.string.Filter_OneStop), "1"), true, false));
			_stopOptions.put("stops0", new StopsFilter("stop0", context.getString(R.string.Filter_NoStop), true, false));
			_filterSets.addElement(new FilterSet(OPTION_STOPS, _stopOptions));
	
			_filterSets.addElement(new FilterSet(OPTION_AIRLINE, _airlineOptions));
			
           
			_priceOptions = new Hashtable();
			_filterSets.addElement(new FilterSet(OPTION_PRICES, _priceOptions));
			// The price filters start from the current global bounds, so with HighestPrice at 480
			// the high entry's display name is "480", and isFilterApplied then sees no change.
			_priceOptions.put(PRICES_HIGH, new PriceFilter(PRICES_HIGH, Integer.toString(PriceFilter.HighestPrice), false, false));
			_priceOptions.put(PRICES_LOW, new PriceFilter(PRICES_LOW, Integer.toString(PriceFilter.LowestPrice), false, false));
			_priceOptions.put(PRICES_NO, new PriceFilter(PRICES_NO, PRICES_NO, true, false));
			
			_timesOptions = new Hashtable();
			_filterSets.addElement(new FilterSet(OPTION_TIMES, _timesOptions));
			
			// One TimeFilter per leg, keyed by Integer index 0 to legs minus one; isFilterApplied
			// reads the same keys.
			for (int i=0; i<FlightSearch.getSearchCurrent().getLegsCount(); i++){
				_timesOptions.put(i, new TimeFilter(i));
			}
			
			_durationOptions = new Hashtable();
			_filterSets.addElement(new FilterSet(OPTION_DURATION, _durationOptions));
			_durationOptions.put(DURATION_MAX, new DurationFilter(DURATION_MAX, Integer.toString(DurationFilter.MaxDuration), false, false));
			_durationOptions.put(DURATION_MIN, new DurationFilter(DURATION_MIN, Integer.toString(DurationFilter.MinDuration), false, false));
			
			_filterSets.addElement(new FilterSet(FILTER_AIRPORTS_SAME, _airportSameOptions));
			// The third argument is the inverse of requireMatchingAirports, so it is true only for
			// multi-city searches once InitValues has run.
			AirportFilter filter = new AirportFilter(FILTER_AIRPORTS_SAME, context.getString(R.string.Filter_OneAirportAllFlights), AirportFilter.requireMatchingAirports ? false:true, false);
			_airportSameOptions.put(FILTER_AIRPORTS_SAME, filter);
			// The size at this point equals the index the origin group takes on the next line.
			AIRPORT_FILTER_START_INDEX = _filterSets.size();
			_filterSets.addElement(new FilterSet(FILTER_AIRPORTS_ORIGIN, _airportOriginOptions));
			_filterSets.addElement(new FilterSet(FILTER_AIRPORTS_DESTINATION, _airportDestOptions));
			_filterSets.addElement(new FilterSet(FILTER_AIRPORTS_LAYOVER, _airportLayoverOptions));
		}
		
		// For a nonstop search that is not multi-city, every call forces only the no-stop option
		// selected, overriding whatever was chosen before.
		if( !FlightSearch.getSearchCurrent().isMultiCity() && FlightSearch.getSearchCurrent().isNonstop() ) {
			
	        FilterSet fs = _filterSets.elementAt(0);
	        if( fs != null ) {
	        	if( fs.getDisplayName().equals(OPTION_STOPS) ) {
	        		Hashtable ht = fs.getOptions();
	    			StopsFilter stopFilter = (StopsFilter) ht.get("stops0");
	    			stopFilter.setSelected(true);
	    			
	    			StopsFilter stopFilter1 = (StopsFilter) ht.get("stops1");
	    			stopFilter1.setSelected(false);
	    			
	    			StopsFilter stopFilter2 = (StopsFilter) ht.get("stops2");
	    			stopFilter2.setSelected(false);
	                    
	    		}
	        }
		}
		JSONObject object;
		// Only airline codes not already present are added, so options kept from earlier calls
		// keep their state.
		object = FlightsController.getInstance().jsonObjAirlines;
		if (object!=null){
			Iterator<String> iterator = object.keys();
			while (iterator.hasNext()){
				String code = iterator.next();
				
				if (!_airlineOptions.containsKey(code)){
					String name;
					// The "MULT" code takes the localized multiple-airlines label; any other code
					// uses the name from the JSON, or the code itself when that value is missing.
					if (code != null && code.equals("MULT")){
						name = context.getString(R.string.airline_multipleairlines);
					} else {
						name = object.optString(code, code);
					}
					FlightFilter ffo = new AirlineFilter(code, name, true,  true);
					ffo.setHasImage(true);
					_airlineOptions.put(code, ffo);
				}
				
			}
		}
		// Layover airports are added only for searches that are not multi-city.
		if (!FlightSearch.getFlightSearch().isMultiCity()){
			object = FlightsController.getInstance().jsonObjAirportsLayover;
			if (object!=null){
				Iterator<String> iterator = object.keys();
				while (iterator.hasNext()){
					String code = iterator.next();
					if (!_airportLayoverOptions.containsKey(code)){
						String name;
						name = object.optString(code, code);
						AirportFilter ffo = new AirportFilter(code, name, true, false, Integer.valueOf(44), -1);
						_airportLayoverOptions.put(code, ffo);
					}
					
				}
			}
		}
		
		// The list holds one Hashtable of airport code to name per leg index i.
		Vector<Hashtable<String,String>> airportsV = AirportFilter.departAirports;
		for (int i=0; i<airportsV.size(); i++){
			FlightSearchLeg searchLeg;
			// Multi-city searches compare against leg i; other searches always compare against leg
			// 0's origin.
			if (FlightSearch.getSearchCurrent().isMultiCity()){
				searchLeg = FlightSearch.getSearchCurrent().getLeg(i);
			}else {
				searchLeg = FlightSearch.getSearchCurrent().getLeg(0);
			}
			
			Hashtable<String,String> airports = airportsV.elementAt(i);
			for (Enumeration<String> e= airports.keys();e.hasMoreElements();){
				String code = e.nextElement();
				// Round trips key an option by the bare code; other searches prefix the leg index,
				// so "JFK" on leg 1 becomes "1JFK", which getFilterItems matches by prefix for
				// multi-city.
				String hashCode = (FlightSearch.getSearchCurrent().isRoundTrip())? "" : ""+i;
				hashCode+=code;
				if (!_airportOriginOptions.containsKey(hashCode)){
					String name = airports.get(code);
					// An airport passes true when the search origin is a nearby-airport search, or
					// the code equals the searched code, or the code's metro code equals it;
					// otherwise it passes false.
					boolean istoselect = true;
					if (!searchLeg.getOrigin().isNearbyAirport() && !searchLeg.getOrigin().getAirportCode().equals(code) 
							&& !Utilities.getMetrocodeOfAirport(code).equals(searchLeg.getOrigin().getAirportCode()))
						istoselect = false;
					AirportFilter ffo = new AirportFilter(code, name, istoselect, false, Constants.D_AIRPORT_ORIGIN, i);
					_airportOriginOptions.put(hashCode, ffo);
				}
			}
		}
		
		// Same merge for return airports, checked against each leg's destination instead of its
		// origin.
		airportsV = AirportFilter.returnAirports;
		for (int i=0; i<airportsV.size(); i++){
			FlightSearchLeg searchLeg;
			if (FlightSearch.getSearchCurrent().isMultiCity()){
				searchLeg = FlightSearch.getSearchCurrent().getLeg(i);
			}else {
				searchLeg = FlightSearch.getSearchCurrent().getLeg(0);
			}
			Hashtable<String,String> airports = airportsV.elementAt(i);
			for (Enumeration<String> e= airports.keys();e.hasMoreElements();){
				String code = e.nextElement();
				String hashCode = (FlightSearch.getSearchCurrent().isRoundTrip())? "" : ""+i;
				hashCode+=code;
				if (!_airportDestOptions.containsKey(hashCode)){
					String name = airports.get(code);
					boolean istoselect = true;
					if (!searchLeg.getDestination().isNearbyAirport() && !searchLeg.getDestination().getAirportCode().equals(code)
							&& !Utilities.getMetrocodeOfAirport(code).equals(searchLeg.getDestination().getAirportCode()))
						istoselect = false;
					AirportFilter ffo = new AirportFilter(code, name, istoselect, false, Constants.D_AIRPORT_DESTINATION, i);
					_airportDestOptions.put(hashCode, ffo);
				}
			}
		}			
		
	}
	
	
	/**
	 * Uses leg index 0, which only affects multi-city origin and destination lookups.
	 */
	public Vector<FlightFilter> getFilterItems(String option){
		return getFilterItems(option, 0);
	}
	
	/**
	 * For multi-city origin or destination options, collects only the filters whose key starts
	 * with the leg index, from the first group with that name; for other options, collects filters
	 * from every group with a matching name. All results except stops are sorted with
	 * FlightFilterComparator, so stops keep the Hashtable's enumeration order.
	 */
	@SuppressWarnings("unchecked")
	public Vector<FlightFilter> getFilterItems(String filterOption, int index){
		Vector<FlightFilter> filter = new Vector<FlightFilter>();
		boolean isAirportForMulticity = false;
		String option = filterOption;
		
		if (FlightSearch.getSearchCurrent().isMultiCity()&&
				(option.equals(FILTER_AIRPORTS_ORIGIN) || option.equals(FILTER_AIRPORTS_DESTINATION))){
			isAirportForMulticity = true;
		}
		
		if (isAirportForMulticity){
			
			for (FilterSet fs: _filterSets){
				String name;
				Hashtable hashOptions;
				
				name = fs.getDisplayName();
				hashOptions = fs.getOptions();
				
				if (name.equalsIgnoreCase(option)){
					for (Enumeration e=hashOptions.keys();e.hasMoreElements();){
						String key = (String)e.nextElement();
						if (key.startsWith(String.valueOf(index))){
							FlightFilter ccf = (FlightFilter) hashOptions.get(key);
							filter.add(ccf);
						}
					}
					// Stops at the first group whose name matches.
					break;
				}
			}
			
		}else{
		
			for (FilterSet fs: _filterSets){
				String name;
				Hashtable hashOptions;
				
				name = fs.getDisplayName();
				hashOptions = fs.getOptions();
				
				if (name.equalsIgnoreCase(option)){
					for (Enumeration e=hashOptions.keys();e.hasMoreElements();){
						FlightFilter ccf = (FlightFilter) hashOptions.get((String)e.nextElement()); 
						filter.add(ccf);
					}
				}
				
			}
		}
		// compareTo is case-sensitive here, while the group match above ignores case.
		if (option.compareTo(OPTION_STOPS)!=0)
			Collections.sort(filter, new FlightFilterComparator());
		return filter;
	}

	
	
	/**
	 * Reports whether the group named by _option differs from its default state, returning false
	 * when no group matches.
	 */
	public boolean isFilterApplied(String _option){
		if (_filterSets==null)
			return false;
		FilterSet fs = null;
		int start = -1;
		for (int i=0; i<_filterSets.size(); i++){
			FilterSet current = _filterSets.elementAt(i);
			// For any option containing "Airports", an applied same-airport group returns true at
			// once, before the origin, destination and layover groups are checked.
			if (current.getDisplayName().equalsIgnoreCase(FILTER_AIRPORTS_SAME)&&(_option.indexOf(OPTION_AIRPORTS)>=0)){
				if (current.isFilterSetApplied())
					return true;
			}else if (AIRPORT_FILTER_START_INDEX==i||
					current.getDisplayName().equalsIgnoreCase(_option)){
				// The loop also stops at AIRPORT_FILTER_START_INDEX whatever the name, so an
				// option that matched no earlier group ends up pointing at the origin group.
				fs = current;
				start = i;
				break;
			}
		}
		// no matching filter set
		if (fs == null){
			return false;
		}else if (fs.getDisplayName().equals(OPTION_STOPS)||fs.getDisplayName().equals(OPTION_AIRLINE)){
			return fs.isFilterSetApplied();
		}else if (_option.indexOf(OPTION_AIRPORTS)>=0){
			// origin, destination and layover airport sets follow each other
			for (int i=1; i<=3; i++){
				// With i from 1 to 3 this reads indexes start, start+1 and start+2, the origin,
				// destination and layover groups.
				fs = _filterSets.elementAt(start+i-1);
				if (fs.isFilterSetApplied())
					return true;
			}
			return false;
		}else if (fs.getDisplayName().equals(OPTION_PRICES)){
			Hashtable options = fs.getOptions();
			
			FlightFilter ff = (FlightFilter)options.get(PRICES_LOW);
			// A missing filter gives an empty string, and 999999 is passed as the fallback value.
			// For example, with global bounds 120 and 480 and display names "120" and "450", high
			// differs and the method returns true.
			int low = Utilities.parseInt(ff == null ? "" : ff.getDisplayName(), 999999);
			ff = (FlightFilter)options.get(PRICES_HIGH);
			int high = Utilities.parseInt(ff == null ? "" : ff.getDisplayName(), 999999);
			if ((PriceFilter.LowestPrice!=low)||(PriceFilter.HighestPrice!=high))
				return true;
			else
				return false;
		}else if (fs.getDisplayName().equals(OPTION_TIMES)){
			Hashtable options = fs.getOptions();
			// Each leg's TimeFilter is asked in turn, and the first one applied returns true.
			for (int i=0; i<FlightSearch.getSearchCurrent().getLegsCount(); i++){
				TimeFilter ff = (TimeFilter)options.get(i);
				if (ff.isFilterApplied())
					return true;
			}
			return false;
		}else if (fs.getDisplayName().equals(OPTION_DURATION)){
			Hashtable options = fs.getOptions();
			FlightFilter ff = (FlightFilter)options.get(DURATION_MIN); 
			int low = Utilities.parseInt(ff == null ? "" : ff.getDisplayName(), 999999);
			ff = (FlightFilter)options.get(DURATION_MAX);
			int high = Utilities.parseInt(ff == null ? "" : ff.getDisplayName(), 999999);
			if ((DurationFilter.MinDuration!=low)||(DurationFilter.MaxDuration!=high))
				return true;
			else
				return false;
		}
		// Reached when the matched group is the same-airport group or any other group with no
		// check above.
		return false;
	}
	
	
}
