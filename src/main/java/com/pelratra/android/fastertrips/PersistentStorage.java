/*
 * Saves and restores trip-list settings, per-trip response timestamps and per-trip calendar IDs
 * through the Utilities persistent-object helpers. List parameters are stored as one string of the
 * form TIME-CLUMPING-uids, and getListParameters splits it back apart. Each timestamp key written
 * by setTripTimestamp is also added to a comma-joined index under TIMESTAMP_KEYS_KEY, so
 * clearTimestamps can later remove every tracked key. The calendar methods build their key from
 * the trip currently held in TripsContext, so they depend on a trip being set there.
 */
package com.pelratra.android.fastertrips;

import android.content.Context;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.listview.params.Clumping;
import com.pelratra.android.fastertrips.listview.params.ListParameters;
import com.pelratra.android.fastertrips.listview.params.Time;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.fastertrips.util.StringUtils;
import com.r9.trips.jsonv2.beans.responses.TripDetailsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PersistentStorage {
	// String keys
	private static final String LIST_PARAMETERS_KEY = "fastertrips-params";
	/**
	 * Holds the comma-separated list of every key added by setTripTimestamp; entries are never
	 * taken out individually, only all at once in clearTimestamps.
	 */
	private static final String TIMESTAMP_KEYS_KEY = "trips-jsonv2-timestamps";

	public static void setListParameters(final Context context, final ListParameters listParameters) {
		final String time = listParameters.getTime().name();
		final String clumping = listParameters.getClumping().name();
		final String hiddenSet = setToString(listParameters.getDisabledUids());
		// With uids 5 and 9 the stored value ends in "-5,9", with the uids in the set's iteration
		// order. An empty set leaves a trailing "-", which String.split later drops, so the parts
		// array has only two entries.
		final String persistentValue = String.format("%s-%s-%s", time, clumping, hiddenSet);
		Utilities.setPersistentObject(context, LIST_PARAMETERS_KEY, persistentValue);
		Utilities.print("set persistent params: " + LIST_PARAMETERS_KEY + ", " + persistentValue);
	}

	/**
	 * Joins the uids with commas and no separator before the first one; an empty set gives an
	 * empty string.
	 */
	private static String setToString(final Set<Long> uids) {
		String hiddenSet;
		if (CollectionUtils.isEmpty(uids)) {
			hiddenSet = "";
		} else {
			final StringBuilder sb = new StringBuilder();
			for (final Long uid : uids) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(Long.toString(uid));
			}
			hiddenSet = sb.toString();
		}
		return hiddenSet;
	}

	public static ListParameters getListParameters(final Context context) {
		final String persistentValue = Utilities.getPersistentObject(context, LIST_PARAMETERS_KEY);
		Utilities.print("get persistent params: " + LIST_PARAMETERS_KEY + ", " + persistentValue);
		ListParameters listParameters;
		// A null value means nothing has been stored yet, so the default ListParameters is used.
		if (persistentValue == null) {
			listParameters = new ListParameters();
		} else {
			final String[] parts = persistentValue.split("-");
			// Enum.valueOf throws IllegalArgumentException if the stored name no longer matches a
			// constant.
			final Time time = Time.valueOf(parts[0]);
			final Clumping clumping = Clumping.valueOf(parts[1]);
			// Handles the two-part case produced when the disabled set was empty.
			final Set<Long> disabledUids = parts.length >= 3 ? stringToSet(parts[2]) : new HashSet<Long>();
			listParameters = new ListParameters(time, clumping, disabledUids);
		}
		return listParameters;
	}

	/**
	 * Reverses setToString; Long.parseLong throws NumberFormatException if any comma-separated
	 * piece is not a decimal long.
	 */
	private static Set<Long> stringToSet(final String hiddenSet) {
		final Set<Long> uids = new HashSet<Long>();
		if (StringUtils.hasText(hiddenSet)) {
			for (final String part : hiddenSet.split(",")) {
				final long uid = Long.parseLong(part);
				uids.add(uid);
			}
		}
		return uids;
	}

	public static void clearListParameters(final Context context) {
		Utilities.removePersistentObject(context, LIST_PARAMETERS_KEY);
	}

	public static void clearTripTimestamp(final Context context, final String encodedTripId) {
		final String key = encodedTripId + "-timestamp";
		Utilities.removePersistentObject(context, key);
		Utilities.print("cleared persistent long: " + key);
	}

	public static void setTripTimestamp(final Context context, final TripDetailsResponse tripDetailsResponse) {
		// The key is the encoded trip ID plus "-timestamp", the same form that getTripTimestamp
		// and clearTripTimestamp build.
		final String key = tripDetailsResponse.getTrip().getEncodedTripId() + "-timestamp";
		final long value = tripDetailsResponse.getResponseTimestamp();
		Utilities.setPersistentLong(context, key, value);
		// Records the key in the index so clearTimestamps can find it later.
		addTimestampKey(context, key);
		Utilities.print("set persistent long: " + key + ", " + value);
	}

	public static Long getTripTimestamp(final Context context, final String encodedTripId) {
		final String key = encodedTripId + "-timestamp";
		final long rawValue = Utilities.getPersistentLong(context, key);
		// A raw value of 0 is reported as null, and any other value is boxed.
		Long value = rawValue != 0 ? (Long) rawValue : null;
		Utilities.print("get persistent long: " + key + ", " + value);
		return value;
	}

	public static void clearTimestamps(final Context context) {
		final List<String> timestampKeys = loadTimestampKeys(context);
		for (final String key : timestampKeys) {
			Utilities.removePersistentObject(context, key);
		}
		// Removes the index itself after the keys it lists, so the next addTimestampKey starts a
		// fresh list.
		Utilities.removePersistentObject(context, TIMESTAMP_KEYS_KEY);
		Utilities.print("cleared trips persistent storage");
	}

	private static List<String> loadTimestampKeys(final Context context) {
		final String keys = Utilities.getPersistentObject(context, TIMESTAMP_KEYS_KEY);
		List<String> timestampKeys;
		if (keys == null) {
			timestampKeys = new ArrayList<String>();
		} else {
			final String[] split = keys.split(",");
			// Arrays.asList returns a fixed-size view of the split array; callers only read it.
			timestampKeys = Arrays.asList(split);
		}
		return timestampKeys;
	}

	private static void addTimestampKey(final Context context, final String key) {
		// Skips keys already listed, so saving the same trip again does not add a duplicate. For
		// example, adding "b-timestamp" to "a-timestamp" stores "a-timestamp,b-timestamp".
		boolean contains = loadTimestampKeys(context).contains(key);
		if (!contains) {
			final String keys = Utilities.getPersistentObject(context, TIMESTAMP_KEYS_KEY);
			if (keys == null) {
				Utilities.setPersistentObject(context, TIMESTAMP_KEYS_KEY, key);
			} else {
				final String joinedKeys = keys + "," + key;
				Utilities.setPersistentObject(context, TIMESTAMP_KEYS_KEY, joinedKeys);
			}
		}
	}

	public static Set<String> getTripCalendarID(final Context context) {
		Set<String> value = null;
		// Returns null when TripsContext has no trip; TripDetailsFragment treats a non-null result
		// as "already in calendar".
		if (TripsContext.hasTrip()) {
			final String key = TripsContext.getTrip().getEncodedTripId() + "-in-calendar";
			value = Utilities.getPersistentObjectSet(context, key);
		}
		return value;
	}

	public static void removeTripCalendar(final Context context) {
		// Unlike getTripCalendarID, this does not check hasTrip, so TripsContext must hold a trip.
		final String key = TripsContext.getTrip().getEncodedTripId() + "-in-calendar";
		final boolean contains = Utilities.getPersistentObjectContainment(context, key);
		if (contains) {
			Utilities.removePersistentObject(context, key);
		}
	}

	public static void addTripCalendar(final Context context, final String id) {
		final String key = TripsContext.getTrip().getEncodedTripId() + "-in-calendar";
		// Uses the same key form as getTripCalendarID, with the current trip ID plus
		// "-in-calendar".
		Utilities.setPersistentObjectSet(context, key, id);
	}
}
