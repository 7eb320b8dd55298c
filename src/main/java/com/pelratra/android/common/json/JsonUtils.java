/*
 * Reads a JSON array of strings into an unmodifiable List, either from an array directly or from
 * the array under a key of a WrappedJsonObject.
 */
package com.pelratra.android.common.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JsonUtils {
	public static List<String> readStringList(WrappedJsonObject parent, String arrayKey) {
		WrappedJsonArray array = parent.getWrappedJsonArray(arrayKey);
		return readStringList(array);
	}

	/**
	 * A null array, as returned for a missing or JSON-null key, gives an empty list; JSON null
	 * elements become null entries.
	 */
	public static List<String> readStringList(WrappedJsonArray array) {
		List<String> list;
		if (array != null) {
			int size = array.length();
			list = new ArrayList<String>(size);
			for (int i = 0; i < size; i++) {
				String s = array.getString(i);
				list.add(s);
			}
			list = Collections.unmodifiableList(list);
		}
		else {
			list = Collections.emptyList();
		}
		return list;
	}
}
