/*
 * Keeps one shared Airline instance that caches the airline table from AirlinesController and
 * writes airline rows into a shared AirlineTextListAdapter. getAirlines(Activity, adapter, fill)
 * records the adapter, reloads the table and can fill the adapter with every airline.
 * getMatchingAirlines then replaces the adapter's rows with the airlines matching the typed text.
 * All state is static, so later fills and searches write to the adapter passed in the most recent
 * call.
 */
package com.pelratra.android.airlines;

import android.app.Activity;

import com.pelratra.android.airlines.controller.AirlinesController;
import com.pelratra.android.airlines.model.AirlineInfo;
import com.pelratra.android.airlines.model.AirlineRowData;
import com.pelratra.android.airlines.model.AirlineSearchComparator;
import com.pelratra.android.airlines.model.AirlineTextListAdapter;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class Airline {
	private static Hashtable<String, AirlineInfo> _airlineInfoHash = new Hashtable<String, AirlineInfo>();
	private static Airline _airlines;
	private static Activity airActivity;
	private static AirlineTextListAdapter mostFreqAdaptor;

	public static Airline getAirlines(Activity base, AirlineTextListAdapter btla, boolean objectToFill) {

		// Passing both arguments as null empties the previous adapter and resets the cache before
		// the controller's table is loaded again below.
		if (base == null && btla == null) {
			if (mostFreqAdaptor != null)
				mostFreqAdaptor.removeAll();
			_airlineInfoHash = new Hashtable<String, AirlineInfo>();
		}

		airActivity = null;
		// The adapter is replaced even when btla is null, so later fillAdapter and
		// getMatchingAirlines calls use whatever the latest caller passed.
		mostFreqAdaptor = btla;

		if (_airlines == null)
			_airlines = new Airline();

		// The cache is reloaded from the controller on every call, whatever the arguments.
		_airlineInfoHash = AirlinesController.getController().getAirlinesHash();

		if (objectToFill == true) {
			_airlines.fillAdapter();
		}
		return _airlines;
	}

	/**
	 * Looks the code up in the cached table, reloading it from the controller when it is null or
	 * empty; returns null when the code is absent or any exception is thrown.
	 */
	public AirlineInfo getAirlineInfo(String code) {
		AirlineInfo airInfo = null;
		try {
			if (_airlineInfoHash != null && _airlineInfoHash.size() > 0)
				airInfo = _airlineInfoHash.get(code);
			else {
				_airlineInfoHash = AirlinesController.getController().getAirlinesHash();
				if (_airlineInfoHash.containsKey(code))
					airInfo = _airlineInfoHash.get(code);
			}
		}
		catch (Exception ex) {
		}
		return airInfo;

	}

	/**
	 * On first use this runs the full initializer with null activity and adapter, so the cache is
	 * reset and loaded but no adapter is filled; later calls return the existing instance.
	 */
	public static Airline getAirlines() {
		if (_airlines == null)
			_airlines = getAirlines(null, null, false);

		return _airlines;
	}

	/**
	 * Acts only when an adapter is set and the table is non-empty; it adds one row per non-null
	 * airline in Hashtable enumeration order, which is unspecified, and swallows any exception.
	 */
	private void fillAdapter() {
		try {
			if (mostFreqAdaptor != null && _airlineInfoHash != null && _airlineInfoHash.size() > 0) {
				mostFreqAdaptor.removeAll();
				mostFreqAdaptor.notifyDataSetChanged();
				mostFreqAdaptor.notifyDataSetInvalidated();

				Enumeration<AirlineInfo> e = _airlineInfoHash.elements();
				while (e.hasMoreElements()) {
					AirlineInfo ai = e.nextElement();

					if (ai != null) {
						AirlineRowData alRowData = new AirlineRowData(ai.getName(), null, ai);
						mostFreqAdaptor.addItem(alRowData);

					}
				}
			}
		} catch (Exception ex) {

		}

	}

	/**
	 * Matches each airline whose name or code contains the text, ignoring case. For two-character
	 * input, an exact code match is set aside, e.g. "LH" against code "LH", and its name's first
	 * letter seeds the comparator; other matches are sorted and the exact match is put at index 0.
	 */
	public void getMatchingAirlines(String initials) {
		try {
			// This stays "@" when no exact code match is found, and is passed as is to the
			// comparator.
			String firstCharOfCode = "@";
			if (_airlineInfoHash != null && _airlineInfoHash.size() > 0) {
				Enumeration<AirlineInfo> e = _airlineInfoHash.elements();
				Vector<AirlineInfo> filterVector = new Vector<AirlineInfo>();
				Vector<AirlineRowData> rowVector = new Vector<AirlineRowData>();
				AirlineInfo aiCodeMatched = null;
				while (e.hasMoreElements()) {
					AirlineInfo ai = e.nextElement();
					if (ai != null) {
						if (ai.getName().toLowerCase().indexOf(initials.toLowerCase()) >= 0
								|| ai.getCode().toLowerCase().indexOf(initials.toLowerCase()) >= 0) {
							if (initials.length() == 2) {
								if (ai.getCode().equalsIgnoreCase(initials)) {
									aiCodeMatched = ai;
									firstCharOfCode = String.valueOf(ai.getName().toLowerCase().charAt(0));
								}
								else
									filterVector.add(ai);
							}
							else {
								filterVector.add(ai);
							}
						}
					}
				}

				if (filterVector.size() > 0) {
					AirlineSearchComparator asc = new AirlineSearchComparator(firstCharOfCode);
					Collections.sort(filterVector, asc);
				}

				if (aiCodeMatched != null)
					filterVector.add(0, aiCodeMatched);

				// The adapter is emptied before rows are added, so a search with no matches leaves
				// the list empty.
				if (mostFreqAdaptor != null && mostFreqAdaptor.getCount() > 0) {
					mostFreqAdaptor.removeAll();
				}
				if (filterVector != null && filterVector.size() > 0) {
					Iterator<AirlineInfo> it = filterVector.iterator();
					AirlineInfo ali = null;
					AirlineRowData row = null;
					while (it.hasNext()) {
						ali = it.next();
						if (ali != null) {
							row = new AirlineRowData(ali.getName(), null, ali);
							row.setSelectable(true);
							mostFreqAdaptor.addItem(row);
						}
					}
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
