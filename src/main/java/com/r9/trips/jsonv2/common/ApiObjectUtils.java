/*
 * Null-tolerant helpers for building hash codes and checking equality over several values.
 */
package com.r9.trips.jsonv2.common;

public class ApiObjectUtils {


	public static int combinedHashCode(Object... objects) {
		if (objects == null) {
			return 0;
		}
		// Each value is folded in as 31 * hash + its own hash, with null counting as 0. Hashes 2
		// and 3 give 31 * (31 + 2) + 3 = 1026. No arguments at all give 1, while a null array
		// gives 0. Overflow wraps around as normal int arithmetic does.
		int hashCode = 1;
		for (Object object : objects) {
			hashCode = updateHash(hashCode, object);
		}
		return hashCode;
	}

	private static int updateHash(int hashCode, Object object) {
		return 31 * hashCode + (object == null ? 0 : object.hashCode());
	}

	public static boolean eq(Object left, Object right) {
		if (left == null && right == null) {
			return true;
		} else if (left != null && right != null) {
			return left.equals(right);
		} else {
			return false;
		}
	}

}
